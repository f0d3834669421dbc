package com.cysanor.garbageclassification.api;

import com.cysanor.library.base.BaseApi;
import com.cysanor.library.base.BaseApplication;
import com.cysanor.library.utils.NetWorkUtil;

import io.reactivex.annotations.NonNull;

public class Api {
    private Api() {
    }

    private static volatile ApiService apiService = null;
    private static String baseUrl;//主域名
    /**
     * 60*60*24*2 = 172800 seconds, so offline reads accept responses up to two days stale.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    static {
        baseUrl = "";
    }

    /**
     * Each call builds a new Retrofit instance and replaces the shared apiService. A type with no
     * case keeps the previous base URL, which starts empty. The system property api.base.url
     * points type1 at another host.
     */
    public static ApiService getApiService(ApiConstant.ApiType type) {
        BaseApi baseApi = new BaseApi();
        switch (type) {
            case type1:
                baseUrl = System.getProperty("api.base.url", "http://apis.juhe.cn/");
                break;
            default:
                break;
        }
        apiService = baseApi.getRetrofit(baseUrl).create(ApiService.class);
        return apiService;
    }

    /**
     * 获取缓存的网络状态
     */
    @NonNull
    public static String getCacheControl() {
        // Online, max-age=0 forces revalidation. Offline, only cached copies are served.
        return NetWorkUtil.isNetConnected(BaseApplication.getContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }
}
