/*
 * Stand-in for the Aliyun OSS Android SDK (it cannot be had here), under the names OssUploader
 * calls: an upload copies the file into the app's files dir (oss/<bucket>/<object key>),
 * reporting progress as it copies, and fails for a file that cannot be read.
 */
package com.alibaba.sdk.android.oss.model;

/** The result of a put-object request. */
public class n_2 extends k_2 {
}
