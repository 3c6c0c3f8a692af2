package com.leon.user.engineer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.base.BaseListAdapter;
import com.mirovex.base.BaseListViewModel;
import com.mirovex.base.PageResult;
import com.mirovex.event.DeleteEvent;
import com.mirovex.event.LoginEvent;
import com.mirovex.event.LoginStatusEvent;
import com.mirovex.event.UserInfoUpdateEvent;
import com.mirovex.event.PlayFinishedEvent;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.recyclerview.BaseRecyclerAdapter;
import com.pelteno.view.BaseClickListener;
import com.leon.user.UserModuleDelegate;
import com.leon.user.activitys.ScanActivity;
import com.leon.user.base.BaseFragment;
import com.leon.user.base.SimpleFragmentActivity;
import com.leon.user.utils.AutoClearedValue;
import com.leon.user.utils.AutoClearedValues;
import com.leon.user.utils.CheckUpdateTools;
import com.leon.user.utils.MessageHelper;
import com.leon.user.viewmodel.HistoryViewModel;
import com.yixia.ytb.datalayer.entities.media.BbMediaExt;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.recmodule.search.history.SearchApi;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel;
import com.yixia.ytb.usermodule.R;
import com.yixia.ytb.usermodule.binding.FragmentUserHomeLyBinding;
import com.yixia.ytb.usermodule.binding.RectPlayItemBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.lib.base.common.config.AppFlags;
import base.component.ComponentCenter;
import platform.layer.component.mine.MineComponent;
import platform.layer.extensions.SpacingItemDecoration;
import app.blur.AppConstants;
import video.yixia.tv.lab.system.DensityUtil;
import video.yixia.tv.lab.utils.CollectionUtils;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u00af\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\b\u0006*\u0001n\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\br\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0017\u0010\b\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\n\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\n\u0010\u0005J\u000f\u0010\u000b\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u000b\u0010\u0005J\u000f\u0010\f\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\f\u0010\rJ;\u0010\u0013\u001a\u00020\u00032\u0006\u0010\u000f\u001a\u00020\u000e2\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u000e2\n\b\u0002\u0010\u0011\u001a\u0004\u0018\u00010\u000e2\n\b\u0002\u0010\u0012\u001a\u0004\u0018\u00010\u000eH\u0002\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u000f\u0010\u0015\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\u0015\u0010\rJ\u000f\u0010\u0016\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0016\u0010\u0005J#\u0010\u0019\u001a\u00020\u00032\u0014\u0010\u0018\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0017\u00a2\u0006\u0004\b\u0019\u0010\u001aJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020\u001bH\u0007\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020\u001fH\u0007\u00a2\u0006\u0004\b\u001d\u0010 J\u0017\u0010\"\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020!H\u0007\u00a2\u0006\u0004\b\"\u0010#J\u0017\u0010%\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020$H\u0007\u00a2\u0006\u0004\b%\u0010&J\u0017\u0010(\u001a\u00020\u00032\u0006\u0010'\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b(\u0010\tJ\u000f\u0010*\u001a\u00020)H\u0016\u00a2\u0006\u0004\b*\u0010+J-\u00103\u001a\u0004\u0018\u0001022\u0006\u0010-\u001a\u00020,2\b\u0010/\u001a\u0004\u0018\u00010.2\b\u00101\u001a\u0004\u0018\u000100H\u0016\u00a2\u0006\u0004\b3\u00104J!\u00106\u001a\u00020\u00032\u0006\u00105\u001a\u0002022\b\u00101\u001a\u0004\u0018\u000100H\u0016\u00a2\u0006\u0004\b6\u00107J\u0017\u00108\u001a\u00020\u00032\b\b\u0002\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b8\u0010\tJ\u0019\u0010:\u001a\u00020\u00032\b\u00109\u001a\u0004\u0018\u000102H\u0016\u00a2\u0006\u0004\b:\u0010;J\u001f\u0010>\u001a\u00020\u00062\b\u0010<\u001a\u0004\u0018\u00010\u000e2\u0006\u0010=\u001a\u00020)\u00a2\u0006\u0004\b>\u0010?J%\u0010C\u001a\u00020\u00062\u0006\u0010A\u001a\u00020@2\u0006\u00105\u001a\u0002022\u0006\u0010B\u001a\u00020)\u00a2\u0006\u0004\bC\u0010DR\"\u0010L\u001a\u00020E8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\bF\u0010G\u001a\u0004\bH\u0010I\"\u0004\bJ\u0010KR&\u0010O\u001a\u0012\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0003\u0018\u00010\u00178\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bM\u0010NR)\u0010W\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020R0Q0P8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\bS\u0010T\u001a\u0004\bU\u0010VR$\u0010_\u001a\u0004\u0018\u00010X8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\bY\u0010Z\u001a\u0004\b[\u0010\\\"\u0004\b]\u0010^R\u001e\u0010d\u001a\n\u0012\u0004\u0012\u00020a\u0018\u00010`8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bb\u0010cR+\u0010m\u001a\u00020e2\u0006\u0010f\u001a\u00020e8F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\bg\u0010h\u001a\u0004\bi\u0010j\"\u0004\bk\u0010lR\u0016\u0010q\u001a\u00020n8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\bo\u0010p\u00a8\u0006s", d2 = {"Lcom/leon/user/f/r;", "Lcom/leon/user/base/a;", "Landroid/view/View$OnClickListener;", "Lkotlin/a2;", "r5", "()V", "", "show", "s5", "(Z)V", "n5", "h5", "a5", "()Z", "", "from", "btnFrom", "loc", "videoId", "j5", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "i5", "o5", "Lkotlin/Function1;", "listener", "p5", "(Lkotlin/jvm/s/l;)V", "Lcom/mirovex/event/b0;", "event", "onLoginEvent", "(Lcom/mirovex/event/b0;)V", "Lcom/mirovex/event/c0;", "(Lcom/mirovex/event/c0;)V", "Lcom/mirovex/event/h;", "onDelHistory", "(Lcom/mirovex/event/h;)V", "Lcom/mirovex/event/n;", "onPlayFinishedEvent", "(Lcom/mirovex/event/n;)V", "hidden", "T2", "", "B4", "()I", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "N2", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "view", "i3", "(Landroid/view/View;Landroid/os/Bundle;)V", "t5", "v", "onClick", "(Landroid/view/View;)V", "permission", "requestCode", "b5", "(Ljava/lang/String;I)Z", "Landroid/content/Context;", "context", "offsetY", "f5", "(Landroid/content/Context;Landroid/view/View;I)Z", "Lcom/leon/user/viewmodel/HistoryViewModel;", "o8", "Lcom/leon/user/viewmodel/HistoryViewModel;", "d5", "()Lcom/leon/user/viewmodel/HistoryViewModel;", "m5", "(Lcom/leon/user/viewmodel/HistoryViewModel;)V", "historyViewModel", "l8", "Lkotlin/jvm/s/l;", "onHiddenChangedListener", "Landroidx/lifecycle/i0;", "", "Lcom/yixia/ytb/datalayer/entities/search/SearchHotKeyListWrapper;", "m8", "Lkotlin/w;", "e5", "()Landroidx/lifecycle/i0;", "hotTigLiveData", "Lcom/yixia/ytb/datalayer/entities/user/KgUserInfo;", "q8", "Lcom/yixia/ytb/datalayer/entities/user/KgUserInfo;", "g5", "()Lcom/yixia/ytb/datalayer/entities/user/KgUserInfo;", "q5", "(Lcom/yixia/ytb/datalayer/entities/user/KgUserInfo;)V", "userInfo", "Lcom/mirovex/base/BaseListAdapter;", "Lcom/yixia/ytb/datalayer/entities/media/BbMediaItem;", "n8", "Lcom/mirovex/base/BaseListAdapter;", "mAdapter", "Lcom/yixia/ytb/usermodule/c/c;", "<set-?>", "p8", "Lcom/leon/user/utils/AutoClearedValue;", "c5", "()Lcom/yixia/ytb/usermodule/c/c;", "l5", "(Lcom/yixia/ytb/usermodule/c/c;)V", "binding", "com/leon/user/f/r$a", "r8", "Lcom/leon/user/f/r$a;", "clickEvent", "<init>", "userModule_release"}, k = 1, mv = {1, 1, 15})
public final class UserHomeFragment extends BaseFragment implements View.OnClickListener {

    static final KProperty[] propertyRefs = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserHomeFragment.class, "binding",
            "getBinding()Lcom/yixia/ytb/usermodule/databinding/FragmentUserHomeLyBinding;", 0))};

    @NotNull
    public HistoryViewModel historyViewModel;
    private Function1<? super Boolean, Unit> onHiddenChangedListener;
    @NotNull
    private final Lazy hotTigLiveData = LazyKt.lazy(HotTigLiveDataFactory.INSTANCE);
    private BaseListAdapter<BbMediaItem> mAdapter;
    @Nullable
    private KgUserInfo userInfo;
    private HashMap<Integer, View> viewCache;
    @NotNull
    private final AutoClearedValue binding = AutoClearedValues.of(this);
    private final BaseClickListener clickEvent = new BaseClickListener() {
        @Override
        public void onViewClick(@Nullable View view) {
            UserHomeFragment.this.onClick(view);
        }
    };

    public static final BaseListAdapter getAdapter(UserHomeFragment fragment) {
        return fragment.mAdapter;
    }

    public static final void setAdapter(UserHomeFragment fragment, BaseListAdapter adapter) {
        fragment.mAdapter = adapter;
    }

    public static final void setRectVisibleFromPlay(UserHomeFragment fragment, boolean show) {
        fragment.setRectVisible(show);
    }

    private final boolean requireLogin() {
        KgUserInfo kgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUserInfo, "KgUserInfo.getInstance()");
        if (!kgUserInfo.isLogin()) {
            UserModuleDelegate.getInstance().startLogin(this.requireActivity(), 2, 20, null);
            return true;
        }
        return false;
    }

    private final void hideVipInfo() {
        ViewGroup vipPart = this.getBinding().vipPart;
        Intrinsics.checkNotNullExpressionValue(vipPart, "binding.vipPart");
        vipPart.setVisibility(View.GONE);
        ImageView headVip = this.getBinding().headVipIcon;
        Intrinsics.checkNotNullExpressionValue(headVip, "binding.headVip");
        headVip.setVisibility(View.GONE);

        TextView headPingShow = this.getBinding().headPingText;
        Intrinsics.checkNotNullExpressionValue(headPingShow, "binding.headPingShow");
        headPingShow.setVisibility(View.GONE);
        TextView headPingValue = this.getBinding().headPingText;
        Intrinsics.checkNotNullExpressionValue(headPingValue, "binding.headPingValue");
        headPingValue.setVisibility(View.GONE);

        RelativeLayout vpnLayout = this.getBinding().vpnBlock;
        Intrinsics.checkNotNullExpressionValue(vpnLayout, "binding.vpnBlock");
        vpnLayout.setVisibility(View.GONE);
    }

    private final boolean requireLoginFromContext() {
        KgUserInfo kgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUserInfo, "KgUserInfo.getInstance()");
        if (!kgUserInfo.isLogin()) {
            UserModuleDelegate.getInstance().startLogin(this.getContext(), 2, 20, null);
            return true;
        }
        return false;
    }

    private final void reportSettingClick(String from, String btnFrom, String loc, String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        if (btnFrom != null) {
            map.put("btnFrom", btnFrom);
        }
        if (loc != null) {
            map.put("loc", loc);
        }
        if (videoId != null) {
            map.put("videoId", videoId);
        }
        StatisticReporter.reportEvent("mystetting_click", map);
    }

    // Applies the default null values for the optional arguments selected by mask
    static void reportSettingClick$default(UserHomeFragment userHomeFragment, String from, String btnFrom, String loc, String videoId, int mask, Object marker) {
        userHomeFragment.reportSettingClick(from, (mask & 2) != 0 ? null : btnFrom, (mask & 4) != 0 ? null : loc, (mask & 8) != 0 ? null : videoId);
    }

    private final void showLoggedOutState() {
        TextView txt_edit = (TextView) this.getCachedView(R.id.txt_edit);
        Intrinsics.checkNotNullExpressionValue(txt_edit, "txt_edit");
        txt_edit.setVisibility(View.GONE);
        this.getBinding().headAvatar.setImageResource(R.mipmap.zl_head_default);
        this.getBinding().setNickName("立即登录");
        this.getBinding().setSignature("我的");
        TextView headPingValue = this.getBinding().headPingText;
        Intrinsics.checkNotNullExpressionValue(headPingValue, "binding.headPingValue");
        headPingValue.setText("联通 香港 71ms");
        this.hideVipInfo();
    }

    private final void showLoggedInState() {
        TextView txt_edit = (TextView) getCachedView(R.id.txt_edit);
        Intrinsics.checkNotNullExpressionValue(txt_edit, "txt_edit");
        txt_edit.setVisibility(View.VISIBLE);
        FragmentUserHomeLyBinding fragmentUserHomeLyBinding = this.getBinding();
        if (fragmentUserHomeLyBinding != null) {
            fragmentUserHomeLyBinding.setUserInfo(KgUserInfo.getInstance());
        }
        FragmentUserHomeLyBinding fragmentUserHomeLyBinding1 = this.getBinding();
        KgUserInfo kgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUserInfo, "KgUserInfo.getInstance()");
        fragmentUserHomeLyBinding1.setNickName(kgUserInfo.getNickName());
        fragmentUserHomeLyBinding1 = this.getBinding();
        kgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUserInfo, "KgUserInfo.getInstance()");
        fragmentUserHomeLyBinding1.setSignature(kgUserInfo.getSignature());
        TextView headPingValue = this.getBinding().headPingText;
        Intrinsics.checkNotNullExpressionValue(headPingValue, "binding.headPingValue");
        headPingValue.setText("联通 香港 71ms");
        ImageView headVip = this.getBinding().headVipIcon;
        Intrinsics.checkNotNullExpressionValue(headVip, "binding.headVip");
        headVip.setSelected(true);
        TextView headVipTitle = this.getBinding().headVipTitle;
        Intrinsics.checkNotNullExpressionValue(headVipTitle, "binding.headVipTitle");
        headVipTitle.setSelected(true);
        ViewGroup vipPart = this.getBinding().vipPart;
        Intrinsics.checkNotNullExpressionValue(vipPart, "binding.vipPart");
        vipPart.setSelected(true);
        TextView headVipAd = this.getBinding().headVipAdText;
        Intrinsics.checkNotNullExpressionValue(headVipAd, "binding.headVipAd");
        headVipAd.setSelected(true);
        TextView headVipFlow = this.getBinding().headVipFlowText;
        Intrinsics.checkNotNullExpressionValue(headVipFlow, "binding.headVipFlow");
        headVipFlow.setSelected(true);
        TextView headVipDown = this.getBinding().headVipDownText;
        Intrinsics.checkNotNullExpressionValue(headVipDown, "binding.headVipDown");
        headVipDown.setSelected(true);
        TextView headVipPlayCa = this.getBinding().headVipPlayText;
        Intrinsics.checkNotNullExpressionValue(headVipPlayCa, "binding.headVipPlayCa");
        headVipPlayCa.setSelected(true);
        ImageView headVipIs = this.getBinding().headVipIsIcon;
        Intrinsics.checkNotNullExpressionValue(headVipIs, "binding.headVipIs");
        headVipIs.setVisibility(View.VISIBLE);
        ImageView headVipNot = this.getBinding().headVipNotIcon;
        Intrinsics.checkNotNullExpressionValue(headVipNot, "binding.headVipNot");
        headVipNot.setVisibility(View.GONE);
        this.getBinding().executePendingBindings();
    }

    private final void showVersionInfo() {
        boolean debug = AppFlags.isDebugMode();
        String versionInfo = "";
        try {
            if (debug) {
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                PackageManager packageManager = context.getPackageManager();
                context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                packageManager = context.getPackageManager();
                context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                versionInfo = versionName + " (" + packageManager.getPackageInfo(context.getPackageName(), 0).versionCode + ')';
            } else {
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                PackageManager packageManager = context.getPackageManager();
                context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                Intrinsics.checkNotNullExpressionValue(versionName, "requireContext().package\u2026            ).versionName");
                versionInfo = versionName;
            }
        }
        catch (Exception exception) {
            // on failure the version text stays empty
        }
        TextView checkVersionInfoTxt = this.getBinding().checkVersionInfoText;
        Intrinsics.checkNotNullExpressionValue(checkVersionInfoTxt, "binding.checkVersionInfoTxt");
        checkVersionInfoTxt.setText(versionInfo);
    }

    private final void setRectVisible(boolean show) {
        int visibility = show ? 0 : 8;
        ViewGroup rectPart = this.getBinding().rectPart;
        Intrinsics.checkNotNullExpressionValue(rectPart, "binding.rectPart");
        rectPart.setVisibility(visibility);
        View line1 = this.getBinding().line1;
        Intrinsics.checkNotNullExpressionValue(line1, "binding.line1");
        line1.setVisibility(visibility);
        this.hideVipInfo();
    }

    public static void showNoticeIcon$default(UserHomeFragment userHomeFragment, boolean show, int mask, Object marker) {
        if ((mask & 1) != 0) {
            show = true;
        }
        userHomeFragment.showNoticeIcon(show);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_user_home_ly, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026ome_ly, container, false)");
        this.setBinding((FragmentUserHomeLyBinding) viewDataBinding);
        return this.getBinding().getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Function1<? super Boolean, Unit> function1 = this.onHiddenChangedListener;
        if (function1 != null) {
            function1.invoke(hidden);
        }
        if (!hidden) {
            RelativeLayout rl_top = (RelativeLayout) this.getCachedView(R.id.rl_top);
            Intrinsics.checkNotNullExpressionValue(rl_top, "rl_top");
            rl_top.setVisibility(View.GONE);
        }
    }

    public final boolean checkPermission(@Nullable String permission, int requestCode) {
        boolean granted;
        Context context = this.requireContext();
        Intrinsics.checkNotNull(permission);
        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            ActivityCompat.requestPermissions(this.requireActivity(), new String[]{permission}, requestCode);
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    @NotNull
    public final FragmentUserHomeLyBinding getBinding() {
        return (FragmentUserHomeLyBinding) this.binding.getValue(this, propertyRefs[0]);
    }

    @NotNull
    public final HistoryViewModel getHistoryViewModel() {
        HistoryViewModel historyViewModel = this.historyViewModel;
        if (historyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
        }
        return historyViewModel;
    }

    @NotNull
    public final MutableLiveData<List<SearchHotKeyListWrapper>> getHotTigLiveData() {
        return (MutableLiveData) this.hotTigLiveData.getValue();
    }

    public final boolean isViewVisible(@NotNull Context context, @NotNull View view, int offsetY) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        Point point = new Point();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "(context as Activity).windowManager");
        windowManager.getDefaultDisplay().getSize(point);
        int x = point.x;
        int y = point.y;
        Rect rect = new Rect(0, 0, x, y);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[1] = location[1] + DensityUtil.toPixelOffset(context, offsetY);
        view.setTag(Integer.valueOf(location[1]));
        return view.getLocalVisibleRect(rect);
    }

    @Nullable
    public final KgUserInfo getUserInfo() {
        return this.userInfo;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Function1<? super Boolean, Unit> function1 = this.onHiddenChangedListener;
        if (function1 != null) {
            function1.invoke(false);
        }
        HistoryViewModel viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[\u2026oryViewModel::class.java]");
        this.historyViewModel = viewModel;
        ((TextView) this.getCachedView(R.id.menu_see_later)).setOnClickListener(this.clickEvent);
        ((TextView) this.getCachedView(R.id.menu_down)).setOnClickListener(this.clickEvent);
        ((TextView) this.getCachedView(R.id.menu_zan)).setOnClickListener(this.clickEvent);
        ((TextView) this.getCachedView(R.id.menu_collect)).setOnClickListener(this.clickEvent);
        ((TextView) this.getCachedView(R.id.head_rect_title)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.night_block)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.teenager_block)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.vpn_block)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.setting_block)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.feedback_block)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.check_version_ly)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.rl_scan)).setOnClickListener(this.clickEvent);
        ((RelativeLayout) this.getCachedView(R.id.rl_kf)).setOnClickListener(this.clickEvent);
        this.showVersionInfo();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        BaseListAdapter<BbMediaItem> adapter = new BaseListAdapter<BbMediaItem>(context) {
            @NotNull
            private final Lazy reportedIds = LazyKt.lazy(StringSetFactory.INSTANCE);
            private final int maxCount = 11;

            @Override
            public boolean isFooter(int position) {
                return position == maxCount - 1;
            }

            @Override
            public void onBindFooter(@NotNull ViewDataBinding bind) {
                Intrinsics.checkNotNullParameter(bind, "bind");
                super.onBindFooter(bind);
                RectPlayItemBinding itemBinding = bind instanceof RectPlayItemBinding ? (RectPlayItemBinding) bind : null;
                if (itemBinding != null) {
                    TextView lookMoreBtn = itemBinding.lookMoreButton;
                    Intrinsics.checkNotNullExpressionValue(lookMoreBtn, "it.lookMoreBtn");
                    lookMoreBtn.setVisibility(View.VISIBLE);
                    itemBinding.setListener(UserHomeFragment.this);
                    ViewGroup historyContainer = itemBinding.root;
                    Intrinsics.checkNotNullExpressionValue(historyContainer, "bind.historyContainer");
                    historyContainer.setTag("history");
                    ProgressBar progressBar = itemBinding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "bind.progressBar");
                    progressBar.setVisibility(View.GONE);
                    View imageMask = itemBinding.imageMask;
                    Intrinsics.checkNotNullExpressionValue(imageMask, "bind.imageMask");
                    imageMask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return Math.min(maxCount, getDataList().size());
            }

            @Override
            public void bindItem(@NotNull ViewDataBinding bind, int position, @NotNull BbMediaItem data) {
                Intrinsics.checkNotNullParameter(bind, "bind");
                Intrinsics.checkNotNullParameter(data, "data");
                RectPlayItemBinding itemBinding = bind instanceof RectPlayItemBinding ? (RectPlayItemBinding) bind : null;
                if (itemBinding != null) {
                    itemBinding.setItem(data);
                    itemBinding.setListener(UserHomeFragment.this);
                    ViewGroup historyContainer = itemBinding.root;
                    Intrinsics.checkNotNullExpressionValue(historyContainer, "bind.historyContainer");
                    historyContainer.setTag(data);
                    itemBinding.executePendingBindings();
                }
                String id = data.getId();
                if (id == null) {
                    id = "";
                }
                // each item is reported only once
                if (!getReportedIds().contains(id)) {
                    getReportedIds().add(id);
                    StatisticReporter.getInstance().reportVideoItem(data, 8, "", String.valueOf(position), "", "0", "0", "");
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.yx_adapter_item_rect_play;
            }

            @NotNull
            public final HashSet<String> getReportedIds() {
                return (HashSet<String>) reportedIds.getValue();
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                BaseRecyclerAdapter dataAdapter = getAdapter(UserHomeFragment.this);
                if (dataAdapter != null) {
                    Iterable iterable = dataAdapter.getDataList();
                    if (iterable != null) {
                        int position = 0;
                        for (Object item : iterable) {
                            BbMediaItem mediaItem = (BbMediaItem) item;
                            Intrinsics.checkNotNullExpressionValue(mediaItem, "it");
                            mediaItem.setPosition(position);
                            position++;
                        }
                    }
                }
            }
        });
        this.mAdapter = adapter;
        this.getBinding().setClickListener(this);
        RecyclerView rectContent = this.getBinding().rectContent;
        Intrinsics.checkNotNullExpressionValue(rectContent, "binding.rectContent");
        rectContent.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));
        int spacing = DensityUtil.dip2px(this.requireContext(), 7);
        this.getBinding().rectContent.addItemDecoration(new SpacingItemDecoration(11, spacing, false));
        rectContent = this.getBinding().rectContent;
        Intrinsics.checkNotNullExpressionValue(rectContent, "binding.rectContent");
        rectContent.setAdapter(this.mAdapter);
        this.getBinding().rectContent.setAniLs(new androidx.databinding.adapters.ViewGroupBindingAdapter.OnAnimationEnd() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                RecyclerView.Adapter dataAdapter = getAdapter(UserHomeFragment.this);
                if (dataAdapter != null) {
                    dataAdapter.notifyDataSetChanged();
                }
            }
        });
        this.getHotTigLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<SearchHotKeyListWrapper>>() {
            @Override
            public final void onChanged(List<SearchHotKeyListWrapper> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    UserHomeFragment.this.getBinding().searchItemBinding.flipper.removeAllViews();
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    for (SearchHotKeyListWrapper wrapper : list) {
                        TextView hotWordView = new TextView(UserHomeFragment.this.getActivity());
                        hotWordView.setTextSize(13.0F);
                        hotWordView.setTextColor(Color.parseColor("#404D4C5E"));
                        hotWordView.setGravity(16);
                        hotWordView.setPadding(12, 0, 12, 0);
                        hotWordView.setText(wrapper.getWord());
                        UserHomeFragment.this.getBinding().searchItemBinding.flipper.addView(hotWordView);
                    }
                    UserHomeFragment.this.getBinding().searchItemBinding.flipper.startFlipping();
                }
            }
        });
        // the server's hot search words, as the search page gets them
        new SearchApi(DataLayerManager.companion.getInstance().getRemoteRepository()).getHotKeys(SearchViewModel.HOT_KEY_TYPE)
                .observe(this.getViewLifecycleOwner(), result -> {
                    if ("A0000".equals(result.getCode())) {
                        this.getHotTigLiveData().setValue(result.getData());
                    }
                });
        BaseListViewModel listViewModel = this.historyViewModel;
        if (listViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
        }
        listViewModel.getPageResult().observe(this.getViewLifecycleOwner(), new Observer<PageResult<List<BbMediaItem>>>() {
            @Override
            public final void onChanged(PageResult<List<BbMediaItem>> result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                if (Intrinsics.areEqual(result.getCode(), "A0000")) {
                    List<BbMediaItem> data = result.getData();
                    Intrinsics.checkNotNullExpressionValue(data, "it.data");
                    if (!data.isEmpty()) {
                        for (BbMediaItem item : result.getData()) {
                            item.setStatisticFromSource(20);
                        }
                        BaseRecyclerAdapter dataAdapter = getAdapter(UserHomeFragment.this);
                        if (dataAdapter != null) {
                            List list = dataAdapter.getDataList();
                            if (list != null) {
                                list.clear();
                            }
                        }
                        dataAdapter = getAdapter(UserHomeFragment.this);
                        if (dataAdapter != null) {
                            List list = dataAdapter.getDataList();
                            if (list != null) {
                                List<BbMediaItem> newData = result.getData();
                                Intrinsics.checkNotNullExpressionValue(newData, "it.data");
                                list.addAll(newData);
                            }
                        }
                        RecyclerView.Adapter recyclerAdapter = getAdapter(UserHomeFragment.this);
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        setRectVisibleFromPlay(UserHomeFragment.this, true);
                        return;
                    }
                }
                BaseRecyclerAdapter dataAdapter = getAdapter(UserHomeFragment.this);
                if (dataAdapter != null) {
                    List list = dataAdapter.getDataList();
                    if (list != null) {
                        list.clear();
                    }
                }
                RecyclerView.Adapter recyclerAdapter = getAdapter(UserHomeFragment.this);
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                setRectVisibleFromPlay(UserHomeFragment.this, false);
            }
        });
        this.setRectVisible(false);
        listViewModel = this.historyViewModel;
        if (listViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
        }
        listViewModel.loadFirstPage();
        KgUserInfo kgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUserInfo, "KgUserInfo.getInstance()");
        if (kgUserInfo.isLogin()) {
            this.showLoggedInState();
        } else {
            this.showLoggedOutState();
        }
        CheckUpdateTools.Companion companion = CheckUpdateTools.Companion;
        CheckUpdateTools checkUpdateTools = companion.getInstance();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        checkUpdateTools.checkVersionUpdate(this, activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showNoticeIcon$default(UserHomeFragment.this, false, 1, null);
                return Unit.INSTANCE;
            }
        });
        checkUpdateTools = companion.getInstance();
        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        checkUpdateTools.startUpdateFlow(9, activity, false);
        LinearLayout hotSearchLayout = this.getBinding().searchItemBinding.topLayout;
        if (hotSearchLayout != null) {
            hotSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    ViewFlipper hotWordFlipper = UserHomeFragment.this.getBinding().searchItemBinding.flipper;
                    View currentView = null;
                    if (hotWordFlipper != null) {
                        currentView = ViewGroupKt.get(hotWordFlipper, hotWordFlipper.getDisplayedChild());
                    }
                    if (currentView instanceof TextView) {
                        StatisticReporter.getInstance().reportClick("1");
                        UserModuleDelegate.getInstance().openSearch(UserHomeFragment.this.requireActivity(), UserHomeFragment.this.getPageType(), ((TextView) currentView).getText().toString());
                    }
                }
            });
        }
    }

    public final void setHistoryViewModel(@NotNull HistoryViewModel historyViewModel) {
        Intrinsics.checkNotNullParameter(historyViewModel, "<set-?>");
        this.historyViewModel = historyViewModel;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.check_version_ly) {
            this.showNoticeIcon(false);
            CheckUpdateTools checkUpdateTools = CheckUpdateTools.Companion.getInstance();
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            checkUpdateTools.requestUpdateCheck(16, activity, false);
        } else if (id == R.id.feedback_block) {
            SimpleFragmentActivity.launch(this.requireContext(), 13);
        } else if (id == R.id.head_title || id == R.id.txt_edit || id == R.id.head_icon) {
            reportSettingClick$default(this, "1", null, null, null, 14, null);
            if (!this.requireLoginFromContext()) {
                MineComponent mineComponent = (MineComponent) ComponentCenter.getInstance().getComponent("component.module.mine");
                if (mineComponent != null) {
                    mineComponent.openMine(this.requireActivity(), 1, 20);
                }
            }
        } else if (id == R.id.teenager_block) {
            MessageHelper.show(7);
            UserModuleDelegate.getInstance().openYong(this.getContext());
        } else if (id == R.id.night_block) {
            // the night mode entry has no action here
            return;
        } else if (id == R.id.setting_block) {
            reportSettingClick$default(this, "11", null, null, null, 14, null);
            SimpleFragmentActivity.launch(this.getActivity(), 5);
        } else if (id == R.id.menu_down) {
            reportSettingClick$default(this, "5", null, null, null, 14, null);
            SimpleFragmentActivity.launch(this.getActivity(), 14);
        } else if (id == R.id.menu_zan) {
            reportSettingClick$default(this, "8", null, null, null, 14, null);
            SimpleFragmentActivity.launch(this.requireActivity(), 9);
        } else if (id == R.id.menu_collect) {
            reportSettingClick$default(this, "7", null, null, null, 14, null);
            SimpleFragmentActivity.launch(this.requireActivity(), 8);
        } else if (id == R.id.vpn_block || id == R.id.head_ping_show) {
            if (view.getId() == R.id.vpn_block) {
                reportSettingClick$default(this, "10", null, null, null, 14, null);
            } else if (view.getId() == R.id.head_ping_show) {
                reportSettingClick$default(this, "2", null, null, null, 14, null);
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "\u8fde\u63a5\u52a0\u901f\u5668");
            bundle.putInt("enterAniRes", R.anim.right_enter);
            bundle.putInt("exitAniRes", R.anim.right_exit);
            UserModuleDelegate.getInstance().openSystemWebView(this.requireActivity(), AppConstants.INSTANCE.getHtmlVpn(), bundle);
        } else if (id == R.id.head_rect_title) {
            reportSettingClick$default(this, "3", String.valueOf(1), null, null, 12, null);
            SimpleFragmentActivity.launch(this.requireActivity(), 10);
        } else if (id == R.id.menu_see_later) {
            reportSettingClick$default(this, "4", null, null, null, 14, null);
            SimpleFragmentActivity.launch(this.requireActivity(), 23);
        } else if (id == R.id.history_container) {
            Object tag = view.getTag();
            BbMediaItem item = tag instanceof BbMediaItem ? (BbMediaItem) tag : null;
            if (item != null) {
                String btnFrom = String.valueOf(3);
                String mediaId = item.getMediaId();
                this.reportSettingClick("3", btnFrom, String.valueOf(item.getPosition()), mediaId);
                UserModuleDelegate delegate = UserModuleDelegate.getInstance();
                FragmentActivity activity = this.requireActivity();
                BaseRecyclerAdapter dataAdapter = this.mAdapter;
                List list = dataAdapter != null ? dataAdapter.getDataList() : null;
                int position = item.getPosition();
                BaseListViewModel listViewModel = this.historyViewModel;
                if (listViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                }
                delegate.openPlayer(activity, 20, list, position, String.valueOf(listViewModel.getCurrentPage()), null);
            }
            Object tagValue = view.getTag();
            String tagText = tagValue instanceof String ? (String) tagValue : null;
            if (tagText != null && Intrinsics.areEqual(tagText, "history")) {
                reportSettingClick$default(this, "3", String.valueOf(2), null, null, 12, null);
                SimpleFragmentActivity.launch(this.requireActivity(), 10);
            }
        } else if (id == R.id.rl_scan) {
            if (this.requireLogin()) {
                return;
            }
            if (this.checkPermission("android.permission.CAMERA", 291)) {
                this.startActivity(new Intent(this.requireContext(), ScanActivity.class));
            }
        } else if (id == R.id.rl_kf) {
            SimpleFragmentActivity.launch(this.requireActivity(), 27);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDelHistory(@NotNull DeleteEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        List<String> ids = event.ids;
        if (ids != null && !ids.isEmpty()) {
            for (String mediaId : ids) {
                BaseListAdapter<BbMediaItem> dataAdapter = this.mAdapter;
                if (dataAdapter != null) {
                    List<BbMediaItem> list = dataAdapter.getDataList();
                    if (list != null) {
                        Iterator<BbMediaItem> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            BbMediaItem bbMediaItem = iterator.next();
                            Intrinsics.checkNotNullExpressionValue(bbMediaItem, "it.next()");
                            if (Intrinsics.areEqual(bbMediaItem.getMediaId(), mediaId)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
        String keyword = event.keyword;
        if (keyword == null || keyword.length() <= 0) {
            keyword = null;
        }
        BaseListAdapter<BbMediaItem> dataAdapter = this.mAdapter;
        if (dataAdapter != null) {
            List<BbMediaItem> list = dataAdapter.getDataList();
            if (list != null) {
                Iterator<BbMediaItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    BbMediaItem bbMediaItem = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(bbMediaItem, "it.next()");
                    if (Intrinsics.areEqual(bbMediaItem.getMediaId(), keyword)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        if (this.mAdapter != null && this.mAdapter.isEmpty()) {
            this.setRectVisible(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(@NotNull LoginEvent loginEvent) {
        Intrinsics.checkNotNullParameter(loginEvent, "event");
        if (this.getView() == null) {
            return;
        }
        this.showLoggedInState();
        FragmentUserHomeLyBinding fragmentUserHomeLyBinding = this.getBinding();
        if (fragmentUserHomeLyBinding != null) {
            fragmentUserHomeLyBinding.executePendingBindings();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(@NotNull UserInfoUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.isAdded() && this.getView() != null) {
            this.showLoggedInState();
            this.getBinding().executePendingBindings();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(@NotNull LoginStatusEvent loginStatusEvent) {
        Intrinsics.checkNotNullParameter(loginStatusEvent, "event");
        if (this.isAdded() && this.getView() != null) {
            if (loginStatusEvent.getStatus() == 3) {
                this.showLoggedOutState();
                BaseListViewModel listViewModel = this.historyViewModel;
                if (listViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                }
                listViewModel.loadFirstPage();
            } else if (loginStatusEvent.getStatus() == 0) {
                this.showLoggedInState();
                BaseListViewModel listViewModel = this.historyViewModel;
                if (listViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                }
                listViewModel.loadFirstPage();
                FragmentUserHomeLyBinding fragmentUserHomeLyBinding = this.getBinding();
                if (fragmentUserHomeLyBinding != null) {
                    fragmentUserHomeLyBinding.executePendingBindings();
                }
            }
        }
    }

    public final void setOnHiddenChangedListener(@Nullable Function1<? super Boolean, Unit> function1) {
        this.onHiddenChangedListener = function1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPlayFinishedEvent(@NotNull PlayFinishedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BbMediaItem finishedVideo = event.finishedVideo;
        if (finishedVideo != null) {
            boolean played;
            if (this.isAdded()) {
                BbMediaItem video = event.finishedVideo;
                Intrinsics.checkNotNullExpressionValue(video, "event.finishedVideo");
                BbMediaExt bbMediaExt = video.getBbMediaExt();
                played = (bbMediaExt != null ? bbMediaExt.getEndDuration() : 0L) > 0L;
            } else {
                played = false;
            }
            if (!played) {
                finishedVideo = null;
            }
            if (finishedVideo != null) {
                ViewGroup rectPart = this.getBinding().rectPart;
                Intrinsics.checkNotNullExpressionValue(rectPart, "binding.rectPart");
                if (rectPart.getVisibility() == 8) {
                    this.setRectVisible(true);
                }
                BaseListAdapter<BbMediaItem> dataAdapter = this.mAdapter;
                if (dataAdapter != null) {
                    List<BbMediaItem> list = dataAdapter.getDataList();
                    if (list != null) {
                        finishedVideo.setStatisticFromSource(20);
                        if (!list.contains(finishedVideo)) {
                            list.add(0, finishedVideo);
                        } else {
                            list.remove(finishedVideo);
                            list.add(0, finishedVideo);
                        }
                    }
                }
                if (this.mAdapter != null) {
                    this.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public final void setUserInfo(@Nullable KgUserInfo kgUserInfo) {
        this.userInfo = kgUserInfo;
    }

    public final void showNoticeIcon(boolean show) {
        TextView textView = this.getBinding().checkVersionInfoText;
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.mipmap.ic_notice : 0, 0);
        }
    }

    @Override
    public int getPageType() {
        return 20;
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void setBinding(@NotNull FragmentUserHomeLyBinding fragmentUserHomeLyBinding) {
        Intrinsics.checkNotNullParameter(fragmentUserHomeLyBinding, "<set-?>");
        this.binding.setValue(this, propertyRefs[0], fragmentUserHomeLyBinding);
    }
}
