/*
 * Shows an app-upgrade prompt with title, version, message, a confirm button and a close button,
 * and reports clicks, cancel and dismiss to an UpgradeListener. The view fields are filled in
 * onCreate, which the first show() triggers, so showUpgradeInfo calls show before touching them.
 * The forced flag is first read from AppConfig in onCreate and is then overwritten by
 * showUpgradeInfo. It hides the close button, keeps the dialog open after clicks and changes
 * back-press handling. Every show() also posts an UpgradeEvent to the default EventBus.
 */
package com.leon.user.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovex.event.UpgradeEvent;
import com.pelteno.view.BaseDialog;
import com.yixia.ytb.usermodule.R;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConfig;
import app.common.event.AppEvents;

public class UpgradeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private TextView titleView;
    private TextView messageView;
    private ImageView closeButton;
    private View confirmButton;
    private TextView confirmTextView;
    /**
     * Holds the message when showUpgradeInfo runs while messageView is still null; onCreate
     * applies it.
     */
    private String pendingMessage;
    /**
     * When true, clicks do not dismiss and the close button is hidden; outside touches are blocked
     * only if it was already true in onCreate.
     */
    private boolean forced;
    private TextView versionView;
    private View contentView;
    private UpgradeListener listener;

    public UpgradeDialog(Activity activity) {
        super(activity);
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * If the dialog is not showing after show(), nothing is applied. The forcibly argument
     * replaces the config-driven flag, but setCanceledOnTouchOutside is not applied again here.
     */
    public void showUpgradeInfo(String title, String version, String message, boolean forcibly) {
        show();
        if(!isShowing())
            return;

        forced = forcibly;
        // An empty title keeps the text from the layout.
        if(!TextUtils.isEmpty(title)) titleView.setText(title);
        if (messageView == null) {
            pendingMessage = message;
        } else {
            messageView.setText(message);
        }
        if (forcibly) closeButton.setVisibility(View.GONE);
        else closeButton.setVisibility(View.VISIBLE);

        versionView.setText(version);
    }

    public void showUpgradingState() {
        confirmTextView.setText("正在升级");
    }

    @Override
    public void onBackPressed() {
        if(forced){
            // 强制升级时返回键发送事件 26
            AppEvents.instance.send(getContext(), 26);
        }
        // The base handling runs whether or not the dialog is forced.
        super.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener != null) listener.onDialogCancel();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id, so only the confirm area and the close icon wired in onCreate
        // reach the listener.
        if(view.getId() == R.id.update_dialog_confirmTx){
            if(listener != null) listener.onConfirmClick();
        }else if(view.getId() == R.id.iv_update_dialog_cancel){
            if(listener != null) listener.onCancelClick();
        }
        // Any click dismisses unless forced, and the dismissal then triggers onDismiss.
        if(!forced) dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.dialog_enter_exit_anim);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.kg_upgrade_tip_with_checkbox_dialog_v2, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_update_dialog_titleTx);
        messageView = (TextView) contentView.findViewById(R.id.tv_update_dialog_messageTx);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_update_dialog_cancel);
        confirmButton = contentView.findViewById(R.id.update_dialog_confirmTx);
        confirmTextView = (TextView) contentView.findViewById(R.id.tv_update_dialog_confirmTx);
        versionView = (TextView) contentView.findViewById(R.id.tv_update_dialog_versionTx);
        setContentView(contentView);
        // Set after setContentView so the transparent window covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This config value is only the initial state; a later showUpgradeInfo call overrides it.
        boolean forcibly = AppConfig.getInstance().getBoolean("bb_forcibly_upgrade", false);
        forced = forcibly;
        if(forced) {
            setCanceledOnTouchOutside(false);
        }
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Registering the dialog itself routes cancel and dismiss to the listener callbacks.
        setOnCancelListener(this);
        setOnDismissListener(this);

        if(!TextUtils.isEmpty(pendingMessage)){
            messageView.setText(pendingMessage);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(listener != null) listener.onDialogDismiss(dialog);
    }

    @Override
    public void show() {
        // The event is posted on every call, including repeated shows of an already visible
        // dialog.
        super.show();
        UpgradeEvent event = new UpgradeEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Callbacks: onConfirmClick and onCancelClick come from the two buttons, and onDialogCancel
     * and onDialogDismiss from dialog cancel and dismiss.
     */
    public interface UpgradeListener{
        void onConfirmClick();
        void onCancelClick();
        void onDialogCancel();
        void onDialogDismiss(DialogInterface dialog);
    }
}
