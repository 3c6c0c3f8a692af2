/*
 * Declares the calls the user module makes into the app shell: opening pages, the player, search
 * and share screens, plus the ad, player-state and share-event callbacks it reports back. Because
 * it extends Component, an implementation can be handed out as a module's component, and through
 * ActionHandler it also takes actions of the platform's stack.
 */
package frame.bridge.component.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mirovex.ad.AdItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.platformlayer.stack.ActionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import frame.bridge.component.Component;
import framework.base.core.download.DownloadCallback;

/**
 * What the user module asks of the app shell (pages, player, share download, ad and statistic
 * hooks). The browser's NavigationImpl answers it; UserModuleDelegate forwards to it.
 */
public interface UserModuleApi extends Component, ActionHandler {

    void openMainWithBundle(Context context, Bundle bundle);

    void openHome(Context context);

    void openWelcome(Context context, Bundle bundle);

    void openUserPage(Activity context, int actionType, Bundle extras);

    void openSubscribeFragment(Context context, int from);

    void openSystemWebView(Activity context, String url, Bundle bundle);

    void openSimpleFragment(Context context);

    void openSchemeJump(Activity context, String scheme, int requestCode);

    void openShare(Activity activity, ShareBean shareBean);

    void openYong(Context context);

    void postEvent(int type, int state, Bundle params);

    void openDownloadedVideos(Activity activity, Map<String, ArrayList<Object>> dataMap, int index);

    /**
     * Unlike the open calls this returns a boolean, so the caller learns from the implementation
     * whether the event was taken.
     */
    boolean dispatchToMain(Context context, int eventType, Bundle bundle);

    void setWatchLater(String sid, boolean toAdd);

    void likeShare(ShareBean shareBean, boolean isLiked);

    void playItem(Context context, BbMediaItem bbMediaItem);

    void openPlayer(Activity context, int playFrom, List<BbMediaItem> videoList, int currentPosition,
                    String clickRef, Bundle extras);

    void openSearch(Activity activity, int from, String str);

    /**
     * The result is an array of boxed Long values, so an entry may be null; check each element
     * before unboxing it.
     */
    Long[] getPlayAndLoadDurations(String bvid);

    /**
     * The outcome is handed to the DownloadCallback's onSuccess rather than returned.
     */
    void downloadShare(Activity activity, int type, ShareBean shareBean, DownloadCallback delegate);

    void onAdRendered(View adView, Context context, AdItem ad, int bindMode);

    void onAdBound(View adView, AdItem ad);

    void onAdLoaded(AdItem ad, int error);

    boolean isEnabled();

    void onAdShown(Activity activity, AdItem ad, BbMediaItem mediaItem, View anchor);

    void onPlayerStateChanged(Context context, boolean active, int reason);

    void onActivityReady(Activity activity);

    void onShareEvent(int msgType, ShareBean shareBean);
}
