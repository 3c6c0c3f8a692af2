package com.download.v1.bean;

public class ShortVideoObject extends DownloadObject {
    public ShortVideoObject(String key, String tId) {
        super(key, tId);
        ytCode = 2;
        format = "mp4";
    }
}
