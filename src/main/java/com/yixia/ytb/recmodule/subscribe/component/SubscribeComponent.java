/*
 * Dagger component that builds the subscribe repositories from SubscribeModule and sets them on
 * the subscribe view models and on SubscribeFragment2. SubscribeModule takes a DataApi but does
 * not provide one, so the DataApi has to come through AppComponent, which the builder must be
 * given before build().
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment2;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelAllViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelDetailViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHeadViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostHeadViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostPageViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeRecommendViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeViewModel;

import dagger.Component;

/**
 * Fills the subscribe view models and SubscribeFragment2 with the repositories of SubscribeModule.
 */
@Component(dependencies = AppComponent.class, modules = SubscribeModule.class)
public interface SubscribeComponent {
    /**
     * Each inject method sets the repositories on the instance passed in. It must run before that
     * instance reads them, because its lateinit fields throw when read while unset.
     */
    void injectHeadViewModel(SubscribeHeadViewModel viewModel);

    void injectHostHeadViewModel(SubscribeHostHeadViewModel viewModel);

    void injectRecommendViewModel(SubscribeRecommendViewModel viewModel);

    void injectFragment(SubscribeFragment2 fragment);

    void injectHostPageViewModel(SubscribeHostPageViewModel viewModel);

    void injectChannelDetailViewModel(SubscribeChannelDetailViewModel viewModel);

    void injectChannelAllViewModel(SubscribeChannelAllViewModel viewModel);

    void injectViewModel(SubscribeViewModel viewModel);

    @Component.Builder
    interface Builder {
        Builder setPlatformDependencies(AppComponent platformDependencies);

        /**
         * Fails if setPlatformDependencies was not called first.
         */
        SubscribeComponent build();
    }
}
