/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package i;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.model.m_2;
import com.alibaba.sdk.android.oss.model.n_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The storage client: objects are files under the app's files dir, oss/<bucket>/<object key>. */
public class d_2 implements c_2 {
    private final File root;

    public d_2(Context context, String endpoint, k.c_2 credentialProvider, a_2 conf) {
        root = new File(context.getFilesDir(), "oss");
    }

    @Override
    public e_2 a(final m_2 request, final j.a_2 callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(request);
                } catch (Exception e) {
                    callback.a(request, new b_2(e), null);
                    return;
                }
                callback.onSuccess(request, new n_2());
            }
        });
        thread.start();
        return new e_2(thread);
    }

    @Override
    public String a(String bucketName, String objectKey) {
        return Uri.fromFile(new File(new File(root, bucketName), objectKey)).toString();
    }

    private void copy(m_2 request) throws Exception {
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(root, request.getBucketName()), request.d());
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
                    request.getProgressCallback().a(request, current, total);
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
