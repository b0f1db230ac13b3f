/*
 * Holds static helpers that validate a phone number, send the user back to login when the server
 * rejects the session, and turn a picked picture's Uri into a file path. The path lookup handles
 * file Uris, document Uris from the external storage, downloads and media providers, and plain
 * content Uris, and it reads the media store's data column through dataColumn.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;

public class Util {

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        // 13812345678 passes, while 12812345678 and twelve-digit numbers fail.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * On status 1003 or 1004 (token no longer valid) the session is cleared, push is unbound and
     * the login screen opens in place of this one. Other statuses change nothing.
     */
    public static void restartLogin(int status, SharedPreferences sp, Activity activity) {
        if (status != 1003 && status != 1004) {
            return;
        }
        // commit writes synchronously, so the stored session is gone before the login screen
        // opens.
        sp.edit().clear().commit();
        JPushUtil.setTagAndAlias("", activity);
        activity.startActivity(new Intent(activity, LoginOrRegisterActivity.class));
        // Finishing removes this screen, so pressing back does not return to it.
        activity.finish();
    }

    /**
     * The file path of a picked picture's Uri (file, media-store or document Uri), or null.
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id such as primary:DCIM/a.jpg splits into the volume and the relative
            // path.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume resolves; other volumes give null.
                    return "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        // A numeric id is looked up under public downloads; a non-numeric one
                        // gives null.
                        return dataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than video or audio is looked up among images.
                    Uri content = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return dataColumn(context, content, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Other content Uris are queried directly; any other scheme gives null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? dataColumn(context, uri, null, null) : null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
