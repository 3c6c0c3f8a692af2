/*
 * Computes the on-screen size of a video inside a canvas. Callers first set the video size, canvas
 * type and swap flag, then call calculateScale with the canvas size and read the result from
 * getWidth and getHeight. If any input dimension is zero or negative, the previous result is kept
 * and nothing changes.
 */
package com.daldevik.player.impl;

import video.yixia.tv.playcorelib.log.DebugLog;

/**
 * 根据画布大小和视频大小计算视频显示的大小
 */
public class VideoScaler {

    final private static String TAG = "labPlayer";

    private int videoWidth, videoHeight;
    private int width, height;
    /**
     * Canvas type 6 keeps the video's own size and 5 stretches to the canvas. Type 4 always takes
     * the fill branch. Any other value fills only when the aspect ratios differ by less than 0.1,
     * and otherwise fits the video inside.
     */
    private int canvasType = 0;

    private boolean swapWidthHeight;


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    public void setCanvasType(int canvasType) {
        this.canvasType = canvasType;
    }

    public void setSwapWidthHeight(boolean swapWidthHeight) {
        this.swapWidthHeight = swapWidthHeight;
    }

    public void setVideoSize(int w, int h) {
        videoWidth = w;
        videoHeight = h;
    }

    /**
     * The positivity guard checks the parameters as given, before the swap. The swap only changes
     * which canvas side is matched against the video's width.
     */
    public void calculateScale(int width, int height) {
        int canvasWidth = width, canvasHeight = height;

        if (swapWidthHeight) {
            //交换宽高
            int temp = canvasHeight;
            canvasHeight = canvasWidth;
            canvasWidth = temp;
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug(TAG, "setVideoViewScale before calculate>> width = " + canvasWidth + "; height = " + canvasHeight + "; mCanvasType = " + canvasType);
            DebugLog.debug(TAG, "setVideoViewScale before calculate>> mVideoHeight = " + videoHeight + "; mVideoWidth = " + videoWidth);
        }

        if (videoHeight > 0 && videoWidth > 0 && width > 0 && height > 0) {
            int surfaceHeight, surfaceWidth;
            // Example: a 1920x1080 canvas (1.778) and a 1280x720 video (1.778) differ by 0, so
            // they fill. A 640x480 video (1.333) differs by 0.44 and is fitted instead.
            boolean fullScreen = canvasType == 4 || Math.abs(canvasWidth * 1.0f / canvasHeight - videoWidth * 1.0f / videoHeight) < 0.1f;
            if (DebugLog.isEnabled()) {
                DebugLog.debug(TAG, "setVideoViewScale calculate>> " +
                        canvasWidth * 1.0f / canvasHeight + "; " + videoWidth * 1.0f / videoHeight + "; full = " + fullScreen);
            }
            if (canvasType == 6) {
                surfaceWidth = videoWidth; //按照以原始尺寸进行显示
                surfaceHeight = videoHeight;
            } else if (canvasType == 5) {//平铺
                surfaceWidth = canvasWidth;//取交换以后的宽高
                surfaceHeight = canvasHeight;
            } else if (fullScreen) {
                // Fill scales the video until it covers the canvas, so one side may overflow. With
                // a 1000x500 canvas, a 1600x900 video and type 4: 1600*500=800000 is not more than
                // 1000*900=900000, so the width is 1000 and the height is 900*1000/1600=562, above
                // 500.
                if (videoWidth * canvasHeight > canvasWidth * videoHeight) {
                    // video代表实际视频的宽高比，canvas代表容器的宽高比
                    surfaceWidth =
                            (int) (videoWidth * canvasHeight * 1F / videoHeight); //计算video可在高为canvasHeight时的宽度
                    surfaceHeight = canvasHeight;  //全屏，video的高要与容器的高一致
                } else {
                    surfaceWidth =
                            canvasWidth;  //全屏，video的宽要与容器的宽一致
                    surfaceHeight = (int) (videoHeight * canvasWidth * 1F / videoWidth);  //计算video可在宽为canvasWidth时的高度
                }
            } else {//缩放
                // Fit keeps the whole video inside. With the same 1000x500 canvas and 1600x900
                // video, 800000 <= 900000 picks the height side: the height is 500 and the width
                // is 1600*500/900=888.
                if (videoWidth * canvasHeight <= canvasWidth * videoHeight) {
                    // 缩放，video的高要与容器的高一致
                    surfaceWidth = (int) (videoWidth * canvasHeight * 1F / videoHeight);
                    surfaceHeight = canvasHeight;
                } else {
                    // 缩放，video的宽要与容器的宽一致
                    surfaceWidth = canvasWidth;
                    surfaceHeight = (int) (videoHeight * canvasWidth * 1F / videoWidth);
                }
            }
            // The int casts truncate toward zero, so results can be one pixel short of the exact
            // ratio.
            this.width = surfaceWidth;
            this.height = surfaceHeight;

            if (DebugLog.isEnabled()) {
                DebugLog.debug(TAG, "setVideoViewScale after calculate>> width = " + this.width + "; height = " + this.height);
            }
        }
    }
}
