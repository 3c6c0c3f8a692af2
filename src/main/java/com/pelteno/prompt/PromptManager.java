/*
 * Shows toast-style prompts and builds the common dialogs behind the PromptProvider contract.
 * showPrompt picks a route for each message. It uses either the system Toast path in displayToast
 * or a full-screen overlay window, whose views queueToast updates through a main-looper handler
 * and hides two seconds after the latest message. The static notificationState keeps the first
 * notification check, and it is set to 10 when the overlay window cannot be added, which sends
 * later prompts to the system toasts. The dialog methods inflate a layout, bind texts and click
 * handlers, and show the dialog only while the activity is alive. All of them except
 * showEditDialog return the dialog even when it was not shown.
 */
package com.pelteno.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelteno.view.SimpleListView;
import com.lanmeza.commonview.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import video.yixia.tv.lab.ad.AdFrequencyController;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.ActivityUtils;
import video.yixia.tv.lab.system.DensityUtil;
import video.yixia.tv.lab.utils.StringUtils;

public class PromptManager extends PromptProvider {
    /**
     * Receives the dialog and the current text of the edit field when the confirm button of
     * showEditDialog is pressed.
     */
    public interface ConfirmCallback {
        void onConfirm(DialogInterface dialog, String text);
    }

    /**
     * Handler message that pushes a text into the overlay views, with the text in obj and the
     * layout type in arg1.
     */
    private static final int MSG_SHOW_TOAST = 0X1;
    /**
     * Message that hides the overlay views. queueToast reschedules it HIDE_DELAY ms after each
     * prompt, so a burst of prompts keeps the overlay up until 2 seconds after the last one.
     */
    private static final int MSG_HIDE_VIEWS = 0x2;
    private static final int HIDE_DELAY = 2000;

    /**
     * Hidden AppOpsManager method and constant, looked up by reflection in
     * areNotificationsEnabled.
     */
    private static final String CHECK_OP_METHOD = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION_NAME = "OP_POST_NOTIFICATION";
    // -1: not checked yet, 0/1: notifications disabled/enabled, 10: overlay window could not be added
    private static int notificationState = -1;
    /**
     * Views inside the overlay layout. createToastWindow binds them, and updateRewardView and
     * hideViews switch them between layouts.
     */
    private TextView durationView;
    private TextView durationSubView;
    private TextView moneyView;
    private View rewardContainer;
    private WindowManager windowManager;
    /**
     * Application context from the first showPrompt call with a non-null context. The handler
     * hands it to updateRewardView.
     */
    private Context appContext;
    /**
     * These are static, so every PromptManager instance reuses one gold toast and one common
     * toast, and each call replaces the text shown by the previous one.
     */
    private static Toast goldToast;
    private static Toast commonToast;
    /**
     * Views of the custom gold toast layout. They are instance fields, so a new instance rebuilds
     * goldToast even when the static toast already exists.
     */
    private TextView goldNumberView;
    private TextView goldTextView;
    /**
     * Created lazily on the main looper by queueToast, and null until the first overlay prompt.
     */
    private ToastHandler handler;

    /**
     * Joins title and desc with a newline and recolors and shrinks only the desc part to 0.875
     * size. Example: for title "Fast" and desc "slow", before is "Fast\n" (5 chars) and the whole
     * string is 9 chars, so both spans cover indices 5 to 9.
     */
    private SpannableStringBuilder buildStyledText(Context context, String title, String desc) {
        String before = title + "\n";
        int startPostion = before.length();
        String string = before + desc;
        int endPostion = string.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.kg_cache_storege__child_color));
        spannableStringBuilder.setSpan(span, startPostion, endPostion, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.875f);
        spannableStringBuilder.setSpan(relativeSizeSpan, startPostion, endPostion, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Reused for the overlay window and filled in by createToastWindow.
     */
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    /**
     * Runs on MSG_HIDE_VIEWS. It only hides the two view groups and does not remove the window, so
     * the overlay stays attached for later prompts.
     */
    private void hideViews() {
        durationView.setVisibility(View.GONE);
        rewardContainer.setVisibility(View.GONE);
    }

    /**
     * Inflates the overlay layout with the application context and adds it as a full-screen,
     * non-focusable TYPE_APPLICATION window. windowManager is assigned before the add, so
     * queueToast does not call this method again even if the add throws.
     */
    private void createToastWindow(Context context) {
        if (context == null) {
            return;
        }
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.setTitle("Toast");

        View floatingLayout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.kg_toast_ly2, null);
        durationView = floatingLayout.findViewById(R.id.item_duration);
        durationSubView = floatingLayout.findViewById(R.id.item_duration2);
        moneyView = floatingLayout.findViewById(R.id.money);
        rewardContainer = floatingLayout.findViewById(R.id.item_reward_containers);
        try {
            // A null window token means the view is not attached yet.
            if (floatingLayout.getWindowToken() == null) {
                windowManager.addView(floatingLayout, layoutParams);
            }
        } catch (Exception e1) {
            // Marks the overlay as unusable, so showPrompt and queueToast send every later prompt
            // to the system toast.
            notificationState = 10;
            // Cleanup of a view that may be partly added. A failure here is only logged.
            try {
                if (windowManager != null) {
                    windowManager.removeView(floatingLayout);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnabled()) {
                    LogUtils.error("prompt", "windowmanager remove view error " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true below KitKat and whenever the reflective lookup or call fails, so a failed
     * check never blocks toasts. Otherwise it asks AppOpsManager whether OP_POST_NOTIFICATION is
     * MODE_ALLOWED for this app's uid and package.
     */
    private static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_METHOD, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_NAME);

            // The field is static, so the argument passed to get is ignored. The boxed op code is
            // unboxed for the invoke.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Overlay path. It makes sure the overlay window and the main-looper handler exist, posts the
     * text for updateRewardView, and restarts the hide timer. Example: prompts at 0 ms and 1500 ms
     * cancel the first pending hide, so the views hide at 3500 ms instead of 2000 ms.
     */
    private void queueToast(@NonNull Context context, String msg, int type) {
        if (windowManager == null) {
            createToastWindow(context);
        }
        // Created once and bound to the main looper, so the overlay views are only touched on the
        // main thread.
        if (handler == null && Looper.getMainLooper() != null) {
            handler = new ToastHandler(this, Looper.getMainLooper());
        }
        // Without a handler nothing can be posted, so the prompt is dropped.
        if (handler == null) {
            return;
        }
        // Cancels any pending hide so the overlay is not hidden under the new message.
        handler.removeMessages(MSG_HIDE_VIEWS);
        // If the window add failed inside createToastWindow just now, this same prompt goes to the
        // system toast.
        if (notificationState == 10) {
            displayToast(context, msg, type);
        } else {
            Message message = handler.obtainMessage(MSG_SHOW_TOAST);
            message.obj = msg;
            message.arg1 = type;
            message.sendToTarget();
        }
        // Runs in both branches, so every queued prompt restarts the two-second timer.
        handler.sendEmptyMessageDelayed(MSG_HIDE_VIEWS, HIDE_DELAY);
    }

    /**
     * Runs on the caller's thread and shows one of the two shared static toasts. Any type other
     * than 1, 2 or 3 shows the plain text 30 dp above the bottom.
     */
    private void displayToast(@NonNull Context context, String msg, int type) {
        // type 1: gold toast with its own layout; 2: gold text with icon; 3: long toast at the top
        if (type == 1) {
            // Built on first use, or again when this instance has not bound the gold views yet.
            if (goldToast == null || goldNumberView == null || goldTextView == null) {
                if (context == null) {
                    return;
                }
                context = context.getApplicationContext();
                goldToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                goldToast.setGravity(Gravity.CENTER, 0, DensityUtil.dip2px(context, 30));
                goldToast.setDuration(Toast.LENGTH_SHORT);

                View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gold_toast_ly, null);
                goldToast.setView(layout);

                goldNumberView = layout.findViewById(R.id.item_duration2);
                goldTextView = layout.findViewById(R.id.money);
                ToastCompat.wrap(goldToast, context);
            }
            try {
                // Splits msg at the first '+'. For "Read 5 min+20", "Read 5 min" goes to
                // goldNumberView and "+20" goes to goldTextView, with the literal 金币 removed.
                // Without a '+', the whole msg goes to goldTextView and goldNumberView keeps its
                // previous text.
                StringBuffer money = new StringBuffer(msg);
                StringBuffer number = new StringBuffer("");
                if (msg.indexOf("+") >= 0) {
                    money = new StringBuffer(msg.substring(msg.indexOf("+")).replaceAll("金币", ""));
                }
                if (msg.indexOf("+") >= 0) {
                    number = new StringBuffer(msg.substring(0, msg.indexOf("+")));
                    goldNumberView.setText(number.toString());
                }
                goldTextView.setText(money.toString());
                goldToast.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Created once. Later calls only change its text, gravity and duration, and those
            // settings stay on the shared toast for the calls that follow.
            if (commonToast == null) {
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return;
                }
                commonToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                ToastCompat.wrap(commonToast, context);

            }
            try {
                // Appends the literal 金币 to msg, highlights from the first '+' to the end, and
                // appends the gold icon span. For example, "Task+5" highlights "+5" plus the
                // suffix. Without a '+', the toast shows only the icon span.
                if (type == 2) {
                    SpannableString spannableString1 = StringUtils.createImageSpan(context, "", R.mipmap.reward_gold_icon);
                    String before = msg + "金币";
                    if (before.indexOf("+") >= 0) {
                        SpannableStringBuilder spannableString = StringUtils.highlightKeyword(context, before, before.substring(before.indexOf("+")), R.color.color_FFD600, null);
                        spannableString.append(spannableString1);
                        commonToast.setText(spannableString);
                    } else {
                        commonToast.setText(spannableString1);
                    }
                } else if (type == 3) {
                    commonToast.setGravity(Gravity.TOP, 0, 0);
                    commonToast.setDuration(Toast.LENGTH_LONG);
                    commonToast.setText(msg);
                } else {
                    commonToast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dip2px(context, 30));
                    commonToast.setText(msg);
                }
                commonToast.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main looper from ToastHandler. Type 0 shows plain text with no drawables, type 1
     * shows the reward container split at the first '+', and type 2 shows the text with a trailing
     * gold icon. Any other type leaves the views as they were.
     */
    private void updateRewardView(Context context, String msg, int type) {
        if (type == 0) {
            rewardContainer.setVisibility(View.GONE);
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(msg);
            durationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (type == 1) {
            durationView.setVisibility(View.GONE);
            rewardContainer.setVisibility(View.VISIBLE);
            StringBuffer money = new StringBuffer(msg);
            // For "Day 3+10", moneyView gets "+10" and durationSubView gets "Day 3". Without a
            // '+', only moneyView changes.
            if (msg.indexOf("+") >= 0) {
                money = new StringBuffer(msg.substring(msg.indexOf("+")).replaceAll("金币", ""));
                moneyView.setText(money.toString());
                StringBuffer number = new StringBuffer(msg.substring(0, msg.indexOf("+")));
                durationSubView.setText(number.toString());
            } else {
                moneyView.setText(money.toString());
            }
        } else if (type == 2) {
            rewardContainer.setVisibility(View.GONE);
            durationView.setVisibility(View.VISIBLE);

            String money = msg;
            // The highlighted part runs from the first '+' to the end, or covers the whole msg
            // when there is no '+'.
            if (msg.indexOf("+") >= 0) {
                money = msg.substring(msg.indexOf("+"));
            }
            durationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.reward_gold_icon, 0);
            SpannableStringBuilder spannableString = StringUtils.highlightKeyword(context, msg, money, R.color.color_FFD600, null);
            durationView.setText(spannableString);
        }

    }

    /**
     * Settings.canDrawOverlays exists only from Android M, so earlier versions are treated as
     * allowed.
     */
    private boolean canDrawOverlays(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;

    }

    /**
     * Only the first non-null context is kept, and it is stored as an application context.
     */
    private void cacheAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Single-button dialog. An empty title or message keeps the layout's own text, and an empty
     * okBtn hides the button. The button calls ok with which 0 and then dismisses, which fires the
     * dismiss listener.
     */
    @Override
    public Dialog createConfirmDialog(Activity context, String title, String message, String okBtn,
                                      boolean isCanceled, final DialogInterface.OnClickListener ok,
                                      OnCancelListener cancel, final OnDismissListener dismiss) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        adb.setCancelable(isCanceled);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_comfirm_tip_dialog, null);
        TextView titleTv = view.findViewById(R.id.common_dialog_titleTx);
        TextView messageTv = view.findViewById(R.id.common_dialog_messageTx);
        TextView okTv = view.findViewById(R.id.common_dialog_confirmTx);

        adb.setView(view);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        final Dialog dialog = adb.create();
        if (!TextUtils.isEmpty(okBtn)) {
            okTv.setText(okBtn);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (null != ok) {
                        ok.onClick(dialog, 0);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            okTv.setVisibility(View.GONE);
        }
        dialog.setOnCancelListener(cancel);
        dialog.setOnDismissListener(dismiss);

        if (ActivityUtils.isActivityAlive(context))
            dialog.show();
        return dialog;
    }

    /**
     * Message-only dialog. Once shown, its window is sized to the margin_172 by margin_150
     * dimensions in pixels, truncated to int. When the activity is not alive, it is returned
     * neither shown nor sized.
     */
    @Override
    public Dialog createLoadingDialog(final Activity context,
                                      String message, boolean isCanceled, OnCancelListener cancel) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setCancelable(isCanceled);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_common_loading_dialog, null);
        TextView messageTv = view.findViewById(R.id.phone_custom_toast_text);

        adb.setView(view);
        messageTv.setText(message);
        final Dialog dialog = adb.create();
        dialog.setOnCancelListener(cancel);
        if (ActivityUtils.isActivityAlive(context)) {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) context.getResources().getDimension(R.dimen.margin_172);
            lp.height = (int) context.getResources().getDimension(R.dimen.margin_150);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Goes through showPrompt as type 1, the gold layout.
     */
    @Override
    public void showGoldToast(Context context, String msg) {
        showPrompt(context, msg, 1);
    }

    @Override
    public Dialog createSignSuccessDialog(Activity context, String message, boolean isCanceled, OnCancelListener cancel) {
        SignSucessDialog dialog = new SignSucessDialog.Builder(context).setMessage(message).build();
        if (ActivityUtils.isActivityAlive(context)) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Two-button form of createConfirmDialog. Each button runs its listener with which 0 and then
     * dismisses. An empty cancelBtn hides both the cancel button and the divider line, and
     * cancelListener handles back or outside cancellation.
     */
    @Override
    public Dialog createTipDialog(Activity context, String title, boolean isCanceled,
                                  String message, String okBtn, String cancelBtn, final DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel,
                                  OnCancelListener cancelListener, final OnDismissListener dismiss) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        adb.setCancelable(isCanceled);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_common_tip_dialog, null);
        TextView titleTv = view.findViewById(R.id.common_dialog_titleTx);
        TextView messageTv = view.findViewById(R.id.common_dialog_messageTx);
        TextView cancelTv = view.findViewById(R.id.common_dialog_cancelTx);
        TextView okTv = view.findViewById(R.id.common_dialog_confirmTx);
        View viewLine = view.findViewById(R.id.common_dialog_btn_line);

        adb.setView(view);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        final Dialog dialog = adb.create();
        if (!TextUtils.isEmpty(okBtn)) {
            okTv.setText(okBtn);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (null != ok) {
                        ok.onClick(dialog, 0);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            okTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelBtn)) {
            cancelTv.setText(cancelBtn);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (null != cancel) {
                        cancel.onClick(dialog, 0);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            cancelTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismiss);

        if (ActivityUtils.isActivityAlive(context))
            dialog.show();

        return dialog;
    }

    /**
     * contextText must be non-null, since its length places the cursor at the end. Confirm passes
     * the field's current text to callback. The title is set even when empty, while an empty
     * message hides its view.
     */
    @Override
    public void showEditDialog(Activity context, String title, String message, final String contextText, String okBtn, String cancelBtn,
                               final ConfirmCallback callback, final DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder adb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            adb = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        } else {
            adb = new AlertDialog.Builder(context);
        }
        adb.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_edittable_tip_dialog, null);
        TextView titleTv = view.findViewById(R.id.common_dialog_titleTx);
        TextView messageTv = view.findViewById(R.id.common_dialog_messageTx);
        final EditText contentEt = view.findViewById(R.id.common_dialog_contextEt);
        contentEt.setText(contextText);
        contentEt.setSelection(contextText.length());
        TextView cancelTv = view.findViewById(R.id.common_dialog_cancelTx);
        TextView okTv = view.findViewById(R.id.common_dialog_confirmTx);

        adb.setView(view);
        titleTv.setText(title);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        } else {
            messageTv.setVisibility(View.GONE);
        }

        final Dialog dialog = adb.create();
        if (!TextUtils.isEmpty(okBtn)) {
            okTv.setText(okBtn);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (null != callback) {
                        callback.onConfirm(dialog, contentEt.getText().toString());
                    }
                    dialog.dismiss();
                }
            });
        } else {
            okTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelBtn)) {
            cancelTv.setText(cancelBtn);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (null != cancel) {
                        cancel.onClick(dialog, 0);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        // Back presses and outside touches reach the same cancel listener as the cancel button.
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (null != cancel) {
                    cancel.onClick(dialog, 0);
                }
                dialog.dismiss();
            }
        });

        if (ActivityUtils.isActivityAlive(context)) {
            // The window is resized to make room for the soft keyboard.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        }
    }

    /**
     * Same dialog with no detail lines.
     */
    @Override
    public Dialog createSingleChoiceDialog(Activity context, String title, String[] items, final int selected,
                                           final DialogInterface.OnClickListener callback) {
        return createSingleChoiceDialogDetailed(context, title, items, null, selected, callback);
    }

    /**
     * A tap dismisses the dialog first and then calls callback with a null dialog and the tapped
     * position as which, so callback must not be null. When details is non-null, it needs an entry
     * for every item, shown under the item text through buildStyledText.
     */
    @Override
    public Dialog createSingleChoiceDialogDetailed(final Activity context, String title, final String[] items, final String[] details, final int selected,
                                                   final DialogInterface.OnClickListener callback) {
        AlertDialog.Builder adb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            adb = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        } else {
            adb = new AlertDialog.Builder(context);
        }
        adb.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_common_single_choice_dialog, null);
        TextView titleTv = view.findViewById(R.id.common_dialog_titleTx);
        SimpleListView itemLv = view.findViewById(R.id.common_dialog_single_choiceLV);

        adb.setView(view);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        final Dialog dialog = adb.create();
        dialog.setCanceledOnTouchOutside(true);
        // One listener serves all rows, and the Integer tag set in getView tells it which position
        // was tapped.
        final View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (v.getTag() instanceof Integer) {
                    int clickItem = (Integer) v.getTag();
                    callback.onClick(null, clickItem);
                }
            }
        };

        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.prompt_common_single_choice_dialog_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                // A selected value outside 0 to items.length-1 leaves every row unmarked.
                if (position == selected) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_single_choice_selected, 0);
                    itemView.setTextColor(itemView.getContext().getResources().getColor(R.color.color_FD415F));
                } else {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_single_choice_selector, 0);
                    itemView.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
                }
                // Tag and listener are set on every bind because rows can come back through
                // convertView.
                itemView.setTag(position);
                itemView.setOnClickListener(listener);
                if (details != null) {
                    itemView.setText(buildStyledText(context, items[position], details[position]));
                }

                return itemView;
            }
        };
        itemLv.setAdapter(adapter);
        DensityUtil.adjustListView(itemLv);
        itemLv.setSelection(selected);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the dialog window is flagged fullscreen, which hides the status bar
            // while it is up.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (ActivityUtils.isActivityAlive(context))
            dialog.show();

        return dialog;
    }

    @Override
    public void showToast(@NonNull Context context, String msg) {
        // Plain text, type 0.
        showPrompt(context, msg, 0);
    }

    /**
     * Because && binds tighter than ||, the system toast is used when notifications are enabled
     * and overlays are allowed, when the overlay failed (state 10), or when either
     * AdFrequencyController flag is set. Every other case goes to the overlay window. The
     * notification check runs only while the state is -1, so its first result is kept.
     */
    @Override
    public void showPrompt(Context context, String msg, int type) {
        // Must run before queueToast so that the handler has a context for updateRewardView.
        cacheAppContext(context);
        if (-1 == notificationState) {
            notificationState = areNotificationsEnabled(context) ? 1 : 0;
            Log.i("prompt", "isNotificationEnabled = " + (notificationState != 0));
        }
        if (1 == notificationState && canDrawOverlays(context)
                || notificationState == 10
                || AdFrequencyController.useSystemToast() || AdFrequencyController.skipOverlayToast()) {
            displayToast(context, msg, type);
        } else {
            queueToast(context, msg, type);
        }
    }

    /**
     * Holds the manager weakly so pending messages do not keep it alive. Messages for a collected
     * manager are dropped.
     */
    private static class ToastHandler extends Handler {
        WeakReference<PromptManager> managerRef;

        public ToastHandler(PromptManager manager, Looper mainLooper) {
            super(mainLooper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PromptManager manager = managerRef.get();
            if (manager == null) return;
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // String.valueOf turns a null message into the text "null".
                    manager.updateRewardView(manager.appContext, String.valueOf(msg.obj), msg.arg1);
                    break;
                case MSG_HIDE_VIEWS:
                    manager.hideViews();
                    break;
                default:
                    break;
            }
        }
    }
}
