/*
 * Resolves a play request without any lookup: the request's source URL becomes the play URI as it
 * is, and the result goes to the dispatcher as a success, or as an error when the URL is empty.
 */
package app.play.core.control.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yixia.ytb.playermodule.R;

import player.control.PlayListener;
import player.control.PlayRequest;
import player.control.PlayResult;
import player.youtube.BasePlayLoader;

/**
 * 友源方视频寻源：直接播放请求所带的地址（本地文件优先，否则源地址）
 */
public class FriendsPlayLoader extends BasePlayLoader {

    public FriendsPlayLoader(@NonNull Context context, @NonNull PlayListener listener, boolean retry) {
        super(context, listener);
    }

    @Override
    protected void startPlay(@NonNull PlayRequest currentPlayVideo, @NonNull PlayResult result) {
        String uri = currentPlayVideo.getSourceUrl();
        // The mode is set before the check, so error results carry it too.
        result.setMode(player.control.PlayMode.Friends);
        // A null or empty URL gives error code -1 with the could-not-get-URI message, and no URI
        // is set.
        if (TextUtils.isEmpty(uri)) {
            result.setErrorCode(-1);
            result.setError(mContext.getResources().getString(R.string.play_tip_error_because_fail_get_uri));
            mResultDispatcher.dispatchError(currentPlayVideo, result);
            return;
        }
        result.setUri(uri);
        mResultDispatcher.dispatchSuccess(currentPlayVideo, result);
    }
}
