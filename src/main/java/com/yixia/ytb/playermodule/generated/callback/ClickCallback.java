package com.yixia.ytb.playermodule.generated.callback;

import android.view.View;

/**
 * The data binding click callback (normally generated): a view click is handed to the binding with
 * the id of the view's callback.
 */
public final class ClickCallback implements View.OnClickListener {

  public interface CallbackHandler {
    void onClick(int sourceId, View callbackArg_0);
  }

  private final CallbackHandler mListener;
  private final int mSourceId;

  public ClickCallback(CallbackHandler listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }
}
