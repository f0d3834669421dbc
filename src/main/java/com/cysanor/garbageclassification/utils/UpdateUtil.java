/*
 * Sets the update library's static UpdateKey settings, then calls UpdateFunGO.init to check for a
 * newer version with the given context.
 */
package com.cysanor.garbageclassification.utils;

import android.content.Context;

import cn.hugeterry.updatefun.UpdateFunGO;
import cn.hugeterry.updatefun.config.UpdateKey;

//检查升级
public class UpdateUtil {

    public static void requestUpdate(Context context){
        UpdateKey.API_TOKEN = "YOUR_API_TOKEN";
        UpdateKey.APP_ID = "YOUR_APP_ID";
        //以对话框方式提示升级
        UpdateKey.DialogOrNotification = 1;
        UpdateFunGO.init(context);
    }
}
