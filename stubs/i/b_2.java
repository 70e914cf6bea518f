/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package i;

/** A failure on the client side (here: the file could not be read or copied). */
public class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }
}
