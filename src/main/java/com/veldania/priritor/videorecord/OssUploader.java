/*
 * Uploads one local media file to Alibaba Cloud OSS and reports the outcome through an
 * UploadListener. The constructor sets up an STS-token credential provider and client options,
 * then builds the OSSClient on a ThreadPoolManager thread. upload() builds a dated object key from
 * the media type and name and sends a CRC64-checked put request from another pool thread. When the
 * put finishes, the listener gets either a public URL for the object or a bare error call. The
 * listener should be set before upload(), because both callbacks call it without a null check.
 */
package com.veldania.priritor.videorecord;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.veldania.priritor.utils.ThreadPoolManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 阿里云OSS上传工具
 * 
 */
public final class OssUploader {

    private Context context;

    // filePath
    private String filePath;
    // 文件名
    private String objectName;
    /**
     * Media kind from the latest upload() call: 0 video, 1 audio, 2 image; any other value leaves
     * objectKey null.
     */
    private int objectType;
    /**
     * Full object path inside the bucket, rebuilt on every upload() call.
     */
    private String objectKey;

    private UploadListener  uploadListener;
    /**
     * Assigned on a pool thread rather than in the constructor body, so it is not yet set when
     * create() returns.
     */
    public OSS ossClient;
    OSSCredentialProvider credentialProvider;


    private OssUploader(Context context) {
        this.context = context;

       // Credentials are not stored in the app; this provider fetches STS tokens from the given
       // endpoint when the client needs them.
       credentialProvider = new OSSAuthCredentialsProvider("https://sts-server.example/sts/getsts");


        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Host names are resolved through the SDK's HTTP DNS path instead of only the system
        // resolver.
        conf.setHttpDnsEnable(true);
        conf.setUserAgentMark("customUserAgent");


        // The client is built off the calling thread; upload() later reads the field from the same
        // pool, so the field relies on this task having run first.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
        ossClient = new OSSClient(context, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider,conf);
            }
        });



    }

    /**
     * The only way to get an instance, since the constructor is private; each call builds a new
     * client.
     */
    public static OssUploader create(Context context) {
        return new OssUploader(context);
    }

    /**
     * Returns this so the call can be chained after create().
     */
    public final OssUploader setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return this;
    }

    /**
     * Records the arguments in fields and returns without a callback. It does the upload on a pool
     * thread, so any listener call comes later on a non-UI thread.
     */
    public final void upload(String path, String objectName,int type) {

        this.filePath=path;
        this.objectName=objectName;
        this.objectType=type;

        // Example: type 0 and objectName "a.mp4" give the key "anxun/video/<yyyy-MM-dd>/a.mp4",
        // using today's date on the device.
        int mediaType = objectType;
        final String mediaName = "axaudio";
        // Date folder uses the device's local time zone and default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long currentTimeMillis = System.currentTimeMillis();
        String currentDateStr = format.format(new Date(currentTimeMillis));

        // 构造上传请求

        if (mediaType == 0) {
            objectKey = "anxun/video/" + currentDateStr + "/" + objectName;
        }else if (mediaType == 1) {
            objectKey = "anxun/audio/" + currentDateStr + "/" + objectName;
        }else if (mediaType == 2) {
            objectKey = "anxun/image/" + currentDateStr + "/" + objectName;
        }else {
            objectKey = null;
        }


        // An empty or null name stops here with no listener call, even though the key was already
        // built above.
        if (objectName==null || objectName.equals("")) {
            return;
        }

        // mediaName is used as the bucket name for all three media types; only the key prefix
        // tells them apart.
        PutObjectRequest putObjectRequest = new PutObjectRequest(mediaName, objectKey, filePath);

        // 设置CRC64校验，可选
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);

        // 文件上传进度，可选
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the listener gets no progress events.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        // 异步上传
        ThreadPoolManager.getInstance().execute(new Runnable() {
                                              @Override
            public void run() {


        // waitUntilFinished blocks this pool thread until the callbacks below have run, so each
        // upload holds one pool thread for its whole length.
        ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult putResult) {
                String object = putRequest.getObjectKey();
                // Builds a public, unsigned URL from the bucket and the key the request actually
                // used.
                String accessUrl = ossClient.presignPublicObjectURL(mediaName, object);
                uploadListener.uploadSuccess(accessUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Both client-side and server-side exceptions are reduced to one call with no
                // details.
                uploadListener.uploadError();
            }


        }).waitUntilFinished();
    }
    });


    }



    /**
     * Callbacks run on a worker thread, so code that touches views must switch to the UI thread
     * itself.
     */
    public interface UploadListener {
        void uploadSuccess(String url);

        void uploadError();
    }




}
