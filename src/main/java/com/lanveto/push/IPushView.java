package com.lanveto.push;

import android.content.Context;

/**
 * The app side of the push library: shows a message that arrived.
 */
public interface IPushView {

    void showMsg(Context context, IMessage msg);
}
