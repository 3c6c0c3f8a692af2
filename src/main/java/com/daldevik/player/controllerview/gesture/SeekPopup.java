/*
 * Shows a transparent popup near the top of the anchor with a seek time, the total duration and a
 * forward or backward icon. showSeek sets the duration and displays the popup, after which
 * updateSeekState refreshes the time text and icon for each step.
 */
package com.daldevik.player.controllerview.gesture;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yixia.ytb.playermodule.R;

import video.yixia.tv.lab.system.SystemUtils;

public class SeekPopup extends PopupWindow {

    private TextView playTimeText;
    private TextView durationText;
    private ImageView gestureIcon;
    private Activity activity;
    private View anchorView;


    public SeekPopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = View.inflate(activity, R.layout.player_module_popup_seek, null);

        playTimeText = contentView.findViewById(R.id.play_progress_time);
        durationText = contentView.findViewById(R.id.play_progress_time_duration);
        gestureIcon = contentView.findViewById(R.id.play_progress_gesture_icon);

        setContentView(contentView);

        setWidth((int) this.activity.getResources().getDimension(R.dimen.gesture_window_width));
        setHeight((int) this.activity.getResources().getDimension(R.dimen.gesture_window_height));
        setOutsideTouchable(true);

        // Gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The value goes straight to SystemUtils.formatTime with no conversion here, so the caller
     * supplies it in formatTime's unit.
     */
    private void updateTimeText(int seekDistance) {
        playTimeText.setText(SystemUtils.formatTime(seekDistance));
    }

    public void showSeek(int totalDuration) {
        durationText.setText(SystemUtils.formatTime(totalDuration));
        // Anchored at the top with a 100-pixel downward offset, unlike the centered brightness and
        // volume popups.
        showAtLocation(anchorView, Gravity.TOP, 0, 100);
    }

    public void updateSeekState(int seekDistance, boolean isForward) {
        updateTimeText(seekDistance);
        gestureIcon.setBackgroundResource(isForward ? R.mipmap.player_land_gesture_forward : R.mipmap.player_land_gesture_backward);
    }
}
