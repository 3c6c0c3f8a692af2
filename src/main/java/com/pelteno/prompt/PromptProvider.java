/*
 * Describes the prompt operations as abstract methods that a concrete provider implements, while
 * PromptRegistry supplies the instance the app uses. The concrete helpers at the end are thin
 * wrappers: each one turns a resource id into text where needed and then calls the abstract
 * showToast. Because of this, a subclass only has to implement showToast for all of those short
 * forms to work.
 */
package com.pelteno.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's prompts: toasts and the common dialogs. PromptRegistry hands out the provider in
 * use. The short forms the callers use all end in showToast or showPrompt.
 */
public abstract class PromptProvider {

    public abstract Dialog createConfirmDialog(Activity context, String title, String message, String okBtn,
                                               boolean isCanceled, DialogInterface.OnClickListener ok,
                                               DialogInterface.OnCancelListener cancel, DialogInterface.OnDismissListener dismiss);

    public abstract Dialog createLoadingDialog(Activity context, String message, boolean isCanceled,
                                               DialogInterface.OnCancelListener cancel);

    public abstract void showGoldToast(Context context, String msg);

    public abstract Dialog createSignSuccessDialog(Activity context, String message, boolean isCanceled,
                                                   DialogInterface.OnCancelListener cancel);

    /**
     * PromptDialogs.show calls this with a null title and isCanceled set to true, so
     * implementations must accept a null title.
     */
    public abstract Dialog createTipDialog(Activity context, String title, boolean isCanceled, String message,
                                           String okBtn, String cancelBtn, DialogInterface.OnClickListener ok,
                                           DialogInterface.OnClickListener cancel,
                                           DialogInterface.OnCancelListener cancelListener,
                                           DialogInterface.OnDismissListener dismiss);

    public abstract void showEditDialog(Activity context, String title, String message, String contextText,
                                        String okBtn, String cancelBtn, PromptManager.ConfirmCallback callback,
                                        DialogInterface.OnClickListener cancel);

    public abstract Dialog createSingleChoiceDialog(Activity context, String title, String[] items, int selected,
                                                    DialogInterface.OnClickListener callback);

    public abstract Dialog createSingleChoiceDialogDetailed(Activity context, String title, String[] items,
                                                            String[] details, int selected,
                                                            DialogInterface.OnClickListener callback);

    public abstract void showToast(Context context, String msg);

    /**
     * type 0 plain text, 1 gold reward, 2 gold text with icon, 3 long text at the top.
     */
    public abstract void showPrompt(Context context, String msg, int type);

    /**
     * Resolves the text through the given context before showing it, so a resource id that does
     * not exist fails here, before any toast is shown.
     */
    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * The two-argument forms of showPrompt never reach the typed showPrompt. They show a plain
     * toast through showToast, so an override of the typed showPrompt does not affect them.
     */
    public void showPrompt(Context context, String msg) {
        showToast(context, msg);
    }

    public void showPrompt(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * show, showMessage and showTextToast are aliases. Each one forwards the text unchanged to
     * showToast.
     */
    public void show(Context context, String msg) {
        showToast(context, msg);
    }

    public void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public void showTextToast(Context context, String msg) {
        showToast(context, msg);
    }
}
