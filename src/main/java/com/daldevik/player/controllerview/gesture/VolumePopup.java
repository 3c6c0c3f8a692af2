/*
 * Shows a centered popup with a progress bar and animated icon for media volume, and sets the
 * volume from a drag. show takes a snapshot of the current volume. Each adjustVolume call then
 * sets the volume to that snapshot plus the drag's share of the maximum, so delta acts as the
 * total offset since show.
 */
package com.daldevik.player.controllerview.gesture;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.playermodule.R;

import video.yixia.tv.lab.audio.AudioUtils;
import app.blur.ScreenMetrics;
import video.yixia.tv.lab.system.SystemUtils;

public class VolumePopup extends PopupWindow {

    private ProgressBar volumeProgress;
    private LottieAnimationView volumeIcon;
    /**
     * Volume at the last show; adjustVolume always offsets from this value, never from the live
     * volume.
     */
    private int startVolume = 0;
    private Activity activity;
    private View anchorView;

    public VolumePopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = View.inflate(activity, R.layout.player_module_popup_volume, null);
        volumeProgress = contentView.findViewById(R.id.gesture_volume_progress);
        volumeIcon = contentView.findViewById(R.id.gesture_volume_drawable);
        setContentView(contentView);

        setWidth((int) this.activity.getResources().getDimension(R.dimen.gesture_window_width));
        setHeight((int) this.activity.getResources().getDimension(R.dimen.gesture_window_height));
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void refreshVolume() {
        startVolume = AudioUtils.getCurrentVolume(activity);
        volumeProgress.setMax(100);
        // Progress is the volume as a percentage of the maximum, e.g. 5 of 15 gives 33.
        float n = (1.0f * startVolume) / AudioUtils.getMaxVolume(activity);
        volumeProgress.setProgress((int) (n * 100));
        volumeIcon.setProgress(n);
    }

    public void show() {
        refreshVolume();
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void adjustVolume(int delta) {
        // Orientation is checked on every call here, unlike BrightnessPopup, which reads it once.
        int height = SystemUtils.isLandscape(activity) ? ScreenMetrics.getScreenWidth(AppContext.getContext()) : ScreenMetrics.getScreenHeight(AppContext.getContext());
        float distance = delta * 1.0f / height;
        // With a maximum of 15, a start volume of 5, a 1000-pixel side and delta 200, distance is
        // 0.2, which gives 3 whole steps and a target of 8.
        int distanceVolume = (int) (distance * AudioUtils.getMaxVolume(activity));
        int refreshVolume = distanceVolume + startVolume;

        // Skips the call when the volume already equals the target.
        if (AudioUtils.getCurrentVolume(activity) != refreshVolume) {
            AudioUtils.setVolume(activity, refreshVolume);
        }
        float result = (1.f * startVolume) / AudioUtils.getMaxVolume(activity) + distance;
        // In the same example, 0.333 + 0.2 gives progress 53; negative results are raised to 0.
        int currentProgress = Math.max((int) (result * 100), 0);
        volumeProgress.setProgress(currentProgress);
        volumeIcon.setProgress(result);
    }
}
