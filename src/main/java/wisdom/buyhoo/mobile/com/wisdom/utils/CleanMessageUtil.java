/*
 * Empties the internal and external cache folders by deleting their contents depth first; the two
 * folders themselves stay.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (internal and external cache folders).
 */
public class CleanMessageUtil {
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, as when there is no external cache, or a failed listing ends here without
        // error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // Runs after the recursive call, since a folder can only be deleted once it is empty;
            // a failed delete is ignored.
            file.delete();
        }
    }
}
