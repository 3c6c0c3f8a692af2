/*
 * Kinds of card events; CardEvent uses each constant's ordinal as its numeric code, so declaration
 * order matters.
 */
package com.yixia.ytb.platformlayer.card;

public enum CardEventType {
    BlockMore,
    SquarePlay,
    Play,
    cardEvent_Delete_system,
    cardEvent_To_Show_MSG_More_User,
    CardEvent_Message_audio_play,
    ShowUserInfo,
    CardEvent_Message_dot_mark,
    JumpDetails,
    CLICK_FOLLOW_USER, // 关注/取消关注
    CardEvent_Ad_Video_Start,
}
