/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package j;

import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.k_2;

/** Told when a request has finished: success, or failure on the client or the service side. */
public interface a_2 {
    void onSuccess(OSSRequest request, k_2 result);

    void a(OSSRequest request, i.b_2 clientException, i.f_2 serviceException);
}
