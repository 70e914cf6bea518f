/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package com.alibaba.sdk.android.oss.model;

/** A put-object request: the file at uploadFilePath goes to objectKey in bucketName. */
public class m_2 extends OSSRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private j.b_2 progressCallback;

    public m_2(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    /** Sets the progress callback. */
    public void a(j.b_2 progressCallback) {
        this.progressCallback = progressCallback;
    }

    /** The object key. */
    public String d() {
        return objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public j.b_2 getProgressCallback() {
        return progressCallback;
    }
}
