/*
 * Computes pixel sizes for showing a video inside a target box. getVideoSize reads the intrinsic
 * size of a media item. The public methods pair that size, or one given by the caller, with a box
 * from the caller or from ScreenMetrics and hand both to calculateScaledSize. In portrait or
 * vertical mode the screen width and height are swapped before the calculation. An unusable size
 * in either input yields {-1, -1}.
 */
package com.yixia.ytb.platformlayer.media;

import app.blur.ScreenMetrics;
import com.yixia.ytb.datalayer.entities.media.BbMediaCover;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayWrapper;
import video.yixia.tv.lab.logger.LogUtils;

import java.util.List;

public class VideoSizeUtils {
    private static final String TAG = "VideoSizeUtils";

    /**
     * Tries the first play URL and uses it only if both its width and height are positive.
     * Otherwise it falls back to the first-frame cover, whose values are taken even if zero, and
     * finally to {0, 0}. A null item goes straight to {0, 0}.
     */
    public static int[] getVideoSize(final BbMediaItem item) {
        final BbVideoPlayWrapper wrapper = item == null ? null : item.getBbVideoPlayWrapper();
        final List<BbVideoPlayUrl> playUrlList = wrapper == null ? null : wrapper.getBbVideoPlayUrl();
        final BbVideoPlayUrl playUrl = playUrlList == null || playUrlList.isEmpty() ? null : playUrlList.get(0);
        if (playUrl != null && playUrl.getWidth() > 0 && playUrl.getHeight() > 0) {
            return new int[]{playUrl.getWidth(), playUrl.getHeight()};
        }
        final BbMediaCover firstFrameLogoInfo = item == null ? null : item.getFirstFrameLogoInfo();
        if (firstFrameLogoInfo != null) {
            return new int[]{firstFrameLogoInfo.getWidth(), firstFrameLogoInfo.getHeight()};
        }
        return new int[]{0, 0};
    }


    public static int[] getScaledSize(BbMediaItem item, int screenWidth, int screenHeight) {
        int[] sizes = getVideoSize(item);
        // Tip mode is used here, so the portrait flag has no effect, and a missing video size
        // makes the result {-1, -1}.
        return calculateScaledSize(false, sizes[0], sizes[1], screenWidth, screenHeight, true);
    }

    /**
     * 获取当前全屏状态下视频的大小
     *
     * @param isPortrait 是否是竖屏状态
     * @param mVideoWidth 视频宽度
     * @param mVideoHeight 视频高度
     * @return 新的视屏大小
     */
    public static int[] getScreenScaledSize(boolean isPortrait, int mVideoWidth, int mVideoHeight) {
        int screenWidth = ScreenMetrics.getScreenWidth();
        int screenHeight = ScreenMetrics.getScreenHeight();
        int width;
        int height;
        // On a 1080x2340 screen in portrait, the box becomes 2340 wide and 1080 high.
        if (isPortrait) {
            width = screenHeight;
            height = screenWidth;
        } else {
            width = screenWidth;
            height = screenHeight;
        }
        return calculateScaledSize(isPortrait, mVideoWidth, mVideoHeight, width, height, false);
    }

    /**
     * 获取当前全屏状态下视频的大小
     *
     * @param isPortrait 是否是竖屏状态
     * @param mVideoWidth 视频宽度
     * @param mVideoHeight 视频高度
     * @param viewWidth 全屏时，播放器控件最大宽度
     * @param viewHeight 全屏时，播放器控件最大高度
     * @return 新的视屏大小
     */
    private static int[] calculateScaledSize(boolean isPortrait, int mVideoWidth, int mVideoHeight, int viewWidth, int viewHeight, boolean isFromTip) {
        // These -1 values are returned unchanged when any of the four dimensions is zero or
        // negative.
        int[] results = new int[]{-1, -1};
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "setVideoViewScale before calculate>> width = " + viewWidth + "; height = " + viewHeight);
            LogUtils.debug(TAG, "setVideoViewScale before calculate>> mVideoHeight = " + mVideoHeight + "; mVideoWidth = " + mVideoWidth);
        }
        if (mVideoHeight > 0 && mVideoWidth > 0 && viewWidth > 0 && viewHeight > 0) {
            int width;
            int height;
            float rate_canvans = (float) viewWidth * 1.0f / viewHeight;
            float rate_video = (float) mVideoWidth * 1.0f / mVideoHeight;
            float reviseRate = 0.1f;
            // 画布与视频宽高比相差很小时视为铺满
            boolean full = Math.abs(rate_canvans - rate_video) < reviseRate;
            if (LogUtils.isDebug()) {
                LogUtils.debug(TAG, "setVideoViewScale calculate>> canvas = " + rate_canvans + "; video = " + rate_video + "; gap = " + Math.abs(rate_canvans - rate_video) + "; full = " + full);
            }
            if (!isFromTip) {
                if (isPortrait) {
                    // 按宽高比决定保持控件高度还是保持控件宽度
                    if (full) {
                        // When full, the scaled size covers the whole box and overflows one side.
                        // For a 2000x1000 box and a 1950x1000 video (gap 0.05), the else branch
                        // gives width 2000 and height 1025.
                        if (mVideoWidth * viewHeight > mVideoHeight * viewWidth) {
                            width = (int) (mVideoWidth * viewHeight * 1.0f / mVideoHeight);
                            height = viewHeight;
                        } else {
                            width = viewWidth;
                            height = (int) (mVideoHeight * viewWidth * 1.0f / mVideoWidth);
                        }
                    } else {
                        // When not full, the video fits inside the box. A 1920x1080 video in a
                        // 2340x1080 box gives 1920x1080, leaving bars at the sides.
                        if (mVideoWidth * viewHeight <= mVideoHeight * viewWidth) {
                            width = (int) (mVideoWidth * viewHeight * 1.0f / mVideoHeight);
                            height = viewHeight;
                        } else {
                            width = viewWidth;
                            height = (int) (mVideoHeight * viewWidth * 1.0f / mVideoWidth);
                        }
                    }
                } else {
                    // Outside portrait, non-tip mode always keeps the box width. A 1920x1080 video
                    // in a 1080x2340 box becomes 1080x607, and a tall video can end up taller than
                    // the box.
                    width = viewWidth;
                    height = (int) (viewWidth * mVideoHeight * 1.0f / mVideoWidth);
                }
            } else {
                // 横向视频保持控件宽度，否则保持控件高度
                if (mVideoWidth > mVideoHeight) {
                    width = viewWidth;
                    height = (int) (viewWidth * mVideoHeight * 1.0f / mVideoWidth);
                } else {
                    // Square and tall videos take this branch. A 720x1280 video in a box 1000 high
                    // becomes 562x1000, because the float result is truncated by the cast.
                    height = viewHeight;
                    width = (int) (mVideoWidth * viewHeight * 1.0f / mVideoHeight);
                }
            }
            if (LogUtils.isDebug()) {
                LogUtils.debug(TAG, "setVideoViewScale after calculate>> width = " + width + "; height = " + height);
            }
            results[0] = width;
            results[1] = height;
        }
        return results;
    }

    /**
     * 根据屏幕大小计算 Item 中视频在全屏时的大小
     * @param isVertical 是否竖屏
     * @param item 视频参数
     */
    public static int[] getScaledSizeForItem(boolean isVertical, BbMediaItem item) {
        // Works like getScreenScaledSize but takes the video size from the item, so an item
        // without sizes yields {-1, -1}.
        int[] sizes = getVideoSize(item);
        int mVideoWidth = sizes[0];
        int mVideoHeight = sizes[1];
        int screenWidth = ScreenMetrics.getScreenWidth();
        int screenHeight = ScreenMetrics.getScreenHeight();
        int width;
        int height;
        if (isVertical) {
            width = screenHeight;
            height = screenWidth;
        } else {
            width = screenWidth;
            height = screenHeight;
        }
        return calculateScaledSize(isVertical, mVideoWidth, mVideoHeight, width, height, false);
    }
}
