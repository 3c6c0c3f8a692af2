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
import com.yixia.ytb.usermodule.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import frame.bridge.component.share.ShareCallback;
import frame.bridge.component.user.UserModuleApi;
import frame.bridge.component.user.UserModuleService;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import video.yixia.tv.lab.system.IntentUtils;
import video.yixia.tv.lab.system.CommonUtils;

/**
 * Shared entry point of the user module. Most calls forward to the presenter set through
 * setPresenter. With no presenter they do nothing, or return a default.
 */
public class UserModuleDelegate extends PresenterHolder<UserModuleApi> implements UserModuleApi, UserModuleService {

    private static UserModuleDelegate instance;

    public static UserModuleDelegate getInstance() {
        // Created on the first call. The second check inside the lock covers threads that waited
        // while another thread created the instance.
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
        // False until a presenter is set.
        return presenter != null && presenter.isEnabled();
    }

    @Override
    public void logout(@NonNull Activity context, int loginRefer) {
        // The user state is cleared first. Listeners of the event (state 3) and the presenter's
        // onLogout then see a logged-out user.
        KgUserInfo.getInstance().logout();
        StatisticReporter.trackEvent("logout");
        EventBus.getDefault().post(new UserStateEvent(3, loginRefer));
        onLogout(context);
    }

    @Override
    public void refresh(Context context) {
        if (null != presenter) {
            presenter.refresh(context);
        }
    }

    @Override
    public void onLogout(Context context) {
        if (null != presenter) {
            presenter.onLogout(context);
        }
    }

    @Override
    public void onShare(int from, ShareBean shareBean) {
        if (null != presenter) {
            presenter.onShare(from, shareBean);
        }
    }

    @Override
    public void shareWithCallback(Activity activity, int shortUrl, final ShareBean shareBean, ShareCallback wechatShareCallBack) {
        if (null != presenter) {
            presenter.shareWithCallback(activity, shortUrl, shareBean, wechatShareCallBack);
        }
    }

    @Override
    public void openMedia(Context context, BbMediaItem mediaBean) {
        if (null != presenter) {
            presenter.openMedia(context, mediaBean);
        }
    }


    @Override
    public void onShareResult(ShareBean shareBean, boolean isSuccess) {
        if (null != presenter) {
            presenter.onShareResult(shareBean, isSuccess);
        }
    }

    @Override
    public void shareDirect(Activity context, ShareBean shareBean) {
        if (null != presenter) {
            presenter.shareDirect(context, shareBean);
        }
    }

    @Override
    public void openChannel(Context context, boolean isLandscape, int channel) {
        if (null != presenter) {
            presenter.openChannel(context, isLandscape, channel);
        }
    }

    @Override
    public void setPresenter(UserModuleApi presenter) {
        // Replaces any earlier presenter. Passing null makes the forwarding methods no-ops again.
        this.presenter = presenter;
    }

    @Override
    public void onProgress(Context context, int progress) {
        if (null != presenter) {
            presenter.onProgress(context, progress);
        }
    }

    @Override
    public void openPageByTag(Activity context, String tag, Bundle bundle) {
        if (null != presenter) {
            presenter.openPageByTag(context, tag, bundle);

        }
    }

    @Override
    public void onFollowChanged(String id, boolean isFollow) {
        if (null != presenter) {
            presenter.onFollowChanged(id, isFollow);
        }
    }

    @Override
    public void openMediaList(Activity activity, int fansCount, List<BbMediaItem> mediaBeans, int position, String tag, Bundle extParam) {
        if (null != presenter) {
            presenter.openMediaList(activity, fansCount, mediaBeans, position, tag, extParam);
        }
    }

    @Override
    public void onAdShown(AdItem adItem, int advertNum) {
        if (null != presenter) {
            presenter.onAdShown(adItem, advertNum);
        }
    }

    @Override
    public void onAdClick(Activity context, AdItem adItem, BbMediaItem media, View v) {
        if (null != presenter) {
            presenter.onAdClick(context, adItem, media, v);
        }
    }

    @Override
    public void openUserPage(Activity context, int from, String userId) {
        if (null != presenter) {
            presenter.openUserPage(context, from, userId);
        }
    }

    @Override
    public void onAdViewClick(View view, Context context, AdItem adItem, int secondary) {
        if (null != presenter) {
            presenter.onAdViewClick(view, context, adItem, secondary);
        }
    }

    @Override
    public void bindAdView(View v, AdItem advertItem) {
        if (null != presenter) {
            presenter.bindAdView(v, advertItem);
        }
    }

    @Override
    public void open(Context context, Bundle bundle) {
        if (null != presenter) {
            presenter.open(context, bundle);
        }
    }

    @Override
    public void navigate(Context context, Bundle bundle) {
        if (null != presenter) {
            presenter.navigate(context, bundle);
        }
    }

    @Override
    public Long[] getMediaStats(String mediaId) {
        if (null != presenter) {
            return presenter.getMediaStats(mediaId);
        }

        // Without a presenter, two zeros are returned. showShare reads indexes 0 and 1, so any
        // result needs at least two entries.
        return new Long[]{0L, 0L};
    }

    @Override
    public void openVideo(Activity context, String videoId, int recyclerViewPosition) {
        if (null != presenter) {
            presenter.openVideo(context, videoId, recyclerViewPosition);
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        if (null != presenter) {
            presenter.onActivityReady(activity);
        }
    }

    @Override
    public void openUserFragment(Activity context, int from, int shareWay) {
        // Works without a presenter.
        UserFragmentActivity.start(context, from, shareWay);
    }

    @Override
    public void openPage(Context context) {
        if (null != presenter) {
            presenter.openPage(context);
        }
    }

    @Override
    public void onLoginResult(int type, int loginRefer, Bundle bundle) {
        if (null != presenter) {
            // the bundle is not forwarded
            presenter.onLoginResult(type, loginRefer, null);
        }
    }

    @Override
    public void openWithData(@Nullable Activity activity, @NotNull Map<String, ArrayList<Object>> kgDatas, int extType) {
        if (null != presenter) {
            presenter.openWithData(activity, kgDatas, extType);
        }
    }

    @Override
    public void shareByType(int type, Activity activity, int from, ShareBean shareBean, ShareCallback wxCallBack) {
        // Only types 16 and 17 are handled. Any other type does nothing.
        switch (type) {
            case 16:
                shareWithCallback(activity, from, shareBean, wxCallBack);
                break;
            case 17:
                shareDirect(activity, shareBean);
        }
    }

    @Override
    public void startLogin(Context context, int fromType, int reqFansList, String hostId) {
        Bundle bundle = new Bundle();
        // The bundle carries reqFansList under "key_from".
        bundle.putInt("key_from", reqFansList);
        // Outside the main process, page 7 of SimpleFragmentActivity is opened. In the main
        // process the login transition screen opens instead, with the bottom animation applied
        // only when the context is an Activity.
        if (!CommonUtils.isInMainProcess(AppContext.getContext())) {
            SimpleFragmentActivity.start(context, 7, bundle);
        } else {
            Intent intent = new Intent(context, LoginTransitionActivity.class);
            intent.putExtras(bundle);
            IntentUtils.startActivity(context, intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit);
            }
        }
    }

    @Override
    @Nullable
    public Object handleResult(@NonNull String tag, @Nullable Context context, int requestCode, int resultCode, @Nullable Object shareBean) {
        // Null when no presenter is set.
        return null != presenter ? presenter.handleResult(tag, context, requestCode, resultCode, shareBean) : null;
    }

    @Override
    public void openFollowPage(Activity activity, int followType, Bundle bundle) {
        if (null != presenter) {
            presenter.openFollowPage(activity, followType, bundle);
        }
    }

    @Override
    public String getShareLink(ShareBean shareBean) {
        // Works without a presenter.
        return YxCommonShareUtils.getShareLink(shareBean);
    }

    @Override
    public boolean handleRequest(Context context, int requestCode, Bundle bundle) {
        // False when no presenter is set, so the request counts as not handled.
        return null != presenter && presenter.handleRequest(context, requestCode, bundle);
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
                // The chosen way is stored on the bean before sharing. For these ways no view is
                // returned.
                shareBean.setShareWay(shareWay);
                YxCommonShareUtils.share(activity, shareBean);
                break;
            default:
                view = ShareDialog.showShareDialog(activity, shareBean);
                // Without a presenter both counts are reported as 0.
                Long[] floats = getInstance().getMediaStats(shareBean.getVideoId());
                StatisticReporter.getInstance().reportShare(shareBean, floats[0], floats[1]);
                break;
        }
        return view;
    }

    public void restoreUserFromCache() {
        // The user is rebuilt from the cached JSON only when a token exists but the login flag is
        // off or the user id is empty. An empty or missing cache changes nothing.
        String userToken = KgUserInfo.getInstance().getToken();
        if (!TextUtils.isEmpty(userToken)) {
            if (!KgUserInfo.getInstance().isLogin() || TextUtils.isEmpty(KgUserInfo.getInstance().getUserId())) {
                String preUserStr = PrefsStore.getInstance().getString("kgUserPrimitiveData", null);
                if (!TextUtils.isEmpty(preUserStr)) {
                    ServerDataResult<UserInfoWrapper> preUserResult = (ServerDataResult<UserInfoWrapper>) GsonUtils.fromJson(preUserStr, new TypeToken<ServerDataResult<UserInfoWrapper>>() {
                    }.getType());
                    UserCacheUtils.Companion.updateUser(preUserResult, true);
                    // Marks the user just loaded as coming from the cache.
                    KgUserInfo.getInstance().setCache(true);
                }
            }
        }
    }
}
