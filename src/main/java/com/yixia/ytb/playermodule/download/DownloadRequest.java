/*
 * Describes one download written straight into the shared DCIM directory, named from the video id
 * and the format. Requests are made only through Builder, which fills the base class's key, alias
 * and URL and then fixes the file path once, at build time.
 */
package com.yixia.ytb.playermodule.download;

import android.os.Environment;

import java.io.File;

import lib.download.core.base.AbsDownloadItem;

/**
 * A video saved to the album (download type 9): &lt;DCIM&gt;/&lt;video id&gt;.&lt;format&gt;.
 */
public final class DownloadRequest extends AbsDownloadItem {
    private String format;

    private DownloadRequest() {
        super(9);
    }

    @Override
    public String createFilePath() {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // For example, alias "v1" and format "mp4" give DCIM/v1.mp4; a null id or format becomes
        // the text "null" in the name.
        return new File(album, mAlias + "." + format).getPath();
    }

    public static final class Builder {
        private final String key;
        private String videoId;
        private String url;
        private String format;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public DownloadRequest build() {
            DownloadRequest request = new DownloadRequest();
            request.mKey = key;
            request.mAlias = videoId;
            request.mUrl = url;
            request.format = format;
            // This must run after mAlias and format are set, because createFilePath reads both.
            request.mFilePath = request.createFilePath();
            return request;
        }
    }
}
