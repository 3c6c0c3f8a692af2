/*
 * Supplies the graph's bindings from existing global holders. The application comes from
 * AppContext and the cache store from CacheStoreImpl's companion getInstance(). The logger, data
 * and config APIs come from DataLayerManager's companion getInstance(). Every method is static, so
 * Dagger can call them without an instance of this abstract module. @Singleton asks the component
 * to keep one value per binding.
 */
package com.yixia.ytb.platformlayer.di;

import android.app.Application;

import com.yixia.ytb.datalayer.api.ConfigApi;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.api.LoggerApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.repository.CacheStoreImpl;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public abstract class AppModule {
    @Provides
    @Singleton
    public static Application provideApplication() {
        return AppContext.getApplication();//将Application提供给依赖于它的类
    }

    @Provides
    @Singleton
    public static BaseApp provideBaseApp() {
        // The cast throws ClassCastException if the running Application is not a BaseApp, so this
        // binding relies on the app class extending it.
        return (BaseApp) AppContext.getApplication();//将BaseApp提供给依赖于它的类
    }

    @Provides
    @Singleton
    public static CacheStore provideRepository() {
        return CacheStoreImpl.companion.getInstance();//将Repository提供给依赖于它的类
    }

    @Provides
    @Singleton
    public static LoggerApi provideRemoteSource() {
        return DataLayerManager.companion.getInstance().getLoggerRepository();
    }

    @Provides
    @Singleton
    public static DataApi provideLocalSource() {
        return DataLayerManager.companion.getInstance().getRemoteRepository();
    }

    @Provides
    @Singleton
    public static ConfigApi provideSettings() {
        return DataLayerManager.companion.getInstance().getCloudApi();
    }

}
