package com.lanveto.push;

import android.content.Context;

/**
 * One push channel's message handling: takes its messages (handlerMsg) and passes them to the
 * attached IPushView.
 */
public interface IMsgPresenter<T> {

    void stop();

    void init(Context context);

    void resume();

    void attachView(IPushView iPushView);

    void onClickMsg(String msg);

    IMsgParser getMsgParser();

    void handlerMsg(T msg);

    void reportClientState(int type);

    void onResume(Context context);

    void onPause(Context context);

    int getVersionCode();

    String getVersionName();
}
