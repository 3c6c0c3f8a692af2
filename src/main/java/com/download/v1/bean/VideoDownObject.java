package com.download.v1.bean;

public class VideoDownObject extends DownloadObject {
    public VideoDownObject(String key, String tId) {
        super(key, tId);
        ytCode = 1;
        format = "mp4";
        // A playlist url is fetched segment by segment.
        downloadWay = key != null && key.contains(".m3u8") ? 4 : 1;
    }
}
