/*
 * Targets passed to OnShareEventListener.onShareItemClicked when a share item is tapped.
 */
package com.yixia.ytb.datalayer.entities.share;

public enum ShareWay {
    USER_CHANNEL,
    WEIXIN_PYQ,
    WEIXIN_FRIEND,
    QQ_FRIEND,
    QQ_KJ,
    SINA,
    MORE,
}
