/*
 * Declares Retrofit form-encoded POST endpoints under voiceRubbish/, each taking a Cache-Control
 * header such as Api.getCacheControl's value and emitting the response body as a String.
 * Api.getApiService builds it against the chosen base URL.
 */
package com.cysanor.garbageclassification.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * type １: 模糊查询 2: 精确查询
     */
    @FormUrlEncoded
    @POST("voiceRubbish/search")
    Observable<String> GetRubbishategory(@Header("Cache-Control") String cacheControl,
                                         @Field("q") String Query,
                                         @Field("type") int type,
                                         @Field("key") String key);

    /**
     * Sends speech data with its format string, plus the shared type and key fields.
     */
    @FormUrlEncoded
    @POST("voiceRubbish/disti")
    Observable<String> GetRubbishiDisti(@Header("Cache-Control") String cacheControl,
                                        @Field("speech") String speech,
                                        @Field("format") String format,
                                        @Field("type") int type,
                                        @Field("key") String key);

    /**
     * Sends an image string in the image field; the reply stays unparsed, as with the other
     * endpoints.
     */
    @FormUrlEncoded
    @POST("voiceRubbish/imgDisti")
    Observable<String> GetRubbishimgDisti(@Header("Cache-Control") String cacheControl,
                                          @Field("image") String baseImage,
                                          @Field("type") int type,
                                          @Field("key") String key);
}
