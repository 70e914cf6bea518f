/*
 * Runs the app's background tasks on one shared pool of four fixed threads. Tasks beyond four wait
 * in the pool's unbounded queue.
 */
package com.veldania.priritor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads.
 */
public final class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
