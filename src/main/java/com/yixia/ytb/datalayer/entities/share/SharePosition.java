/*
 * Integer codes for where a share button was tapped (feed card, play end, detail page, full
 * screen), kept in ShareBean.sharePosition; 0 covers every other place.
 */
package com.yixia.ytb.datalayer.entities.share;

public interface SharePosition {
    int Others = 0; // 其他
    int FeedPageShareOnCard = 1; // feed页面，卡片上点击分享按钮
    int FeedPageShareOnPlayEnd = 2; // feed页面，播放完后点击分享按钮
    int DetailPageShareUnderTitle = 3;  // 长视频详情页，标题下方点击分享按钮
    int DetailPageShareOnPageBottom = 4;  // 长视频详情页，底部点击分享按钮
    int DetailPageShareOnPlayEnd = 5;   // 长视频详情页，播放完后点击分享按钮
    int FullPlayPageShareOnRightSide = 6;  // 长视频全屏页，右侧功能分享按钮
    int FullPlayPageShareOnPlayEnd = 7;  // 长视频全屏页，播放完后点击分享按钮
}
