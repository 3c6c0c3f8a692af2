/*
 * A frame layout that holds one centred text view. showTip stores the tip type and text, shows the
 * layer for any type except Hide and hides it for Hide.
 */
package com.daldevik.player.controllerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 播放器提示层：加载中、等待播放、出错重试、播放完成、网络提示等，显示一行提示文字
 */
public abstract class AbsUiPlayerTipLayer extends FrameLayout {

    public enum TipType {
        Loading, WaitingPlay, ErrorRetry, SimpleText, PlayCompletion, NetNone, NetWifi, StopLoad4NetWork, Hide
    }

    /**
     * Told which tip the layer shows.
     */
    public interface TipListener {
        void onTipShow(TipType type);
    }

    private final TextView tipText;
    /**
     * Starts as Hide to match the layer starting out gone.
     */
    private TipType tipType = TipType.Hide;

    public AbsUiPlayerTipLayer(Context context) {
        super(context);
        tipText = new TextView(context);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The layer stays hidden until the first showTip call with a type other than Hide.
        setVisibility(View.GONE);
    }

    public void showTip(TipType type, String text) {
        this.tipType = type;
        tipText.setText(text);
        setVisibility(type == TipType.Hide ? View.GONE : View.VISIBLE);
    }

    public TipType getTipType() {
        // Reports Hide whenever the layer is not visible, even if another type was stored last, so
        // visibility changed from outside also counts.
        return getVisibility() == View.VISIBLE ? tipType : TipType.Hide;
    }

    public CharSequence getTipText() {
        return tipText.getText();
    }
}
