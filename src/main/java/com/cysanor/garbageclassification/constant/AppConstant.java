/*
 * Gathers app-wide constants: the build-environment flag, the storage file name and its keys,
 * request codes for taking a photo or picking an image, and service keys. Every member is static,
 * and all are final except isAgreed.
 */
package com.cysanor.garbageclassification.constant;

import com.cysanor.garbageclassification.BuildConfig;

public class AppConstant {
    /**
     * Taken from the generated BuildConfig.ENVIRONMENT, so its value is set by the build
     * configuration and not in this class.
     */
    public static final boolean EXTERNAL_RELEASE = BuildConfig.ENVIRONMENT;//打包环境区分

    public static final String SP_NAME = "garbageclassification";//文件存储名称

    public static final String SP_KEY_IS_FIRST = "SP_KEY_IS_FIRST";//是否是第一次

    public static final String SP_KEY_AGREED = "SP_KEY_AGREED";//是否同意协议

    /**
     * Mutable and false again at each process start; this class does not save it under
     * SP_KEY_AGREED, so any saving has to happen elsewhere.
     */
    public static boolean isAgreed = false;//协议

    public static final String SHARELINK = "https://sj.qq.com/myapp/detail.htm?apkName=com.cysanor.garbageclassification";

    //缓存key
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    /**
     * 整型，表示拍照
     */
    public final static int START_INTENT_CAMARA = 1;
    /**
     * 整型，表示选择图片
     */
    public final static int START_INTENT_IMAGE = 2;

    /**
     * 上传使用的开发者用户私钥
     */
    public static final String UM_MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET";
    /**
     * master_secret值
     */
    public static final String UM_MASTER_SECRET = "YOUR_UM_MASTER_SECRET";
    /**
     * 友盟 key
     */
    public final static String UMAPPKEY = "YOUR_UM_APP_KEY";


    /**
     * 腾讯 key
     */
    public final static String QQAPPID = "YOUR_QQ_APP_ID";
    /**
     * 上传使用的开发者用户私钥
     */
    public final static String QQAPPKEY = "YOUR_QQ_APP_KEY";
    /**
     * 微信 key
     */
    public final static String WXAPPID = "YOUR_WX_APP_ID";
    public final static String WXAPPSECRET = "YOUR_WX_APP_SECRET";

    /**
     * 这个属性是用来设置微博应用基本信息的，设置应用回调页
     * <p>
     * 微博的url，必须是经过微博开放认证的，否则无法获得用户信息
     * <p>
     * 微博 key
     */
    public final static String WEIBOAPPID = "YOUR_WEIBO_APP_ID";
    public final static String WEIBOAPPKEY = "YOUR_WEIBO_APP_KEY";
    public final static String WEIBOURL = "http://sns.whalecloud.com";

    /**bugly相关*/
    public final static String BUGLYAPPKEY = "YOUR_BUGLY_APP_KEY";

    /**
     *fire相关
     */
    /**需要更改为 app 的唯一标识 ,可在Bundle ID或包名获取**/
    public static final String APP_FIRE_ID = "YOUR_FIR_APP_ID";
    public static final String API_FIRE_TOKEN = "YOUR_FIR_API_TOKEN";
}
