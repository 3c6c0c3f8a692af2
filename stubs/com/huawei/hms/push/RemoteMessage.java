package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS Push's RemoteMessage: one push message; its data is the payload string.
 */
public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
