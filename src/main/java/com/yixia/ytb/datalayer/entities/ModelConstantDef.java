/*
 * Shared int codes for message categories and message types, plus one long time threshold. As
 * compile-time constants in an interface, they are copied into each class that uses them, so
 * changing a value needs those classes rebuilt.
 */
package com.yixia.ytb.datalayer.entities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ModelConstantDef {
    public static final int MSG_category_unknown = 0; //未读数据缺省值

    public static final int MSG_category_fav = 1;//点赞

    public static final int MSG_category_follow = 2;//关注我的

    public static final int MSG_category_comment = 3;//评论

    public static final int MSG_category_sys = 4;//系统消息

    public static final int MSG_category_topic = 5;//通告

    public static final int MSG_category_dot = 6;//只需要显示红点的


    /**
     * SOURCE retention drops this annotation at compile time, and it lists no allowed values, so
     * it documents intent without enforcing anything.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgCategoryDef {

    }

    public static final int MSG_TYPE_comment_fav = 3020;//点赞

    public static final int MSG_TYPE_receive_comment = 3010;//评论

    public static final int MSG_TYPE_receive_reply_comment = 3011; //回复评论

    public static final int MSG_TYPE_SYSTEM_MSG = 4000; //系统推送消息

    public final static int MSG_TYPE_EXAMINE_FAIL = 1020; //审核失败

    public final static int MSG_TYPE_EXAMINE_SUCCESS = 1021; //审核成功

    public static final int MSG_TYPE_GOD_COMMENT = 3030;//上神评论

    public static final int MSG_TYPE_GOD_CANCEL = 3031; //取消上神评论

    public final static long VALID_TIME_MINI = 1000000000L; // 时间参数有效的最小值

    public static final int MSG_TYPE_USER_CHANNEL_VERIFY = 7000; // 用户账号审核消息

    public static final int MSG_TYPE_USER_CHANNEL_VIDEO_VERIFY = 7001; // 用户视频审核消息

    public static final int MSG_TYPE_USER_CHANNEL_BROADCAST_ORDER_CREATE = 7002; // 创建订单消息

    public static final int MSG_TYPE_USER_CHANNEL_VIDEO_TRANSFER = 7003; // 视频转发消息

    public final static int MSG_TYPE_NATIVE_SCHEME = 6000; //原生应用


    /**
     * Like MsgCategoryDef, this annotation is discarded at compile time and lists no values, so
     * nothing checks that a type argument is one of these codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgTypeDef {

    }

    public static final int MSG_TYPE_replay_comment_fav = 9000; //回复的评论 点赞
}
