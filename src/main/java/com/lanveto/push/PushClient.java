package com.lanveto.push;

import android.content.Context;
import android.util.SparseArray;

import com.lanveto.push.hwpush.HwMessagePresenter;

/**
 * Entry of the push library: every channel (1 Xiaomi, 3 Huawei) hands its messages, clicks and
 * tokens here. init gives it the app's IPushView, the device id that the channels use as alias and
 * the callback that binds new tokens. A channel with a presenter gets its messages through it; the
 * others go straight to the view.
 */
public class PushClient {
    private static final String TAG = "PushClient";
    private static volatile PushClient sInstance;

    private final SparseArray<IMsgPresenter> mPresenters = new SparseArray<>();
    private Context mContext;
    private IPushView mPushView;
    private String mUdid;
    private RegisterCallback mRegisterCallback;

    /**
     * Told when a channel has registered this device and has a token for it.
     */
    public interface RegisterCallback {
        void onRegisterSucc(int type, String token);
    }

    public static PushClient shared() {
        if (sInstance == null) {
            synchronized (PushClient.class) {
                if (sInstance == null) {
                    sInstance = new PushClient();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context, String udid, IPushView pushView, RegisterCallback callback) {
        mContext = context.getApplicationContext();
        mUdid = udid;
        mPushView = pushView;
        mRegisterCallback = callback;
        mPresenters.clear();
        IMsgPresenter hw = new HwMessagePresenter();
        hw.init(mContext);
        hw.attachView(pushView);
        mPresenters.put(3, hw);
    }

    public String getUdid() {
        return mUdid;
    }

    public void onReceiverMsgBefore(int type, String info) {
        if (L.isDebug()) {
            L.d(TAG, "message arriving, type " + type + " " + info);
        }
    }

    @SuppressWarnings("unchecked")
    public void onReceiverMsg(Context context, IMessage msg) {
        if (msg == null) {
            return;
        }
        IMsgPresenter presenter;
        IPushView view;
        synchronized (this) {
            presenter = mPresenters.get(msg.getType());
            view = mPushView;
        }
        if (presenter != null) {
            presenter.handlerMsg(msg);
        } else if (view != null) {
            view.showMsg(context, msg);
        } else {
            onReceiverErrMsg(msg.getType(), "no push view");
        }
    }

    public void onReceiverErrMsg(int type, String err) {
        L.e(TAG, "message error, type " + type + ": " + err);
    }

    public void onRegisterSucc(int type, String token) {
        if (L.isDebug()) {
            L.d(TAG, "registered, type " + type + " token " + token);
        }
        RegisterCallback callback = mRegisterCallback;
        if (callback != null) {
            callback.onRegisterSucc(type, token);
        }
    }

    public void onRegisterError(int type) {
        L.e(TAG, "register failed, type " + type);
    }

    public void onClickMsg(int type, String msgId) {
        IMsgPresenter presenter;
        synchronized (this) {
            presenter = mPresenters.get(type);
        }
        if (presenter != null) {
            presenter.onClickMsg(msgId);
        }
    }
}
