package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for Xiaomi MiPush's MiPushMessage: one push message (its content, the id of the
 * notification it was shown as, and its extra key/values).
 */
public class MiPushMessage implements Serializable {

    private final String content;
    private final int notifyId;
    private final Map<String, String> extra;

    public MiPushMessage(String content, int notifyId, Map<String, String> extra) {
        this.content = content;
        this.notifyId = notifyId;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", notifyId=" + notifyId + ", extra=" + extra + "}";
    }
}
