/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss.callback;

/** Told the bytes done so far and the total while an upload runs. */
public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
