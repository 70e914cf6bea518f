/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/** Told when a request has finished: success, or failure on the client or the service side. */
public interface OSSCompletedCallback<T1 extends OSSRequest, T2 extends OSSResult> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
