/*
 * Wraps a MiPush SDK message as channel 1 and uses its content string as the JSON body; before
 * setMessage the body is null, so every field reads as empty or 0.
 */
package com.lanveto.push.mipush;

import com.lanveto.push.BaseMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送消息: the body is the content of the MiPush message.
 */
public class MiMessage extends BaseMessage<MiPushMessage> {
    private MiPushMessage mMessage;

    @Override
    public String getMsgBody() {
        return mMessage != null ? mMessage.getContent() : null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public MiPushMessage getMessage() {
        return mMessage;
    }

    @Override
    public void setMessage(MiPushMessage message) {
        mMessage = message;
    }
}
