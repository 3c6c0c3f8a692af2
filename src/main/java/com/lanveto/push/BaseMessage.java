/*
 * Reads a push message's fields from the JSON text that the subclass returns from getMsgBody.
 * Every getter and setter goes through getJson, which keeps one parsed object and parses again
 * only when the body text differs from the last one parsed. A null or malformed body yields an
 * empty object, so string getters return "" and int getters 0.
 */
package com.lanveto.push;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fields of a message from its JSON body, e.g. {"msgId":"1","taskId":"","type":7,
 * "title":"..","content":"..","subContent":"","img":"","extras":{"scheme":".."},"contentType":1,
 * "soundType":0}. The body is parsed once for as long as it stays the same; the setters change the
 * parsed copy.
 */
public abstract class BaseMessage<T> implements IMessage<T> {

    /**
     * Kept outside the JSON, so parsing a new body never resets it.
     */
    private boolean nowJump;
    private String parsedBody;
    private JSONObject json;

    @Override
    public void setNowJump(boolean nowJump) {
        this.nowJump = nowJump;
    }

    @Override
    public boolean isNowJump() {
        return nowJump;
    }

    protected JSONObject getJson() {
        String body = getMsgBody();
        // TextUtils.equals treats two nulls as equal, so a null body is parsed once and then
        // reused; when the body text changes, the object is rebuilt and values written by the
        // setters are dropped.
        if (json == null || !TextUtils.equals(body, parsedBody)) {
            parsedBody = body;
            try {
                json = new JSONObject(body);
            } catch (Throwable t) {
                json = new JSONObject();
            }
        }
        return json;
    }

    /**
     * Writes into the cached object, so the change lasts only while getMsgBody keeps returning the
     * same text.
     */
    private void put(String key, Object value) {
        try {
            getJson().put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return getJson().optString("msgId");
    }

    @Override
    public String getTaskId() {
        return getJson().optString("taskId");
    }

    @Override
    public int getGoldNum() {
        return getJson().optInt("goldNum");
    }

    @Override
    public int getShowType() {
        return getJson().optInt("type");
    }

    @Override
    public int getContentType() {
        return getJson().optInt("contentType");
    }

    @Override
    public void setContentType(int contentType) {
        put("contentType", contentType);
    }

    @Override
    public String getTitle() {
        return getJson().optString("title");
    }

    @Override
    public void setTitle(String title) {
        put("title", title);
    }

    @Override
    public String getConetnt() {
        return getJson().optString("content");
    }

    @Override
    public void setContent(String content) {
        put("content", content);
    }

    @Override
    public String getSubContent() {
        return getJson().optString("subContent");
    }

    @Override
    public String getImage() {
        return getJson().optString("img");
    }

    @Override
    public int getSoundType() {
        return getJson().optInt("soundType");
    }

    @Override
    public String getExtra(String key) {
        // A missing or non-object "extras" gives "".
        JSONObject extras = getJson().optJSONObject("extras");
        return extras != null ? extras.optString(key) : "";
    }
}
