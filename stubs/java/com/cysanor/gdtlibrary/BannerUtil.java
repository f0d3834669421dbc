/*
 * Stand-in for the ad module, which cannot be had here: showBanner puts a plain placeholder banner
 * into the container and destroy takes it out again.
 */
package com.cysanor.gdtlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerUtil {
    private ViewGroup container;
    private TextView banner;

    public void showBanner(Activity activity, ViewGroup container) {
        this.container = container;
        banner = new TextView(activity);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.GRAY);
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
    }

    public void destroy() {
        if (container != null) container.removeView(banner);
    }
}
