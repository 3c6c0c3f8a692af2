/*
 * Base class holding a presenter that implements ActionHandler.
 */
package com.yixia.ytb.platformlayer.stack;

public abstract class PresenterHolder<T extends ActionHandler> {
    protected T presenter;

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }
}
