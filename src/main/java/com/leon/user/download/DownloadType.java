/*
 * Kinds of download a DownloadRequest can be; Apk is the only one.
 */
package com.leon.user.download;

public enum DownloadType {
    Apk
}
