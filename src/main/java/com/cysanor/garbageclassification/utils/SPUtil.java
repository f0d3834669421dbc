/*
 * Thin wrappers that store and read string and boolean values by key. The writers use apply, so
 * the change is visible to later reads at once while the disk write happens in the background.
 */
package com.cysanor.garbageclassification.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysanor.garbageclassification.constant.AppConstant;

/**
 * All four methods read and write one private preferences file, AppConstant.SP_NAME.
 */
public class SPUtil {
    public static void saveSP(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences(
                AppConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSPStr(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(
                AppConstant.SP_NAME, Context.MODE_PRIVATE);
        // Missing keys read as the string "false", matching the boolean default in getSPBoolean.
        return prefs.getString(key, "false");
    }

    public static boolean getSPBoolean(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(
                AppConstant.SP_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static void saveSPBoolean(Context context, String key, boolean value){
        SharedPreferences prefs = context.getSharedPreferences(
                AppConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }
}
