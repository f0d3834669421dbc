/*
 * Shows the app name followed by the installed version name, and the user agreement text. If the
 * package lookup fails, the stack trace is printed and the version stays empty, so the title reads
 * as the name plus a trailing space.
 */
package com.cysanor.garbageclassification.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.constant.ClassifcationConstant;

/**
 * 关于：应用名称、版本和用户协议
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_app)).setText(getString(R.string.app_name) + " " + version);
        ((TextView) findViewById(R.id.tv_about_agreement)).setText(ClassifcationConstant.USER_AGREEMENT);
    }
}
