/*
 * Wraps any request failure in a checked exception that keeps the original failure as its cause.
 */
package com.cysanor.library.utils;

/**
 * 请求异常的统一包装
 */
public class ExceptionHandle {
    public static class ResponeThrowable extends Exception {
        public ResponeThrowable(Throwable throwable) {
            super(throwable);
        }
    }
}
