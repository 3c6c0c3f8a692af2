/*
 * Single front for the user module's calls. Most methods forward to a presenter installed through
 * setPresenter. While no presenter is set they do nothing, or return false, null or zero
 * durations. Some work is done here without a presenter: logout clears the user and posts an
 * event, and openMine, openUserFragment and startLogin open their screens directly. showShare and
 * shareByType choose a share path, getShareLink builds the link locally, and restoreUserFromCache
 * rebuilds login state from stored JSON. releaseModule clears the presenter, so forwarded calls
 * become no-ops until setPresenter runs again.
 */
package com.leon.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.PrefsStore;
import app.net.util.GsonUtils;

import com.mirovex.ad.AdItem;
import com.mirovex.event.UserStateEvent;
import com.mirovex.statistic.StatisticReporter;
import com.google.gson.reflect.TypeToken;
import com.leon.user.activitys.LoginTransitionActivity;
import com.leon.user.activitys.UserFragmentActivity;
import com.leon.user.base.SimpleFragmentActivity;
import com.leon.user.engineer.AccountFragment;
import com.leon.user.share.ShareDialog;
import com.leon.user.share.YxCommonShareUtils;
import com.leon.user.utils.UserCacheUtils;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.IShareView;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.stack.PresenterHolder;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.usermodule.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import framework.base.core.download.DownloadCallback;
import frame.bridge.component.user.UserModuleApi;
import frame.bridge.component.user.UserModuleService;
import platform.layer.component.mine.MineComponent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import video.yixia.tv.lab.system.IntentUtils;
import video.yixia.tv.lab.system.CommonUtils;

public class UserModuleDelegate extends PresenterHolder<UserModuleApi> implements UserModuleApi, UserModuleService, MineComponent {

    private static UserModuleDelegate instance;

    public static UserModuleDelegate getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (UserModuleDelegate.class) {
                if (instance == null) {
                    instance = new UserModuleDelegate();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean isEnabled() {
        // Reports false while no presenter is installed.
        return presenter != null && presenter.isEnabled();
    }

    @Override
    public void logout(@NonNull Activity context, int loginRefer) {
        // The user state is cleared first. Listeners of the event (state 3) and the home page the
        // presenter opens then see a logged-out user.
        KgUserInfo.getInstance().logout();
        StatisticReporter.trackEvent("logout");
        EventBus.getDefault().post(new UserStateEvent(3, loginRefer));
        // openHome needs a presenter; without one the user is still logged out and the event still
        // posted, but no screen opens.
        openHome(context);
    }

    @Override
    public void openYong(Context context) {
        // Same guard as the other forwarding methods: with no presenter the call is dropped
        // without error.
        if (null != presenter) {
            presenter.openYong(context);
        }
    }

    @Override
    public void openHome(Context context) {
        if (null != presenter) {
            presenter.openHome(context);
        }
    }

    @Override
    public void onShareEvent(int from, ShareBean shareBean) {
        if (null != presenter) {
            presenter.onShareEvent(from, shareBean);
        }
    }

    @Override
    public void downloadShare(Activity activity, int shortUrl, final ShareBean shareBean, DownloadCallback wechatShareCallBack) {
        if (null != presenter) {
            presenter.downloadShare(activity, shortUrl, shareBean, wechatShareCallBack);
        }
    }

    @Override
    public void playItem(Context context, BbMediaItem mediaBean) {
        if (null != presenter) {
            presenter.playItem(context, mediaBean);
        }
    }


    @Override
    public void likeShare(ShareBean shareBean, boolean isSuccess) {
        if (null != presenter) {
            presenter.likeShare(shareBean, isSuccess);
        }
    }

    @Override
    public void openShare(Activity context, ShareBean shareBean) {
        if (null != presenter) {
            presenter.openShare(context, shareBean);
        }
    }

    @Override
    public void onPlayerStateChanged(Context context, boolean isLandscape, int channel) {
        if (null != presenter) {
            presenter.onPlayerStateChanged(context, isLandscape, channel);
        }
    }

    @Override
    public void setPresenter(UserModuleApi presenter) {
        // presenter is the field held by PresenterHolder; null disables every forwarding method.
        this.presenter = presenter;
    }

    @Override
    public void releaseModule(Context context) {
        // Release only drops the presenter; the singleton itself stays and can be given a new
        // presenter.
        setPresenter(null);
    }

    @Override
    public void openSubscribeFragment(Context context, int progress) {
        if (null != presenter) {
            presenter.openSubscribeFragment(context, progress);
        }
    }

    @Override
    public void openSystemWebView(Activity context, String tag, Bundle bundle) {
        if (null != presenter) {
            presenter.openSystemWebView(context, tag, bundle);

        }
    }

    @Override
    public void setWatchLater(String id, boolean isFollow) {
        if (null != presenter) {
            presenter.setWatchLater(id, isFollow);
        }
    }

    @Override
    public void openPlayer(Activity activity, int fansCount, List<BbMediaItem> mediaBeans, int position, String tag, Bundle extParam) {
        if (null != presenter) {
            presenter.openPlayer(activity, fansCount, mediaBeans, position, tag, extParam);
        }
    }

    @Override
    public void onAdLoaded(AdItem adItem, int advertNum) {
        if (null != presenter) {
            presenter.onAdLoaded(adItem, advertNum);
        }
    }

    @Override
    public void onAdShown(Activity context, AdItem adItem, BbMediaItem media, View v) {
        if (null != presenter) {
            presenter.onAdShown(context, adItem, media, v);
        }
    }

    @Override
    public void openSearch(Activity context, int from, String userId) {
        if (null != presenter) {
            presenter.openSearch(context, from, userId);
        }
    }

    @Override
    public void onAdRendered(View view, Context context, AdItem adItem, int secondary) {
        if (null != presenter) {
            presenter.onAdRendered(view, context, adItem, secondary);
        }
    }

    @Override
    public void onAdBound(View v, AdItem advertItem) {
        if (null != presenter) {
            presenter.onAdBound(v, advertItem);
        }
    }

    @Override
    public void openMainWithBundle(Context context, Bundle bundle) {
        if (null != presenter) {
            presenter.openMainWithBundle(context, bundle);
        }
    }

    @Override
    public void openWelcome(Context context, Bundle bundle) {
        if (null != presenter) {
            presenter.openWelcome(context, bundle);
        }
    }

    @Override
    public Long[] getPlayAndLoadDurations(String mediaId) {
        if (null != presenter) {
            return presenter.getPlayAndLoadDurations(mediaId);
        }

        // Two zeros keep callers that read indexes 0 and 1, such as showShare, from failing when
        // no presenter exists.
        return new Long[]{0L, 0L};
    }

    @Override
    public void openSchemeJump(Activity context, String videoId, int recyclerViewPosition) {
        if (null != presenter) {
            presenter.openSchemeJump(context, videoId, recyclerViewPosition);
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        if (null != presenter) {
            presenter.onActivityReady(activity);
        }
    }

    /** The signed-in user's account page; "key_from" carries where it was opened from. */
    @Override
    public void openMine(Activity activity, int from, int source) {
        // The account page opens directly; source is not placed in the bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", from);
        CommonFragmentActivity.startFragment(activity, AccountFragment.class, bundle);
    }

    @Override
    public void openUserFragment(Activity context, int from, int shareWay) {
        UserFragmentActivity.start(context, from, shareWay);
    }

    @Override
    public void openSimpleFragment(Context context) {
        if (null != presenter) {
            presenter.openSimpleFragment(context);
        }
    }

    @Override
    public void postEvent(int type, int loginRefer, Bundle bundle) {
        if (null != presenter) {
            // the bundle is forwarded as given
            presenter.postEvent(type, loginRefer, bundle);
        }
    }

    @Override
    public void openDownloadedVideos(@Nullable Activity activity, @NotNull Map<String, ArrayList<Object>> kgDatas, int extType) {
        if (null != presenter) {
            presenter.openDownloadedVideos(activity, kgDatas, extType);
        }
    }

    @Override
    public void shareByType(int type, Activity activity, int from, ShareBean shareBean, DownloadCallback wxCallBack) {
        // Type 16 goes to downloadShare with from passed as its shortUrl argument. Type 17 opens
        // the share screen, and any other type does nothing.
        switch (type) {
            case 16:
                downloadShare(activity, from, shareBean, wxCallBack);
                break;
            case 17:
                openShare(activity, shareBean);
        }
    }

    @Override
    public void startLogin(Context context, int fromType, int reqFansList, String hostId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", reqFansList);
        // Outside the main process, login opens as SimpleFragmentActivity screen 7. In the main
        // process it goes through LoginTransitionActivity with the same bundle.
        if (!CommonUtils.isInMainProcess(AppContext.getContext())) {
            SimpleFragmentActivity.start(context, 7, bundle);
        } else {
            Intent intent = new Intent(context, LoginTransitionActivity.class);
            intent.putExtras(bundle);
            IntentUtils.startActivity(context, intent);
            // Only an Activity can override its transition, so a non-Activity context starts the
            // login screen with the default animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit);
            }
        }
    }

    @Override
    @Nullable
    public Object handleAction(@NonNull String tag, @Nullable Context context, int requestCode, int resultCode, @Nullable Object shareBean) {
        // Without a presenter no action is handled and null is returned.
        return null != presenter ? presenter.handleAction(tag, context, requestCode, resultCode, shareBean) : null;
    }

    @Override
    public void openUserPage(Activity activity, int followType, Bundle bundle) {
        if (null != presenter) {
            presenter.openUserPage(activity, followType, bundle);
        }
    }

    @Override
    public String getShareLink(ShareBean shareBean) {
        // Built locally, so a link is available even when no presenter is installed.
        return YxCommonShareUtils.getShareLink(shareBean);
    }

    @Override
    public boolean dispatchToMain(Context context, int requestCode, Bundle bundle) {
        // False whenever no presenter is installed; otherwise the presenter decides.
        return null != presenter && presenter.dispatchToMain(context, requestCode, bundle);
    }

    @Override
    @Nullable
    public IShareView showShare(@NonNull Activity activity, int shareWay, @NonNull ShareBean shareBean) {
        IShareView view = null;
        // share ways 1 to 7 share directly, any other opens the share dialog
        switch (shareWay) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // The chosen way is written onto the bean before sharing, since the share call
                // takes only the activity and the bean.
                shareBean.setShareWay(shareWay);
                YxCommonShareUtils.share(activity, shareBean);
                break;
            default:
                view = ShareDialog.showShareDialog(activity, shareBean);
                // getInstance() is this same object. Durations are 0 and 0 without a presenter,
                // and only the dialog path reports them.
                Long[] floats = getInstance().getPlayAndLoadDurations(shareBean.getVideoId());
                StatisticReporter.getInstance().reportShare(shareBean, floats[0], floats[1]);
                break;
        }
        return view;
    }

    /**
     * Acts only when a token exists but the user is not marked logged in or has no user id. It
     * then parses the stored "kgUserPrimitiveData" JSON, applies it as user info and flags the
     * user as restored from cache. A missing or empty stored value leaves the state unchanged.
     */
    public void restoreUserFromCache() {
        String userToken = KgUserInfo.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            if (!KgUserInfo.getInstance().isLogin() || TextUtils.isEmpty(KgUserInfo.getInstance().getUserId())) {
                String preUserStr = PrefsStore.getInstance().getString("kgUserPrimitiveData", null);
                if (!TextUtils.isEmpty(preUserStr)) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                    // ServerDataResult of UserInfoWrapper rather than plain maps.
                    ServerDataResult<UserInfoWrapper> preUserResult = (ServerDataResult<UserInfoWrapper>) GsonUtils.fromJson(preUserStr, new TypeToken<ServerDataResult<UserInfoWrapper>>() {
                    }.getType());
                    UserCacheUtils.Companion.parseUserInfo(preUserResult, true);
                    KgUserInfo.getInstance().setCache(true);
                }
            }
        }
    }
}
