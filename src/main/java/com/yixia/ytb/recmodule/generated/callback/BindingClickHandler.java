package com.yixia.ytb.recmodule.generated.callback;

import android.view.View;

/**
 * The click listener a binding sets on its views: it hands the click to the binding with the number
 * the binding gave it, so one handler method serves several views.
 */
public final class BindingClickHandler implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public BindingClickHandler(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    public interface Listener extends ClickHandler {
    }
}
