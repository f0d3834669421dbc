/*
 * Keeps the application context in a static field and initializes LitePal when the process starts.
 * getContext returns null before onCreate has run.
 */
package com.cysanor.library.base;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * 所有Application的基类，提供全局Context并初始化数据库
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
