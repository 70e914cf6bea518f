/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package i;

/** A running upload. */
public class e_2 {
    private final Thread thread;

    e_2(Thread thread) {
        this.thread = thread;
    }

    /** Waits until the upload has finished. */
    public void a() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
