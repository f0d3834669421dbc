/*
 * Hands out one shared cached thread pool, which adds threads on demand and reuses idle ones.
 */
package com.cysanor.library.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * thread pool
 */
public class ThreadPoolManager {
    // unlimited capacity
    private static Executor threadPool = Executors.newCachedThreadPool();
    public static Executor getThreadPool(){
        return threadPool;
    }
}
