/*
 * Declares the singleton-scoped Dagger graph built from AppModule. Callers get the application,
 * its BaseApp, the config API, the cache store and the data API through these accessors, which
 * DaggerAppComponent implements.
 */
package com.yixia.ytb.platformlayer.di;

import android.app.Application;

import com.yixia.ytb.datalayer.api.ConfigApi;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.platformlayer.global.BaseApp;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component that provides all dependencies from [AppModule]
 */
@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {

    Application application();
    BaseApp baseApp();
    ConfigApi settings();
    CacheStore repository();
    DataApi localSource();

}
