/*
 * Declares the player module's injector. Callers get a Builder, give it the app's AppComponent,
 * call build(), then call the inject overload that matches the target's static type.
 */
package com.yixia.ytb.playermodule.data.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.playermodule.comment.AddCommentDialog;
import com.yixia.ytb.playermodule.comment.AddLandscapeCommentDialog;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentReplyViewModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentViewModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;

import dagger.Component;

/**
 * Injects the player module's view models and comment dialogs with the models built on the app's
 * DataApi.
 */
@Component(dependencies = {AppComponent.class})
public interface PlayerModuleComponent {

  // Each call returns a new builder, so every caller ends up with its own component instance.
  static Builder builder() {
    return DaggerPlayerModuleComponent.builder();
  }

  void inject(RectViewModel viewModel);

  void inject(CommentViewModel viewModel);

  void inject(CommentReplyViewModel viewModel);

  void inject(AddCommentDialog dialog);

  void inject(AddLandscapeCommentDialog dialog);

  @Component.Builder
  interface Builder {
    /**
     * Required; build() fails if it was not called.
     */
    Builder appComponent(AppComponent appComponent);

    PlayerModuleComponent build();
  }
}
