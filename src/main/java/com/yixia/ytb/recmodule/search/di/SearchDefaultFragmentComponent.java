package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchDefaultFragment;

import org.jetbrains.annotations.NotNull;

import dagger.Component;

import kotlin.Metadata;

@FragmentScope
@Metadata(
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001:\u0001\u0005J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
        d2 = {"Lcom/yixia/ytb/recmodule/search/m/h;", "", "Lcom/yixia/ytb/recmodule/search/SearchDefaultFragment;", "searchFragment", "Lkotlin/a2;", "a", "(Lcom/yixia/ytb/recmodule/search/SearchDefaultFragment;)V", "recModule_release"}
)
@Component(
        dependencies = {AppComponent.class},
        modules = {ViewModelModule.class}
)
public interface SearchDefaultFragmentComponent {
   void inject(@NotNull SearchDefaultFragment searchFragment);

   @Component.Builder
   @Metadata(
           mv = {1, 1, 15},
           bv = {1, 0, 3},
           k = 1,
           d1 = {"\u0000\u001c\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\b\u001a\u00020\u0007H&\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"},
           d2 = {"com/yixia/ytb/recmodule/search/m/h$a", "", "Lcom/yixia/ytb/platformlayer/d/a;", "appComponent", "Lcom/yixia/ytb/recmodule/search/m/h$a;", "b", "(Lcom/yixia/ytb/platformlayer/d/a;)Lcom/yixia/ytb/recmodule/search/m/h$a;", "Lcom/yixia/ytb/recmodule/search/m/h;", "a", "()Lcom/yixia/ytb/recmodule/search/m/h;", "recModule_release"}
   )
   public interface Builder {
      @NotNull
      SearchDefaultFragmentComponent build();

      @NotNull
      Builder appComponent(@NotNull AppComponent appComponent);
   }
}
