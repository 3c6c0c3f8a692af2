/*
 * Declares a fragment-scoped Dagger component, built on top of AppComponent, whose only job is
 * filling a HomeItemViewModel; its Builder needs setAppComponent called before build().
 */
package com.yixia.ytb.recmodule.home.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(
        dependencies = {AppComponent.class}
)
public interface HomeItemComponent {
    void inject(@NotNull HomeItemViewModel homeItemViewModel);

    @Component.Builder
    public interface Builder {
        @NotNull
        HomeItemComponent build();

        @NotNull
        HomeItemComponent.Builder setAppComponent(@NotNull AppComponent appComponent);
    }
}
