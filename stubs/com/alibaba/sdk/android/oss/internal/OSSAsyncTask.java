/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss.internal;

import com.alibaba.sdk.android.oss.model.OSSResult;

/** A running upload. */
public class OSSAsyncTask<T extends OSSResult> {
    private final Thread thread;

    public OSSAsyncTask(Thread thread) {
        this.thread = thread;
    }

    /** Waits until the upload has finished. */
    public void waitUntilFinished() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
