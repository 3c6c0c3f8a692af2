package player.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.play.stats.PlayPreCache;
import com.daldevik.player.bean.VideoModel;
import com.daldevik.player.impl.ExtendedPlayer;
import com.daldevik.player.impl.PlayerControl;

/**
 * Tracks the last opened player and whether it reported an error. It is built with no callback, so
 * results and errors from the base class reach no listener.
 */
public class ErrorTrackingController extends PlayerController implements PlayerControl.ErrorListener
{

    protected ExtendedPlayer currentView;
    private boolean errorReceived = false;

    public ErrorTrackingController(@NonNull Context context,
                                   com.daldevik.player.facade.PlayMode sourceType) {
        super(context, sourceType, null);
    }

    @Override
    public boolean onError3(PlayerControl player, int w, int h)
    {
        // Stays set until the next startPlay or release2.
        errorReceived = true;
        return true;
    }


    @Override
    protected ExtendedPlayer doPlay(@Nullable PlayResult result, @NonNull String uri, boolean isAd)
    {
        currentView = super.doPlay(result, uri, isAd);
        if (currentView != null) {
            currentView.setOnErrorListener(this);
        }
        return currentView;
    }

    @Override
    public void startPlay(@NonNull VideoModel player,
                          @Nullable Bundle options) {
        errorReceived = false;
        // Pre-cache state is reset before the base class rebuilds the request.
        PlayPreCache.getInstance().reset();
        super.startPlay(player, options);
    }

    public boolean isPlayingMedia(String mediaId)
    {
        // A null mediaId never matches, because the burden stores a null id as an empty string.
        return currentView != null && !errorReceived && currentView.getBurden() != null && TextUtils.equals(mediaId, currentView.getBurden().getString("_mediaId"));
    }

    @Override
    protected boolean isPreCacheEnabled()
    {
        return true;
    }

    /**
     * The player is released only when asked; the reference is dropped either way.
     */
    public void release2(boolean releaseErrorVideoView)
    {
        reset2();
        if (releaseErrorVideoView && currentView != null){
            currentView.release(true);
        }
        errorReceived = false;
        currentView = null;
    }
}
