/*
 * Reads a whole file and returns its bytes as one Base64 string. It returns null when opening or
 * reading throws.
 */
package com.cysanor.garbageclassification.utils;

import android.util.Base64;

import com.cysanor.library.utils.Logger;

import java.io.File;
import java.io.FileInputStream;

public class FileUtil {
    public static String fileToBase64(String fileurl){
        String base64 = null;
        File file = new File(fileurl);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int.
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            in.close();
            // NO_WRAP keeps the output on one line, with no line breaks inserted.
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            Logger.showLogCompletion("Base64","文件base64结果---->"+base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }
}
