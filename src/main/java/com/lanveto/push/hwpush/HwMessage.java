/*
 * Holds a raw HMS payload string, hands it back unchanged from getMessage, and reports type code
 * 3.
 */
package com.lanveto.push.hwpush;

import com.lanveto.push.BaseMessage;

import org.json.JSONObject;

/**
 * 华为推送消息
 */
public class HwMessage extends BaseMessage<String> {
    private String mMsgContent;
    private int type = 3;

    /**
     * Parses the content as JSON and returns its data field when present, otherwise the
     * re-serialized object. For example, {"data":"x"} gives x. Null or non-JSON content makes the
     * parse throw, and the raw string is returned instead.
     */
    @Override
    public String getMsgBody() {
        try {
            JSONObject jsonObject = new JSONObject(mMsgContent);
            if(jsonObject.has("data")) {
                return jsonObject.optString("data");
            }
            return jsonObject.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return mMsgContent;
    }

    @Override
    public int getType() {
        return type;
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
