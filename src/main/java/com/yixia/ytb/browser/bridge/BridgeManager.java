/*
 * Builds one object for each bridge between app code and the module managers, then installs them:
 * the download status delegate, the platform config delegate, the player delegate, the rec-module
 * service and the statistics bridge. One shared BridgeManager comes from a lazily loaded holder
 * class. registerModules creates each bridge only once and keeps it in a field. Calling it again
 * installs the same objects again rather than new ones.
 */
package com.yixia.ytb.browser.bridge;

import app.base.module.download.DownloadStatusManager;
import app.base.module.statistics.core.StatisticsRegistry;

import com.yixia.ytb.platformlayer.delegate.platform.PlatformDelegateManager;
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager;
import com.yixia.ytb.recmodule.service.RecModuleDelegate;

public class BridgeManager {

    private static class SingletonHolder {
        static BridgeManager instance = new BridgeManager();
    }

    private BridgeManager() {

    }

    /**
     * Touching SingletonHolder loads the holder class, which creates the instance. The locked
     * double null check only builds a new one if the static field has been cleared.
     */
    public static BridgeManager getInstance() {
        if (SingletonHolder.instance == null) {
            synchronized (BridgeManager.class) {
                if (SingletonHolder.instance == null) {
                    SingletonHolder.instance = new BridgeManager();
                }
            }
        }
        return SingletonHolder.instance;
    }

    private DownloadStatusImpl downloadBridge;
    private ConfigBridgeImpl configBridge;
    private PlayerBridgeImpl playerBridge;
    private UserModuleImpl userBridge;
    private StatisticBridge statisticBridge;

    /**
     * Each bridge is created on the first call and reused afterwards. Each setPresenter and the
     * register call still run on every call.
     */
    public void registerModules() {

        if (downloadBridge == null) {
            downloadBridge = new DownloadStatusImpl();
        }
        DownloadStatusManager.getInstance().setPresenter(downloadBridge);

        if (configBridge == null) {
            configBridge = new ConfigBridgeImpl();
        }
        PlatformDelegateManager.getInstance().setPresenter(configBridge);

        //-------------播放功能配置----------------
        if (playerBridge == null) {
            playerBridge = new PlayerBridgeImpl();
        }
        PlayerDelegateManager.getInstance().setPresenter(playerBridge);

        //-------------频道、订阅、用户----------------
        if (userBridge == null) {
            userBridge = new UserModuleImpl();
        }
        RecModuleDelegate.getInstance().setPresenter(userBridge);

        if (statisticBridge == null) {
            statisticBridge = new StatisticBridge();
        }

        StatisticsRegistry.register(statisticBridge);

    }
}
