/*
 * Shows a centered popup with a progress bar and animated icon for screen brightness, and applies
 * changes to this activity's window rather than to the system setting. show reads the current
 * level into brightnessLevel, and adjustBrightness offsets from that stored level.
 * adjustBrightness never updates the level, so its delta acts as the total drag since show.
 */
package com.daldevik.player.controllerview.gesture;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.playermodule.R;

import app.blur.ScreenMetrics;
import video.yixia.tv.lab.system.SystemUtils;

public class BrightnessPopup extends PopupWindow {

    private ProgressBar brightnessProgress;
    /** bright 图标 */
    private LottieAnimationView brightnessIcon;
    private Activity activity;
    private View anchorView;
    private final int maxProgress = 100;
    /**
     * Brightness on a 0..255 scale, captured by refreshBrightness each time the popup is shown.
     */
    private int brightnessLevel = 1;
    private boolean isLandscape = false;

    public BrightnessPopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = View.inflate(activity, R.layout.player_module_popup_brightness, null);
        brightnessProgress = contentView.findViewById(R.id.gesture_bright_progress);
        brightnessIcon = contentView.findViewById(R.id.gesture_bright_drawable);
        setContentView(contentView);

        setWidth((int) this.activity.getResources().getDimension(R.dimen.gesture_window_width));
        setHeight((int) this.activity.getResources().getDimension(R.dimen.gesture_window_height));
        setOutsideTouchable(true);

        // Gives the popup a fully transparent background so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // Read once here, so a rotation after construction does not change the divisor
        // adjustBrightness uses.
        isLandscape = SystemUtils.isLandscape(this.activity);
    }

    /**
     * Returns the system brightness setting, or 0 when the setting cannot be found.
     */
    private int readSystemBrightness(Activity ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    private void refreshBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // screenBrightness is a fraction, so 0.5 becomes 127; a negative value means the window
        // follows the system, and then the system setting is read instead.
        brightnessLevel = (int) (layoutParams.screenBrightness * 255);
        if (brightnessLevel < 0) {
            brightnessLevel = readSystemBrightness(activity);
        }
        brightnessProgress.setMax(maxProgress);
        // A level of 127 maps to progress 49 of 100 and icon progress 0.498.
        brightnessProgress.setProgress((int) (brightnessLevel * maxProgress * 1.0f / 255));
        brightnessIcon.setProgress(brightnessLevel * 1.0f / 255);
    }

    private void applyBrightness(int progress) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The progress becomes a 0..1 window brightness, e.g. 69 becomes 0.69.
        float brightness = progress * 1.0f / maxProgress;
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
        brightnessIcon.setProgress(brightness);
    }

    public void show() {
        refreshBrightness();
        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void adjustBrightness(int delta) {
        int height = isLandscape ? ScreenMetrics.getScreenWidth(AppContext.getContext()) : ScreenMetrics.getVideoHeight();
        float distance = delta * 1.0f / height;
        // Example: level 127, a 1000-pixel divisor and delta 200 give (0.498 + 0.2) * 100 = 69;
        // results above 100 are capped here.
        int refreshBrightness = Math.min((int) ((1.0f * brightnessLevel / 255 + distance) * maxProgress), maxProgress);
        brightnessProgress.setProgress(refreshBrightness);
        // Reading the progress back uses the value the ProgressBar kept within 0..max, so a
        // negative result is applied as 0.
        applyBrightness(brightnessProgress.getProgress());
    }
}
