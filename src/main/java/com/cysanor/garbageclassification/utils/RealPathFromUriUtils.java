/*
 * Turns a picture Uri into a file path. A file Uri yields its path directly; any other Uri is
 * queried through the content resolver for the media data column of the first row. Null is
 * returned when there is no cursor or no row.
 */
package com.cysanor.garbageclassification.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由图库返回的Uri取得图片文件的路径
 */
public class RealPathFromUriUtils {
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            // Runs even when getColumnIndexOrThrow throws because the column is missing.
            cursor.close();
        }
    }
}
