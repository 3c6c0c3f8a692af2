package com.yixia.ytb.recmodule.push;

import com.lanveto.push.BaseMessage;

/**
 * A push message made in the app for testing the notification: its message is the JSON body
 * itself.
 */
public class TestMsg extends BaseMessage<String> {
    private String mMsgContent;

    @Override
    public String getMsgBody() {
        return mMsgContent;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMessage() {
        return mMsgContent;
    }

    @Override
    public void setMessage(String s) {
        mMsgContent = s;
    }
}
