/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package i;

import com.alibaba.sdk.android.oss.model.m_2;

/** The storage client. */
public interface c_2 {
    /** Uploads in the background; the callback gets the result. */
    e_2 a(m_2 request, j.a_2 callback);

    /** The public address of an object. */
    String a(String bucketName, String objectKey);
}
