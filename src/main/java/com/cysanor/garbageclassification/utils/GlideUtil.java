/*
 * Loads drawable resources into ImageViews through Glide, with the option of clipping them to
 * rounded corners.
 */
package com.cysanor.garbageclassification.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    public static void loadImageUrl(Context mContext, String url, ImageView imageView) {

    }

    /**
     * 加载资源图片，可选圆角
     */
    public static void loadImageId(Context mContext, int resId, ImageView imageView, boolean hasRounded) {
        // The corner radius of 200 pixels is applied as a bitmap transformation before Glide sets
        // the image on the view.
        if (hasRounded) {
            Glide.with(mContext)
                    .load(resId)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .into(imageView);
        } else Glide.with(mContext).load(resId).into(imageView);
    }
}
