package com.veldania.priritor.videorecord;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.k_2;
import com.alibaba.sdk.android.oss.model.m_2;
import com.alibaba.sdk.android.oss.model.n_2;
import com.veldania.priritor.utils.ThreadPoolManager;

import i.c_2;
import i.d_2;
import i.f_2;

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
    private int objectType;
    private String objectKey;

    private UploadListener  uploadListener;
    public c_2 ossClient;
    k.c_2 credentialProvider;


    private OssUploader(Context context) {
        this.context = context;

       credentialProvider = new k.b_2("https://sts-server.example/sts/getsts");


        i.a_2 conf = new i.a_2();
        conf.c(15 * 1000); // 连接超时，15秒
        conf.b(15 * 1000); // socket超时，15秒
        conf.a(5); // 最大并发请求数，5个
        conf.d(2); // 失败后最大重试次数，2次
        conf.a(true);
        conf.a("customUserAgent");


        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
        ossClient = new d_2(context, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider,conf);
            }
        });



    }

    public static OssUploader create(Context context) {
        return new OssUploader(context);
    }

    public final OssUploader setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return this;
    }

    public final void upload(String path, String objectName,int type) {

        this.filePath=path;
        this.objectName=objectName;
        this.objectType=type;

        int mediaType = objectType;
        final String mediaName = "axaudio";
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


        if (objectName==null || objectName.equals("")) {
            return;
        }

        m_2 putObjectRequest = new m_2(mediaName, objectKey, filePath);

        // 设置CRC64校验，可选
        putObjectRequest.a(OSSRequest.CRC64Config.YES);

        // 文件上传进度，可选
        putObjectRequest.a(new j.b_2() {
            @Override
            public void a(Object o, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        // 异步上传
        ThreadPoolManager.getInstance().execute(new Runnable() {
                                              @Override
            public void run() {


        ossClient.a(putObjectRequest, new j.a_2() {
            @Override
            public void onSuccess(OSSRequest request, k_2 result) {
                onSuccess((m_2) request, (n_2) result);
            }

            public void onSuccess(m_2 putRequest, n_2 putResult) {
                String object = putRequest.d();
                String accessUrl = ossClient.a(mediaName, object);
                uploadListener.uploadSuccess(accessUrl);
            }

            @Override
            public void a(OSSRequest request, i.b_2 bossException, f_2 serverException) {
                uploadListener.uploadError();
            }


        }).a();
    }
    });


    }



    public interface UploadListener {
        void uploadSuccess(String url);

        void uploadError();
    }




}
