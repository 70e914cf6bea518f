/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package i;

/** Client settings (timeouts, concurrency, retries, user agent); a local copy uses none of them. */
public class a_2 {
    /** Connection timeout in ms. */
    public void c(int millis) {
    }

    /** Socket timeout in ms. */
    public void b(int millis) {
    }

    /** Maximum concurrent requests. */
    public void a(int count) {
    }

    /** Maximum retries after a failure. */
    public void d(int count) {
    }

    /** HTTP DNS on or off. */
    public void a(boolean enabled) {
    }

    /** Custom user agent. */
    public void a(String userAgent) {
    }
}
