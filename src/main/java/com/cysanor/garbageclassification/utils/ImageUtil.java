/*
 * Prepares bitmaps for the image query by encoding them as Base64 strings of at most 4194304
 * characters. getRequestBase64Stirng does the work on a pool thread. It rejects images under 15 px
 * on a side, shrinks any side over 4096, and encodes the result as PNG. While the string is still
 * too long it applies JPEG quality compression, raising the static mRatio on each retry.
 * stringToBitmap turns such a string back into a bitmap.
 */
package com.cysanor.garbageclassification.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.cysanor.garbageclassification.callback.ICallback;
import com.cysanor.library.utils.Logger;
import com.cysanor.library.utils.ThreadPoolManager;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    public static String drawableToBase64String(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // For PNG the quality value is ignored, so the string length depends on the pixel content
        // alone.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Bitmap stringToBitmap(String encodedImage) {
        byte[] bytes = Base64.decode(encodedImage, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 质量压缩
     *
     * @param image
     * @param ratio
     * @return
     */
    public static Bitmap qualityOfCompressed(Bitmap image, int ratio) {
        // Integer division: ratio 3 gives quality 33, and any ratio above 100 gives 0. ratio must
        // not be 0.
        int quality = 100 / ratio;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//质量压缩

        byte[] bytes = baos.toByteArray();
        // The decoded bitmap carries the JPEG loss, and the caller encodes it again as PNG.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static Bitmap currtBitMap;
    static String base64String;
    /**
     * Starts at 1, and each retry round raises it by one.
     */
    static int mRatio = 1;

    /**
     * 长宽压缩方式
     *
     * @param source
     * @return
     */
    public static Bitmap qualityOfCompressScale(Bitmap source) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        int scale;
        // The longer side sets the scale. Example: width 5000 gives 5000/4096+1 = 2, so the result
        // is 2500 wide. Call only when a side exceeds 4096, because the else branch leaves scale
        // at 0.
        if (srcWidth > 4096 && srcWidth >= srcHeight) scale = srcWidth / 4096 + 1;
        else if (srcHeight > 4096) scale = srcHeight / 4096 + 1;
        else scale = 0;
        return Bitmap.createScaledBitmap(source, srcWidth / scale, srcHeight / scale, true);
    }

    /**
     * Runs on a pool thread. The success callback is posted to the main looper, but both failure
     * callbacks run on the worker thread. currtBitMap, base64String and mRatio are static and
     * shared by every call; the posted callback gets the string this call made.
     */
    public static void getRequestBase64Stirng(final Context context, final Bitmap bitmap, final ICallback callback) {
        ThreadPoolManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Every round, including a retry, starts again from the caller's original bitmap.
                currtBitMap = bitmap;
                int height = currtBitMap.getHeight();
                int width = currtBitMap.getWidth();
                Logger.d(TAG, "图片大小width=" + width + "&&height=" + height);

                //判定图片大小
                if (height < 15 || width < 15) {
                    callback.callback(false, "图片过小，请重新选择");
                    return;
                }

                //图片长宽判断 长或宽 > 4096
                if (height > 4096 || width > 4096) {
                    Logger.d(TAG, "图片长宽过大，需压缩");
                    currtBitMap = qualityOfCompressScale(currtBitMap);
                    Logger.d(TAG, "图片压缩后大小" + "width=" + currtBitMap.getWidth() + "&&height=" + currtBitMap.getHeight());
                }

                base64String = drawableToBase64String(currtBitMap);

                if (!TextUtils.isEmpty(base64String)) {
                    Logger.d(TAG, "图片base64后大小=" + base64String.length());
                    //如果图片base64后依然超过4MB（4194304），质量压缩图片后再次图片base64
                    if (base64String.length() > 4194304) {
                        Logger.d(TAG, "base64ba结果过大，需压缩图片");
                        // By operator precedence this is length/4194304 + 2*mRatio. For example,
                        // 5,000,000 characters in the first round gives 1 + 2 = 3, which is
                        // quality 33. On a retry with mRatio 2 it gives 1 + 4 = 5, which is
                        // quality 20.
                        int ratio = base64String.length() / 4194304 + 1 * mRatio * 2;

                        currtBitMap = qualityOfCompressed(currtBitMap, ratio);
                        base64String = drawableToBase64String(currtBitMap);
                        int size = base64String.length();
                        Logger.d(TAG, "图片压缩后base64大小=" + size);
                        //再次base64压缩后依然过大,需要继续图片压缩后base64，直到小于4MB
                        if (size > 4194304) {
                            // The retry is queued as a new pool task and this run ends at once;
                            // only a later run that fits delivers the callback.
                            Logger.d(TAG, "图片压缩后过大,需在再次压缩=");
                            // mRatio stays raised for the next round and is reset once the
                            // result is small enough.
                            mRatio++;
                            //递归调用，判定小于4MB，base64结果通过callback回调给调用方
                            getRequestBase64Stirng(context, bitmap, callback);
                        } else {
                            //递归完成，base64结果通过一次回调给调用方
                            Logger.d(TAG, "开始查询");
                            // Reset so that the next separate call begins at the mildest
                            // compression.
                            mRatio = 1;
                            final String result = base64String;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.callback(true, result);
                                }
                            });
                        }
                    }
                    //第一次压缩直接base64小于4MB，直接将base64结果回调给调用方
                    else {
                        Logger.d(TAG, "开始查询");
                        final String result = base64String;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(true, result);
                            }
                        });
                    }
                } else {
                    // An empty encoding is reported as a failure with a request to choose another
                    // image.
                    callback.callback(false, "获取图片错误，请重新选择");
                }
            }
        });
    }
}
