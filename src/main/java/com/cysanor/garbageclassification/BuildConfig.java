package com.cysanor.garbageclassification;

/**
 * 打包配置：ENVIRONMENT 为 true 表示对外发布包
 */
public final class BuildConfig {
    public static final boolean ENVIRONMENT = false;
}
