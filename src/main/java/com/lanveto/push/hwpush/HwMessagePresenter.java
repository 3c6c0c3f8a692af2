/*
 * Presents HMS messages. It keeps the context from init and the view from attachView, and
 * handlerMsg shows each message on that view from the main thread. The lifecycle, click and
 * state-report hooks do nothing, and both version methods return a fixed 252300.
 */
package com.lanveto.push.hwpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanveto.push.BaseMsgParser;
import com.lanveto.push.IMessage;
import com.lanveto.push.IMsgParser;
import com.lanveto.push.IMsgPresenter;
import com.lanveto.push.IPushView;
import com.lanveto.util.Unobfuscatable;

/**
 * 华为推送消息处理
 */
public class HwMessagePresenter implements IMsgPresenter<IMessage<String>>, Unobfuscatable {
    public static final String TAG = "HwPush";
    private IPushView mPushView;
    private Context mContext;
    /**
     * Bound to the main looper so showMsg runs on the UI thread even when handlerMsg is called
     * from a push service or a background thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void stop() {

    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void resume() {

    }

    @Override
    public void attachView(IPushView iPushView) {
        mPushView = iPushView;
    }

    @Override
    public void onClickMsg(String msg) {

    }

    @Override
    public IMsgParser getMsgParser() {
        return new BaseMsgParser<IMessage>();
    }

    @Override
    public void handlerMsg(final IMessage iMessage) {
        // A message that arrives before attachView, or after the view is set to null, is dropped
        // rather than queued.
        if(mPushView != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task because attachView may set the view to
                    // null between posting and running.
                    if(mPushView != null) {
                        mPushView.showMsg(mContext, iMessage);
                    }
                }
            });
        }
    }

    @Override
    public void reportClientState(int type) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public int getVersionCode() {
        return 252300;
    }

    @Override
    public String getVersionName() {
        return "252300";
    }
}
