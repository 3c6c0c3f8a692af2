package com.mirovex.event;

import java.util.List;

/**
 * The ids of the videos in the download list.
 */
public class DownloadListEvent {
    private final List<String> list;

    public DownloadListEvent(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
