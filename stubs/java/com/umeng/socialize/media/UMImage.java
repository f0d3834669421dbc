/*
 * Stand-in for a social share SDK that cannot be had here: a thumbnail given as a drawable id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
