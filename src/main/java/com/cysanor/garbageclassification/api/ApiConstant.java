/*
 * Holds request constants: the API type that Api.getApiService switches on to choose a base URL,
 * and the numeric fuzzy and exact query modes.
 */
package com.cysanor.garbageclassification.api;

public class ApiConstant {
    /**
     * API类型
     */
    public enum ApiType {
        type1,
    }

    /**
     * 模糊查询
     */
    public static final int FUZZY_TYPE = 1;

    /**
     * 精确查询
     */
    public static final int ACCURATE_TYPE = 2;
    /**
     * 分类垃圾数据key
     */
    public static final String CATEGORY_KEY = "YOUR_JUHE_API_KEY";
    /**
     * 语音解析key
     */
    public static final String VOICERUBBISH_KEY = "YOUR_JUHE_API_KEY";
}
