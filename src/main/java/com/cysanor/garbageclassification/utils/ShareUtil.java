/*
 * Opens a share panel for one web link, AppConstant.SHARELINK, that offers QQ, WEIXIN and SINA.
 * The link carries the given title, description and drawable icon as its thumbnail. The callback
 * logs each stage and shows a short toast naming the platform on success, failure and cancel.
 */
package com.cysanor.garbageclassification.utils;

import android.app.Activity;
import android.widget.Toast;

import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.library.utils.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Prefixed directly onto each Logger.d message with no separator, e.g. "ShareUtil分享开始QQ".
     */
    private static final String TAG = "ShareUtil";

    public static void share(Activity activity, String title, String description, int icon_id){
        UMWeb web = new UMWeb(AppConstant.SHARELINK);
        web.setTitle(title);//标题
        // icon_id is a drawable resource id, loaded as the link's thumbnail image.
        UMImage thumb =  new UMImage(activity, icon_id);
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述

        // setDisplayList limits the panel to these three platforms, open shows it, and the
        // listener is called back with the activity captured here as the share proceeds.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // onStart only logs; no toast appears before the share finishes.
                        Logger.d(TAG + "分享开始" + share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Logger.d(TAG + "分享结果" + share_media);

                        // Only the three listed platforms get a toast, and any other SHARE_MEDIA
                        // value falls through the switch with just the log line.
                        switch (share_media){
                            case QQ:
                                Toast.makeText(activity, "QQ分享成功", Toast.LENGTH_SHORT).show();
                                break;
                            case WEIXIN:
                                Toast.makeText(activity, "微信分享成功", Toast.LENGTH_SHORT).show();
                                break;
                            case SINA:
                                Toast.makeText(activity, "微博分享成功", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable e) {
                        Logger.d(TAG + "分享失败" + share_media);

                        // The Throwable e is not logged or shown; only the platform name reaches
                        // the log and the toast.
                        switch (share_media){
                            case QQ:
                                Toast.makeText(activity, "QQ分享失败", Toast.LENGTH_SHORT).show();
                                break;
                            case WEIXIN:
                                Toast.makeText(activity, "微信分享失败", Toast.LENGTH_SHORT).show();
                                break;
                            case SINA:
                                Toast.makeText(activity, "微博分享失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Logger.d(TAG + "分享取消" + share_media);

                        // A cancel is reported per platform like success and failure, so the user
                        // sees which share was abandoned.
                        switch (share_media){
                            case QQ:
                                Toast.makeText(activity, "QQ分享取消", Toast.LENGTH_SHORT).show();
                                break;
                            case WEIXIN:
                                Toast.makeText(activity, "微信分享取消", Toast.LENGTH_SHORT).show();
                                break;
                            case SINA:
                                Toast.makeText(activity, "微博分享取消", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                })
                .open();
    }


}
