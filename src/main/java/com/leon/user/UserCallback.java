/*
 * Callback reporting an operation's success, failure message, cancellation or finish.
 */
package com.leon.user;

public interface UserCallback {
    void onSuccess();

    void onFailure(String msg);

    void onCancel();

    void onFinish();
}
