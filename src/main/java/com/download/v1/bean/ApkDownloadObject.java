package com.download.v1.bean;

public class ApkDownloadObject extends DownloadObject {
    public ApkDownloadObject(String key, String tId) {
        super(key, tId);
        ytCode = 3;
        format = "apk";
    }
}
