/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package com.alibaba.sdk.android.oss.model;

/** A request to the storage. */
public class OSSRequest {
    public enum CRC64Config {
        YES, NO
    }

    /** CRC64 check of the upload; a local copy has nothing to check, so it is taken and ignored. */
    public void a(CRC64Config config) {
    }
}
