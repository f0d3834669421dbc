/*
 * Stand-in for an update service library that cannot be had here: there is no service to ask,
 * so no update is offered.
 */
package cn.hugeterry.updatefun;

import android.content.Context;
import android.util.Log;

import cn.hugeterry.updatefun.config.UpdateKey;

public class UpdateFunGO {
    public static void init(Context context) {
        Log.i("UpdateFunGO", "no update service for " + UpdateKey.APP_ID + ", no update offered");
    }
}
