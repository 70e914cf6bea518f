/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package j;

/** Told the bytes done so far and the total while an upload runs. */
public interface b_2 {
    void a(Object request, long currentSize, long totalSize);
}
