/*
 * Stand-in for the Aliyun OSS Android SDK, under its own names (the storage service it talks
 * to cannot be had here): an upload copies the file into the app's files dir
 * (oss/<bucket>/<object key>), reporting progress as it copies, and fails for a file that
 * cannot be read.
 */
package com.alibaba.sdk.android.oss;

/** A failure on the client side (here: the file could not be read or copied). */
public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
