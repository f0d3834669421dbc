/*
 * Shows a short toast from a string resource through the application context, so no activity is
 * needed, but BaseApplication must have started.
 */
package com.cysanor.library.utils;

import android.widget.Toast;

import com.cysanor.library.base.BaseApplication;

public class ToastUtil {
    public static void showShortToast(int resId) {
        Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
