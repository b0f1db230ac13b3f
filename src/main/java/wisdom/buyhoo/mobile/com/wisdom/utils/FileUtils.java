/*
 * Writes a picture as a quality-90 JPEG, named after the given name, into a folder on external
 * storage and returns the file; a null picture or a write failure gives null.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a copy of a picture as JPEG in the "wisdom" folder of external storage.
 */
public class FileUtils {
    public static File saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "wisdom");
        // An existing file of the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try {
            // The result is not checked; if the folder is still missing, opening the stream throws
            // and null is returned.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
