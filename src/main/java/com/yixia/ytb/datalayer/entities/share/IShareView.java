/*
 * Contract for a share panel that takes a ShareBean, a media item and a clicked view; tapped
 * targets are reported through OnShareEventListener as a ShareWay, and hiding is reported through
 * ShareViewCallback.
 */
package com.yixia.ytb.datalayer.entities.share;

import android.view.View;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

public interface IShareView {
    void show();

    boolean isShowing();

    public void hitItem(int... action);

    void setOnShareEventListener(OnShareEventListener listener);

    void setShareViewCallback(ShareViewCallback shareViewCallback);

    void setShareBean(ShareBean shareBean);

    void setClickShareImage(View clickShareImage);

    void setBbVideoItem(BbMediaItem videoItem);

    public interface ShareViewCallback {
        public void onShareViewHide();
    }

    public interface OnShareEventListener {
        void onShareItemClicked(ShareWay which);
    }
}
