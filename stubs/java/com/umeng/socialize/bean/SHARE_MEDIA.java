/*
 * Stand-in for a social share SDK that cannot be had here: the platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
