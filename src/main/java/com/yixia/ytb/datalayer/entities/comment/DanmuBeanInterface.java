/*
 * Contract for a barrage item: a timestamp, an id, text, the author's name and icon, plus an up
 * count and support flag that callers can change.
 */
package com.yixia.ytb.datalayer.entities.comment;

public interface DanmuBeanInterface {
    long getBarrageTime();

    void setBarrageTime(long barrageTime);

    String getId();

    String getContent();

    String getNickName();

    String getUserIcon();

    int getUp();

    boolean isSupport();

    void setUp(int up);

    void setSupport(boolean support);

}
