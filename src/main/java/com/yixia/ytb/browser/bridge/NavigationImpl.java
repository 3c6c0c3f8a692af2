/*
 * Implements the user-module API by turning its requests into activity launches, EventBus posts,
 * and calls into the player, share, download and statistics helpers. Some routes first check login
 * state or feature switches. When a check fails they post an event, return false, or fall back to
 * another screen. The ad, player-state, activity-ready and share-event callbacks are empty.
 * handleAction only updates interaction statistics.
 */
package com.yixia.ytb.browser.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovex.ad.AdItem;
import com.mirovex.event.ModuleEvent;
import com.leon.user.UserModuleDelegate;
import com.leon.user.base.SimpleFragmentActivity;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.WelcomeActivity;
import com.yixia.ytb.browser.appbase.SystemWebViewActivity;
import com.yixia.ytb.browser.launcher.DownloadHelper;
import com.yixia.ytb.browser.launcher.SchemeJumpHelper;
import com.yixia.ytb.browser.yong.YongActivity;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.feature.FeatureSwitch;
import com.yixia.ytb.playermodule.activity.EnterPlayerActivityBuilder;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.playermodule.activity.PlayerLauncher;
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager;
import com.yixia.ytb.playermodule.state.PlaybackSettings;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.recmodule.search.SearchActivity;
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment2;

import frame.bridge.component.user.UserModuleApi;
import framework.base.core.download.DownloadCallback;

import org.greenrobot.eventbus.EventBus;

import app.play.stats.PlayInteractionState;
import app.play.stats.PlayStatistics;
import app.player.extras.PlayerExtrasBusiness;
import app.net.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.yixia.tv.lab.system.IntentUtils;

public class NavigationImpl implements UserModuleApi {
    @Override
    public void openMainWithBundle(Context context, Bundle bundle) {
        Intent browserIntent = new Intent(context, MainActivity.class);
        browserIntent.putExtras(bundle);
        context.startActivity(browserIntent);
    }

    @Override
    public void openHome(Context context) {
        //首页

        Intent browserIntent = new Intent(context, MainActivity.class);
        // Opens the main screen with no extras.
        context.startActivity(browserIntent);
    }

    @Override
    public void openWelcome(Context context, Bundle bundle) {
        Intent browserIntent = new Intent(context, WelcomeActivity.class);
        // A null bundle is allowed here; the welcome screen then starts with no extras.
        if(bundle != null) {
            browserIntent.putExtras(bundle);
        }
        context.startActivity(browserIntent);
    }

    @Override
    public void openUserPage(Activity context, int actionType, Bundle extras) {
        // Only the "shareWay" int is taken from extras, and 0 is used when extras is null.
        UserModuleDelegate.getInstance().openUserFragment(context, actionType, extras != null ? extras.getInt("shareWay") : 0);
    }

    @Override
    public void openSubscribeFragment(Context context, int from) {
        // A logged-out user gets a PlaybackSettings event posted instead of the subscription page,
        // and nothing is opened.
        if (!KgUserInfo.getInstance().isLogin()) {
            //发送登录消息
            PlaybackSettings event = new PlaybackSettings();
            EventBus.getDefault().post(event);
            return;
        }
        Bundle bundle = new Bundle();
        // The caller's origin code reaches the subscription fragment under "key_from".
        bundle.putInt("key_from", from);

        CommonFragmentActivity.startFragment(context, SubscribeFragment2.class, bundle);
    }

    @Override
    public void openSystemWebView(Activity context, String url, Bundle bundle) {
        // With a null bundle the title is null and both animation resources are 0. Missing keys
        // give the same defaults through Bundle's getters.
        SystemWebViewActivity.start(context, url,
                bundle != null ? bundle.getString("title") : null, bundle != null ? bundle.getInt("enterAniRes") : 0, bundle != null ? bundle.getInt("exitAniRes") : 0);
    }

    @Override
    public void openSimpleFragment(Context context) {
        // Fragment code 5 selects which fragment SimpleFragmentActivity shows.
        SimpleFragmentActivity.startWithFragment(context, 5);
    }

    @Override
    public void openSchemeJump(Activity context, String scheme, int requestCode) {
        // A null parse result ends the call. If the helper already handled the scheme, nothing
        // more happens. Otherwise the parsed params go to MainActivity under "bundle_scheme_jump",
        // launched without animation.
        SchemeJumpHelper.SchemeParams params = SchemeJumpHelper.parseSchemeJump(context, scheme, requestCode);
        if (params == null) {
            return;
        }
        if (!params.handled) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("bundle_scheme_jump", params);
            IntentUtils.startActivitySafely(context, intent);
            return;
        }
    }

    @Override
    public void openShare(Activity activity, ShareBean shareBean) {
        Intent intent = new Intent(activity, SimpleFragmentActivity.class);
        // Code 20 picks the share fragment, which reads the ShareBean from "params_sharebean".
        intent.putExtra("fragmentWho", 20);
        intent.putExtra("params_sharebean", shareBean);
        activity.startActivity(intent);
    }

    @Override
    public void openYong(Context context) {
        YongActivity.Companion companion = YongActivity.Companion;
        // Starts the Yong screen on its home page with 0 as the last argument.
        companion.start(context, companion.getHomePage(), 0);
    }

    @Override
    public void postEvent(int type, int state, Bundle params) {
        ModuleEvent event = new ModuleEvent(type, state);
        // Extras are attached only when given, so the event carries just type and state otherwise.
        if (params != null) {
            event.setExtras(params);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void openDownloadedVideos(Activity activity, Map<String, ArrayList<Object>> dataMap, int index) {
        List<BbMediaItem> list = new ArrayList<>();
        // Each map value is a list whose index 7 holds the media item JSON and index 1 the local
        // file path. Entries whose JSON yields null are skipped. The index argument is passed
        // unchanged as a position in this filtered list.
        for (Map.Entry<String, ArrayList<Object>> entry : dataMap.entrySet()) {
            ArrayList<Object> infos = entry.getValue();
            BbMediaItem bbMediaItem = GsonUtils.fromJson(String.valueOf(infos.get(7)), BbMediaItem.class);
            if (bbMediaItem != null) {
                // Both statistic sources are set to 10, the same code given to
                // PlayerLauncher.Builder below.
                bbMediaItem.setStatisticFromSource(10);
                bbMediaItem.setStatisticOriginFromSource(10);
                bbMediaItem.setLocalVideoPath(String.valueOf(infos.get(1)));//视频地址
                list.add(bbMediaItem);
            }
        }
        new PlayerLauncher.Builder(activity, 10)
                .setPlayIndex(index)
                .setPlayList(list)
                .build().launch();
    }

    @Override
    public boolean dispatchToMain(Context context, int eventType, Bundle bundle) {
        // It dispatches only when home play is enabled and the context is MainActivity. Returning
        // false tells the caller the event was not taken.
        if (!FeatureSwitch.isHomePlayEnabled() || !(context instanceof MainActivity)) {
            return false;
        }
        return ((MainActivity)context).dispatchEvent(context, eventType, bundle);
    }

    @Override
    public void setWatchLater(String sid, boolean toAdd) {
        PlayerExtrasBusiness.operationWatchLater(sid, toAdd);
    }

    @Override
    public void likeShare(ShareBean shareBean, boolean isLiked) {
        // A null ShareBean changes nothing.
        if (shareBean != null) {
            PlayerExtrasBusiness.setLike(shareBean.getShareId(), isLiked);
        }
    }


    @Override
    public void playItem(Context context, BbMediaItem bbMediaItem) {
        // A null item is ignored; otherwise the player opens with autoplay on.
        if (bbMediaItem == null) return;
        new EnterPlayerActivityBuilder.Builder(context)
                .setAutoPlay(true)
                .setMediaItem(bbMediaItem)
                .build().start();
    }

    @Override
    public void openPlayer(Activity context, int playFrom, List<BbMediaItem> videoList,
                           int currentPosition, String clickRef, Bundle extras) {
        // With home play enabled, square playback on the main screen is tried first. The full
        // player starts only when playInSquare returns false. Because of short-circuiting,
        // videoList.get(currentPosition) is evaluated only when the switch is on.
        if (FeatureSwitch.isHomePlayEnabled()
                && PlayerDelegateManager.getInstance().playInSquare(context, videoList.get(currentPosition) ,extras)) {
            return;
        }
        PlayerActivityV3.Companion.launch(context, playFrom, videoList, currentPosition, clickRef, extras);
    }


    @Override
    public void openSearch(Activity activity, int from, String str) {
        Intent intent = new Intent(activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("searchContent", str);
        intent.putExtras(bundle);
        IntentUtils.startActivitySafely(activity, intent);
    }

    @Override
    public Long[] getPlayAndLoadDurations(String bvid) {
        // Returns two entries: play duration first, then load duration, both looked up by the same
        // id.
        return new Long[]{ PlayStatistics.getInstance().getPlayDurationFor(bvid), PlayStatistics.getInstance().getLoadDurationFor(bvid)};
    }



    @Override
    public void downloadShare(Activity activity, int type, ShareBean shareBean, DownloadCallback delegate) {
        DownloadHelper.downloadShared(activity, type, shareBean, delegate);
    }

    @Override
    public void onAdRendered(View adView, Context context, AdItem ad, int bindMode) {

    }

    @Override
    public void onAdBound(View adView, AdItem ad) {

    }

    @Override
    public void onAdLoaded(AdItem ad, int error) {

    }

    @Override
    public boolean isEnabled() {
        // Always reports enabled.
        return true;
    }

    @Override
    public void onAdShown(Activity activity, AdItem ad, BbMediaItem mediaItem, View anchor) {

    }

    @Override
    public void onPlayerStateChanged(Context context, boolean active, int reason) {

    }

    @Override
    public void onActivityReady(Activity activity) {

    }


    @Nullable
    @Override
    public Object handleAction(@NonNull String actionId, @Nullable Context context, int arg1, int arg2, @Nullable Object objArg) {
        // For "_statistic_favorite", arg1 equal to 1 marks favorited and any other value unmarks
        // it. "_statistic_share" records a share. Every id returns null.
        switch (actionId) {
            case "_statistic_favorite":
                PlayInteractionState.getInstance().setFavorited(arg1==1);
                break;
            case "_statistic_share":
                PlayInteractionState.getInstance().markShared();
                break;
        }
        return null;
    }

    @Override
    public void onShareEvent(int msgType, ShareBean shareBean) {

    }
}
