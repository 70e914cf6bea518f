/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The storage client: objects are files under the app's files dir, oss/<bucket>/<object key>. */
public class OSSClient implements OSS {
    private final File root;

    /**
     * Endpoint, credentials and configuration are ignored here, unlike the SDK, which sends
     * requests to the endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration conf) {
        root = new File(context.getFilesDir(), "oss");
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(request);
                } catch (Exception e) {
                    callback.onFailure(request, new ClientException(e), null);
                    return;
                }
                callback.onSuccess(request, new PutObjectResult());
            }
        });
        thread.start();
        return new OSSAsyncTask<PutObjectResult>(thread);
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // Gives a file URI of the local copy; the SDK gives an http address on the endpoint.
        return Uri.fromFile(new File(new File(root, bucketName), objectKey)).toString();
    }

    private void copy(PutObjectRequest request) throws Exception {
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        target.getParentFile().mkdirs();
        long total = source.length();
        long current = 0;
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                current += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, current, total);
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
