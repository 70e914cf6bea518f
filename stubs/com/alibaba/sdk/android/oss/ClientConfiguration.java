/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss;

/** Client settings (timeouts, concurrency, retries, user agent); a local copy uses none of them. */
public class ClientConfiguration {
    /** Connection timeout in ms. */
    public void setConnectionTimeout(int millis) {
    }

    /** Socket timeout in ms. */
    public void setSocketTimeout(int millis) {
    }

    /** Maximum concurrent requests. */
    public void setMaxConcurrentRequest(int count) {
    }

    /** Maximum retries after a failure. */
    public void setMaxErrorRetry(int count) {
    }

    /** HTTP DNS on or off. */
    public void setHttpDnsEnable(boolean enabled) {
    }

    /** Custom user agent. */
    public void setUserAgentMark(String userAgent) {
    }
}
