/*
 * Builds a Retrofit instance for a base URL, with responses converted to plain strings and calls
 * returnable as RxJava 2 types. A new instance is built on every call.
 */
package com.cysanor.library.base;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 所有接口的基类，返回体按字符串交给RxJava
 */
public class BaseApi {
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
