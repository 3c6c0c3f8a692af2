/*
 * Builds an engineer-mode debug screen that shows device and account identifiers, copies them on
 * tap, swaps the device UDID, opens two test screens and flips persisted debug flags. The fragment
 * inflates its layout, then onViewCreated calls initViews, which fills the info rows through
 * updateDeviceInfo and wires one SwitchView per flag through the setup methods. Each switch writes
 * its value to PrefsStore, and most also mirror it into AppFlags so it takes effect in the running
 * process. All view access goes through findCachedView, whose id-to-view cache is cleared in
 * onDestroyView. The pref key "engineer_mode_back_up_uuid" links revertUuid, which writes it, to
 * updateDeviceInfo, which reads it to label the UDID.
 */
package com.leon.user.engineer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelteno.prompt.PromptRegistry;
import com.pelteno.view.SwitchView;
import com.leon.user.TestActivity;
import com.leon.user.activitys.UserFragmentActivity;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;

import app.blur.ChannelUtil;
import app.core.lib.base.common.ServerConfig;
import app.core.lib.base.common.config.AppFlags;
import app.core.lib.base.common.utils.CommonUtilsWrapper;
import app.device.PrefsStore;
import app.net.interceptors.ClientManager;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.CommonUtils;

public final class EngineerModeFragment extends Fragment implements View.OnClickListener {
    /**
     * Cache from view id (boxed Integer) to the View found for it. It is created lazily by
     * findCachedView and emptied in onDestroyView, so entries never outlive one view hierarchy.
     */
    private HashMap _$_findViewCache;

    /**
     * Shared by the onClick branches: puts the text on the clipboard, then shows a toast
     * confirming the copy.
     */
    private final void copyToClipboard(String txt) {
        CommonUtils.copyToClipboard(getContext(), txt);
        PromptRegistry.getProvider().showToast(getContext(), "复制成功,可以去粘贴了");
    }

    @SuppressLint({"SetTextI18n"})
    private final void updateDeviceInfo() {
        // Picks the UDID label from the stored backup value. With no backup, the plain label is
        // used. If the current UDID equals the backup, the "original" marker is used; otherwise
        // the "random" marker. Example: revertUuid stores "A" while the UDID is "A", so the row
        // shows the original marker. After resetUuid changes the UDID to "B", the next refresh
        // finds "B" ≠ "A" and shows the random marker.
        String engineerBackUpUUID = PrefsStore.getInstance().getString("engineer_mode_back_up_uuid", (String) null);
        if (!TextUtils.isEmpty(engineerBackUpUUID)) {
            if (TextUtils.equals(CommonUtilsWrapper.getUDID(getContext()), engineerBackUpUUID)) {
                TextView deviceid_txt = (TextView) findCachedView(R.id.deviceid_txt);
                deviceid_txt.setText(getString(R.string.kg_uuid_str) + "（原始）: " + CommonUtilsWrapper.getUDID(getContext()));
            } else {
                TextView deviceid_txt2 = (TextView) findCachedView(R.id.deviceid_txt);
                deviceid_txt2.setText(getString(R.string.kg_uuid_str) + "（随机）: " + CommonUtilsWrapper.getUDID(getContext()));
            }
        } else {
            TextView deviceid_txt3 = (TextView) findCachedView(R.id.deviceid_txt);
            deviceid_txt3.setText(getString(R.string.kg_uuid_str) + " : " + CommonUtilsWrapper.getUDID(getContext()));
        }

        TextView token_txt = (TextView) findCachedView(R.id.token_txt);
        KgUserInfo kgUserInfo = KgUserInfo.getInstance();
        // The token is inserted into the kg_token_str format resource, so the row shows label and
        // value together.
        token_txt.setText(getString(R.string.kg_token_str, kgUserInfo.getToken()));

        StringBuilder userIdSf = new StringBuilder();
        KgUserInfo kgUserInfo2 = KgUserInfo.getInstance();
        // A logged-out user gets a placeholder in the format string instead of an id. onClick
        // checks login again so that this placeholder is never copied.
        if (!kgUserInfo2.isLogin()) {
            userIdSf.append(getString(R.string.kg_userid_str, "未登录"));
        } else {
            KgUserInfo kgUserInfo3 = KgUserInfo.getInstance();
            userIdSf.append(getString(R.string.kg_userid_str, kgUserInfo3.getUserId()));
        }
        // Android ID and device performance level are appended on new lines, so the single
        // userid_txt view shows three values. Tapping it still copies only the user id.
        StringBuilder append = userIdSf.append("\nAndroidID = ").append(CommonUtils.getAndroidId(requireContext()))
                .append("\n设备性能评级：").append(CommonUtilsWrapper.getDevicePerformanceLevel());
        TextView userid_txt = (TextView) findCachedView(R.id.userid_txt);
        userid_txt.setText(append.toString());
        TextView fudid_txt = (TextView) findCachedView(R.id.fudid_txt);
        // fudid is read from ClientManager with an empty default, so an unset value gives the
        // label with nothing after it.
        fudid_txt.setText(getString(R.string.kg_fudid_str, ClientManager.getInstance().getString("fudid", "")));
        TextView textView = (TextView) findCachedView(R.id.channle);
        // This is the only row that is null-checked; when the layout has no view with this id,
        // findCachedView returns null and the channel line is skipped.
        if (textView != null) {
            textView.setText("渠道号：" + ChannelUtil.getChannel(getContext()));
        }
    }

    /**
     * Must run only after the fragment's view exists, because findCachedView returns null while
     * getView() is null; onViewCreated guarantees this.
     */
    private final void initViews() {
        TextView title = (TextView) findCachedView(R.id.title);
        title.setText(getString(R.string.kg_engineer_mode));
        // The rows are filled before click listeners are attached, so a tap always copies or acts
        // on a populated row.
        updateDeviceInfo();
        ((TextView) findCachedView(R.id.deviceid_txt)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.fudid_txt)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.userid_txt)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.token_txt)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.reset_uuid_tx)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.revert_uuid_tx)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.test_model_enter_dev_tx)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.creach)).setOnClickListener(this);

        ((ImageView) findCachedView(R.id.title_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back arrow closes the whole host activity rather than popping the fragment.
                // The null check covers a fragment that is no longer attached.
                Activity activity = EngineerModeFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Each setup call first shows the stored state on its switch, then attaches a listener
        // that persists later changes. The calls are independent, so their order does not matter.
        setupDebugSwitch();
        setupNetEncryptionSwitch();
        setupTestEnvSwitch();
        setupVideoRecommendModeSwitch();
        setupVideoRecommendationSwitch();
        setupNotUseHttpsSwitch();
        setupNewUserSwitch();
    }

    /**
     * Generates a new UDID and labels it as random straight away, without consulting the backup
     * pref. The backup is left as it was, so revertUuid can still restore the original.
     */
    private final void resetUuid() {
        CommonUtilsWrapper.resetUDID(getContext());
        TextView deviceid_txt = (TextView) findCachedView(R.id.deviceid_txt);
        deviceid_txt.setText(getString(R.string.kg_uuid_str) + "（随机）: " + CommonUtilsWrapper.getUDID(getContext()));
    }

    /**
     * Restores the original UDID, then saves it as the backup so that later calls to
     * updateDeviceInfo compare equal and keep the "original" marker.
     */
    private final void revertUuid() {
        CommonUtilsWrapper.revertUDID();
        TextView deviceid_txt = (TextView) findCachedView(R.id.deviceid_txt);
        deviceid_txt.setText(getString(R.string.kg_uuid_str) + "（原始）: " + CommonUtilsWrapper.getUDID(getContext()));
        PrefsStore.getInstance().putString("engineer_mode_back_up_uuid", CommonUtilsWrapper.getUDID(getContext()));
    }

    /**
     * The switch's open state equals the stored "close_new_user" value, default false. Unlike most
     * switches here, it updates no AppFlags field, so only readers of that pref see the change.
     */
    private final void setupNewUserSwitch() {
        SwitchView start_new_user = (SwitchView) findCachedView(R.id.start_new_user);
        start_new_user.setOpened(PrefsStore.getInstance().getBoolean("close_new_user", false));
        ((SwitchView) findCachedView(R.id.start_new_user)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                // Each handler writes the pref first and then sets the switch's visual state to
                // match, keeping the UI and storage in step.
                PrefsStore.getInstance().putBoolean("close_new_user", false);
                SwitchView start_new_user2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.start_new_user);
                start_new_user2.setOpened(false);
            }

            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("close_new_user", true);
                SwitchView start_new_user2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.start_new_user);
                start_new_user2.setOpened(true);
            }
        });
    }

    /**
     * The initial state comes from AppFlags.isDebugMode() rather than from the pref. Toggling
     * writes "debug_mode", updates AppFlags and LogUtils so logging follows the choice at once.
     */
    private final void setupDebugSwitch() {
        SwitchView switch_debug = (SwitchView) findCachedView(R.id.switch_debug);
        switch_debug.setOpened(AppFlags.isDebugMode());
        ((SwitchView) findCachedView(R.id.switch_debug)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                PrefsStore.getInstance().putBoolean("debug_mode", false);
                SwitchView switch_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_debug);
                switch_debug2.setOpened(false);
                AppFlags.setDebugMode(false);
                LogUtils.setDebug(false);
            }

            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("debug_mode", true);
                SwitchView switch_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_debug);
                switch_debug2.setOpened(true);
                AppFlags.setDebugMode(true);
                LogUtils.setDebug(true);
            }
        });
    }

    /**
     * Unlike the debug switch, the initial state is read from the "Net_encryption_toggle" pref
     * (default false), not from AppFlags. Both the pref and AppFlags are updated on each toggle.
     */
    private final void setupNetEncryptionSwitch() {
        SwitchView switch_net_encryption_debug = (SwitchView) findCachedView(R.id.switch_net_encryption_debug);
        switch_net_encryption_debug.setOpened(PrefsStore.getInstance().getBoolean("Net_encryption_toggle", false));
        ((SwitchView) findCachedView(R.id.switch_net_encryption_debug)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                PrefsStore.getInstance().putBoolean("Net_encryption_toggle", false);
                SwitchView switch_net_encryption_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_net_encryption_debug);
                switch_net_encryption_debug2.setOpened(false);
                AppFlags.setNetEncryption(false);
            }

            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("Net_encryption_toggle", true);
                SwitchView switch_net_encryption_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_net_encryption_debug);
                switch_net_encryption_debug2.setOpened(true);
                AppFlags.setNetEncryption(true);
            }
        });
    }

    /**
     * Persists "kg_not_use_https", updates AppFlags, and in both directions shows a toast asking
     * the user to restart the app.
     */
    private final void setupNotUseHttpsSwitch() {
        SwitchView switch_net_not_use_https_debug = (SwitchView) findCachedView(R.id.switch_net_not_use_https_debug);
        switch_net_not_use_https_debug.setOpened(PrefsStore.getInstance().getBoolean("kg_not_use_https", false));
        ((SwitchView) findCachedView(R.id.switch_net_not_use_https_debug)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                PrefsStore.getInstance().putBoolean("kg_not_use_https", false);
                SwitchView switch_net_not_use_https_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_net_not_use_https_debug);
                switch_net_not_use_https_debug2.setOpened(false);
                AppFlags.setNotUseHttps(false);
                PromptRegistry.getProvider().showToast(EngineerModeFragment.this.getContext(), "设置成功,重启一下吧；");
            }

            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("kg_not_use_https", true);
                SwitchView switch_net_not_use_https_debug2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_net_not_use_https_debug);
                switch_net_not_use_https_debug2.setOpened(true);
                AppFlags.setNotUseHttps(true);
                PromptRegistry.getProvider().showToast(EngineerModeFragment.this.getContext(), "设置成功,重启一下吧；");
            }
        });
    }

    /**
     * The initial state comes from AppFlags.isTestEnv(), and each toggle rewrites the related
     * prefs before ServerConfig reloads.
     */
    private final void setupTestEnvSwitch() {
        SwitchView switch_test_env = (SwitchView) findCachedView(R.id.switch_test_env);
        switch_test_env.setOpened(AppFlags.isTestEnv());
        ((SwitchView) findCachedView(R.id.switch_test_env)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                // Turning off clears the flag and blanks every stored test URI key, so no custom
                // endpoint survives into the next session.
                PrefsStore.getInstance().putBoolean("test_env_switch", false);

                PrefsStore.getInstance().putString("test_uri_name", "");
                PrefsStore.getInstance().putString("test_uri_name", "");
                PrefsStore.getInstance().putString("test_uri_bb_api", "");
                PrefsStore.getInstance().putString("test_uri_bb_config", "");
                PrefsStore.getInstance().putString("test_uri_bb_red_package", "");
                PrefsStore.getInstance().putString("test_uri_bb_log_api", "");
                PrefsStore.getInstance().putString("test_uri_kd_api", "");
                SwitchView switch_test_env2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_test_env);
                switch_test_env2.setOpened(false);
                // The flag and prefs are updated before reload(), so the reload runs with the new
                // values in place.
                AppFlags.setTestEnv(false);
                ServerConfig.getInstance().reload();
            }

            @Override
            public void toggleToOn(View view) {
                // Turning on stores only a default name for the test address. The individual test
                // URI keys are not set here, so reload() relies on whatever ServerConfig does for
                // empty or absent values.
                PrefsStore.getInstance().putString("test_uri_name", "默认测试地址");
                PrefsStore.getInstance().putBoolean("test_env_switch", true);

                AppFlags.setTestEnv(true);
                SwitchView switch_test_env2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_test_env);
                switch_test_env2.setOpened(true);
                ServerConfig.getInstance().reload();
            }
        });
    }

    /**
     * Pref key "video_recommend_mode_switch" and AppFlags.setVideoRecommendMode are updated
     * together. The initial state is read from AppFlags.
     */
    private final void setupVideoRecommendModeSwitch() {
        SwitchView switch_video_recommend_mode = (SwitchView) findCachedView(R.id.switch_video_recommend_mode);
        switch_video_recommend_mode.setOpened(AppFlags.isVideoRecommendMode());
        ((SwitchView) findCachedView(R.id.switch_video_recommend_mode)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("video_recommend_mode_switch", true);
                SwitchView switch_video_recommend_mode2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_video_recommend_mode);
                switch_video_recommend_mode2.setOpened(true);
                AppFlags.setVideoRecommendMode(true);
            }

            @Override
            public void toggleToOff(View view) {
                PrefsStore.getInstance().putBoolean("video_recommend_mode_switch", false);
                SwitchView switch_video_recommend_mode2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_video_recommend_mode);
                switch_video_recommend_mode2.setOpened(false);
                AppFlags.setVideoRecommendMode(false);
            }
        });
    }

    /**
     * Backed by the pref key "video_reason_recommendation_switch", which differs from the method
     * and view names, and by AppFlags.setVideoRecommendation.
     */
    private final void setupVideoRecommendationSwitch() {
        SwitchView switch_video_recommendation = (SwitchView) findCachedView(R.id.switch_video_recommendation);
        switch_video_recommendation.setOpened(AppFlags.isVideoRecommendation());
        ((SwitchView) findCachedView(R.id.switch_video_recommendation)).setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                PrefsStore.getInstance().putBoolean("video_reason_recommendation_switch", true);
                SwitchView switch_video_recommendation2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_video_recommendation);
                switch_video_recommendation2.setOpened(true);
                AppFlags.setVideoRecommendation(true);
            }

            @Override
            public void toggleToOff(View view) {
                PrefsStore.getInstance().putBoolean("video_reason_recommendation_switch", false);
                SwitchView switch_video_recommendation2 = (SwitchView) EngineerModeFragment.this.findCachedView(R.id.switch_video_recommendation);
                switch_video_recommendation2.setOpened(false);
                AppFlags.setVideoRecommendation(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment framework adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.yx_engineer_mode_ui, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews is called after super so that getView() already returns this hierarchy for
        // findCachedView.
        initViews();
    }

    @Override
    public void onClick(View v) {
        // The click is routed by view id to one of the copy, UDID or navigation actions. The fudid
        // branch copies the row's full displayed text, label included, whereas the other copy
        // branches copy the raw value.
        if (v.getId() == R.id.fudid_txt) {
            TextView fudid_txt = (TextView) findCachedView(R.id.fudid_txt);
            copyToClipboard(fudid_txt.getText().toString());
        } else if (v.getId() == R.id.userid_txt) {
            KgUserInfo kgUserInfo = KgUserInfo.getInstance();
            // Copies only for a logged-in user, so the logged-out placeholder is never put on the
            // clipboard.
            if (kgUserInfo.isLogin()) {
                KgUserInfo kgUserInfo2 = KgUserInfo.getInstance();
                String userId = kgUserInfo2.getUserId();
                copyToClipboard(userId);
            }
        } else if (v.getId() == R.id.token_txt) {
            KgUserInfo kgUserInfo3 = KgUserInfo.getInstance();
            String token = kgUserInfo3.getToken();
            copyToClipboard(token);

        } else if (v.getId() == R.id.deviceid_txt) {
            // Copies the current UDID fetched fresh, not the labelled text shown in the row.
            String udid = CommonUtilsWrapper.getUDID(getContext());
            copyToClipboard(udid);

        } else if (R.id.reset_uuid_tx == v.getId()) {
            resetUuid();
        } else if (R.id.revert_uuid_tx == v.getId()) {
            revertUuid();
        } else if (R.id.test_model_enter_dev_tx == v.getId()) {
            // Opens UserFragmentActivity with the fixed arguments shown.
            UserFragmentActivity.launch(requireContext(), 405, 0);
        } else if (R.id.creach == v.getId()) {
            // Starts TestActivity from the host activity.
            startActivity(new Intent(getActivity(), TestActivity.class));
        }

    }

    /**
     * Empties the view cache if it exists, so the next lookups go to the current hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of the fragment's layout by id, caching it for later calls.
    public View findCachedView(int viewId) {
        // The map is created on first use, so lookups made before any caching cost nothing extra.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            // No view yet, or the view has been destroyed: returns null and caches nothing, so a
            // later call after onViewCreated succeeds.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            // The result is stored even when findViewById returns null. Because get() then yields
            // null again, the next call repeats the lookup, so a missing id costs one search per
            // call.
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a recreated view hierarchy from being served stale views of the
        // destroyed one.
        _$_clearFindViewByIdCache();
    }
}
