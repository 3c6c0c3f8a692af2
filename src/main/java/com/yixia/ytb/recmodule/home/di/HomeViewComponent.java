package com.yixia.ytb.recmodule.home.di;

import com.yixia.ytb.platformlayer.di.ActivityScope;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel;

import g.Component;
import kotlin.Metadata;
import m.b.a.NotNull;

@ActivityScope
@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001:\u0001\u0005J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007",
        d2 = {"Lcom/yixia/ytb/recmodule/home/f/c;",
                "", "Lcom/yixia/ytb/recmodule/home/h/d;", "homeViewModel", "Lkotlin/a2;", "a",
                "(Lcom/yixia/ytb/recmodule/home/h/d;)V", "recModule_release"},
        k = 1,
        mv = {1, 1, 15}
)
@Component(
        dependencies = {AppComponent.class}
)
public interface HomeViewComponent {
    void inject(@NotNull HomeViewModel homeViewModel);

    @Metadata(
            bv = {1, 0, 3},
            d1 = "\0\u001c\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\b\u001a\u00020\u0007H&\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n",
            d2 = {"com/yixia/ytb/recmodule/home/f/c$a",
                    "", "Lcom/yixia/ytb/platformlayer/d/a;", "appComponent", "Lcom/yixia/ytb/recmodule/home/f/c$a;", "b",
                    "(Lcom/yixia/ytb/platformlayer/d/a;)Lcom/yixia/ytb/recmodule/home/f/c$a;",
                    "Lcom/yixia/ytb/recmodule/home/f/c;", "a", "()Lcom/yixia/ytb/recmodule/home/f/c;", "recModule_release"},
            k = 1,
            mv = {1, 1, 15}
    )
    @Component.Builder
    public interface Builder {
        @NotNull
        HomeViewComponent build();

        @NotNull
        HomeViewComponent.Builder setAppComponent(@NotNull AppComponent appComponent);
    }
}
