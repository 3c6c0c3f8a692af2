package com.lanveto.push;

/**
 * One push message from any channel. T is what the channel's SDK hands over; getMsgBody gives the
 * message's JSON, from which the fields below are read.
 */
public interface IMessage<T> {

    void setMessage(T message);

    T getMessage();

    /**
     * True when the channel already showed the notification and the user tapped it, so the message
     * is to be opened at once instead of shown.
     */
    void setNowJump(boolean nowJump);

    boolean isNowJump();

    String getMsgBody();

    /**
     * The push channel: 1 Xiaomi, 3 Huawei.
     */
    int getType();

    String getId();

    String getTaskId();

    int getGoldNum();

    int getShowType();

    int getContentType();

    void setContentType(int contentType);

    String getTitle();

    void setTitle(String title);

    String getConetnt();

    void setContent(String content);

    String getSubContent();

    String getImage();

    int getSoundType();

    /**
     * A value of the message's "extras" object, or "" when it has none.
     */
    String getExtra(String key);
}
