/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss.model;

/** A request to the storage. */
public class OSSRequest {
    public enum CRC64Config {
        YES, NO
    }

    /** CRC64 check of the upload; a local copy has nothing to check, so it is taken and ignored. */
    public void setCRC64(CRC64Config config) {
    }
}
