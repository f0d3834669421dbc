package com.cysanor.garbageclassification.model;

import android.content.Context;

import com.cysanor.garbageclassification.api.Api;
import com.cysanor.garbageclassification.api.ApiConstant;
import com.cysanor.library.base.BaseModel;
import com.cysanor.library.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

/**
 * Model
 * 实际上是从远程服务器或本地获取数据
 * 向指定的请求地址发送请求
 * presenter交由view（activity或fragment）和rxjava的生命周期进行绑定
 */
public class QueryMainModel<T> extends BaseModel {

    /**
     * All three queries go to the ApiType.type1 service with the same cache-control header and the
     * same key string as the last argument. type is passed through unchanged.
     */
    public void requestQueryForImg(Context mContext, String base64, int type, ObserverResponseListener listener,ObservableTransformer<T, T> transformer) {
        subscribe(mContext,
                Api.getApiService(ApiConstant.ApiType.type1).GetRubbishimgDisti(Api.getCacheControl(),base64,type, "YOUR_APP_KEY"),
                listener,transformer);
    }

    /**
     * base64 is the encoded audio. format is forwarded as a separate request field.
     */
    public void requestQueryForVoice(Context mContext, String base64,String format, int type, ObserverResponseListener listener,ObservableTransformer<T, T> transformer) {
        subscribe(mContext,
                Api.getApiService(ApiConstant.ApiType.type1).GetRubbishiDisti(Api.getCacheControl(),base64,format,type, "YOUR_APP_KEY"),
                listener,transformer);
    }

    /**
     * name is sent as the plain query text.
     */
    public void requestQueryForName(Context mContext, String name, int type, ObserverResponseListener listener,ObservableTransformer<T, T> transformer) {
        subscribe(mContext,
                Api.getApiService(ApiConstant.ApiType.type1).GetRubbishategory(Api.getCacheControl(),name,type, "YOUR_APP_KEY"),
                listener,transformer);
    }

}
