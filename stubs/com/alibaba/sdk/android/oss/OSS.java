/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/** The storage client. */
public interface OSS {
    /** Uploads in the background; the callback gets the result. */
    OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    /** The public address of an object. */
    String presignPublicObjectURL(String bucketName, String objectKey);
}
