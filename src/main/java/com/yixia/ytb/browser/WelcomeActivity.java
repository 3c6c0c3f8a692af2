package com.yixia.ytb.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirovex.ad.FeedAdManager;
import com.yixia.ytb.browser.launcher.SchemeJumpHelper;
import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.delegate.platform.PlatformDelegateManager;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;

import java.util.HashMap;

import app.config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher and deep-link entry: fetches the global config, hands over to {@link MainActivity} and
 * closes. A deep link is only parsed here and goes on under "bundle_scheme_jump"; the launch extras
 * (a tapped push's "bobo_push_msg") go on as they are.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchGlobalConfig(getApplicationContext());
        Intent intent = new Intent(this, MainActivity.class);
        Intent launch = getIntent();
        if (launch.getExtras() != null) {
            intent.putExtras(launch.getExtras());
        }
        if (launch.getData() != null) {
            intent.putExtra(MainActivity.BUNDLE_SCHEME_JUMP,
                    SchemeJumpHelper.parseSchemeJump(this, launch.getDataString(), SchemeJumpHelper.MODE_PARSE_ONLY));
        }
        startActivity(intent);
        finish();
    }

    /**
     * The global config (v1/config/global) goes to GlobalConfigHolder; its feed-ad switch and first
     * ad position go to AppConfig, where AdFrequencyController reads them, and feed ads are loaded
     * ahead when on; the play core takes its pre-cache part ("what_get_global_config").
     */
    private static void fetchGlobalConfig(final Context context) {
        DataLayerManager.companion.getInstance().getCloudApi().fetchGlobalConfig(new HashMap<String, Object>())
                .enqueue(new Callback<ServerDataResult<ConfigDataWrapper>>() {
                    @Override
                    public void onResponse(Call<ServerDataResult<ConfigDataWrapper>> call,
                            Response<ServerDataResult<ConfigDataWrapper>> response) {
                        ServerDataResult<ConfigDataWrapper> result = response.body();
                        if (result == null || !"A0000".equals(result.getCode()) || result.getData() == null) {
                            return;
                        }
                        ConfigDataWrapper config = result.getData();
                        GlobalConfigHolder.INSTANCE.setConfigData(config);
                        if (config.adOpen != null) {
                            AppConfig.getInstance().putBoolean("isOpenFeed", config.adOpen.getIsOpenFeed() == 1);
                            AppConfig.getInstance().putInt("feedFirstAdPosition", config.adOpen.getFeedFirstAdPosition());
                            FeedAdManager.getInstance().preloadInfoFlowAd(context, "1");
                        }
                        PlatformDelegateManager.getInstance().sendMessage("what_get_global_config", context, 0, 0, null);
                    }

                    @Override
                    public void onFailure(Call<ServerDataResult<ConfigDataWrapper>> call, Throwable t) {
                        // the settings stored earlier stay in effect
                    }
                });
    }
}
