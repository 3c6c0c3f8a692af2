/*
 * Supplies each subscribe repository, built over the DataApi that Dagger hands in. No method is
 * scoped, so every injection gets a fresh repository, and two injected instances never share one.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.HostSource;
import com.yixia.ytb.recmodule.subscribe.repository.RecommendSource;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeChannelDetailRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserIdRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository;
import com.yixia.ytb.recmodule.subscribe.repository.YoutubeRepository;

import dagger.Module;
import dagger.Provides;

/**
 * The subscribe repositories, each over the DataApi the component gives.
 */
@Module
public class SubscribeModule {

    /**
     * Dagger matches these methods by return type, not by method name, so a method's name need not
     * match the repository it returns.
     */
    @Provides
    public SubscribeUserRepository provideSubscribeSource(DataApi apiService) {
        return new SubscribeUserRepository(apiService);
    }

    @Provides
    public SubscribeChannelDetailRepository provideChannelSource(DataApi apiService) {
        return new SubscribeChannelDetailRepository(apiService);
    }

    @Provides
    public SubscribeUserIdRepository provideHeadSource(DataApi apiService) {
        return new SubscribeUserIdRepository(apiService);
    }

    /**
     * This one type feeds SubscribeChannelAllViewModel, SubscribeChannelDetailViewModel and
     * SubscribeRecommendViewModel, and each gets its own copy.
     */
    @Provides
    public SubscribeOptRepository provideDetailSource(DataApi apiService) {
        return new SubscribeOptRepository(apiService);
    }

    @Provides
    public RecommendSource provideRecommendSource(DataApi apiService) {
        return new RecommendSource(apiService);
    }

    @Provides
    public HostSource provideHostSource(DataApi apiService) {
        // HostSource serves both SubscribeViewModel and SubscribeHostPageViewModel, each with its
        // own instance.
        return new HostSource(apiService);
    }

    @Provides
    public YoutubeRepository provideHostPageSource(DataApi apiService) {
        return new YoutubeRepository(apiService);
    }
}
