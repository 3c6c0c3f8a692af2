/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and fills a
 * HomeViewModel; setAppComponent must be called on its Builder before build().
 */
package com.yixia.ytb.recmodule.home.di;

import com.yixia.ytb.platformlayer.di.ActivityScope;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@ActivityScope
@Component(
        dependencies = {AppComponent.class}
)
public interface HomeViewComponent {
    void inject(@NotNull HomeViewModel homeViewModel);

    @Component.Builder
    public interface Builder {
        @NotNull
        HomeViewComponent build();

        @NotNull
        HomeViewComponent.Builder setAppComponent(@NotNull AppComponent appComponent);
    }
}
