/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package k;

/** Credentials fetched from an STS server at this address; the local copy needs none. */
public class b_2 implements c_2 {
    public b_2(String stsServerUrl) {
    }
}
