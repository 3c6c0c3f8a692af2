package com.yixia.ytb.datalayer.entities.share;

/**
 * The ShareWay codes match the numbers in ShareBean's shareWay comment. getShareWebUrl compares
 * them as the literals 3, 4 and 5.
 */
public interface ShareConstant {
    /**
     * 分享结果
     */
    int Share_result_cancel = 0;//取消
    int Share_result_fail = 1;//失败
    int Share_result_succees = 2;//成功

    int ShareWay_default = 0;//全部
    int ShareWay_WX = 1;//微信
    int ShareWay_PYQ = 2;//朋友圈
    int ShareWay_QQ = 3;//QQ
    int ShareWay_QZONE = 4;//QQ空间
    int ShareWay_SINA = 5;//新浪微博
    int ShareWay_MORE = 6;//更多
    int ShareWay_COPYLINK = 7;//复制链接
    int ShareWay_UserChannel = 8;//用户频道
}
