/*
 * Builds the player module's injector from an AppComponent and fills the injected fields of its
 * view models and comment dialogs. The builder must be given a non-null AppComponent before
 * build(), or build() throws. Each inject call asks the AppComponent for its DataApi again and
 * wraps it in new model objects, so no model instance is shared between two injected targets.
 */
package com.yixia.ytb.playermodule.data.di;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.playermodule.behavior.BehaviorModel;
import com.yixia.ytb.playermodule.behavior.CommentModel;
import com.yixia.ytb.playermodule.behavior.VideoInfoModel;
import com.yixia.ytb.playermodule.behavior.VideoRecModel;
import com.yixia.ytb.playermodule.comment.AddCommentDialog;
import com.yixia.ytb.playermodule.comment.AddCommentDialogMembersInjector;
import com.yixia.ytb.playermodule.comment.AddLandscapeCommentDialog;
import com.yixia.ytb.playermodule.comment.AddLandscapeCommentDialogMembersInjector;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentReplyViewModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentReplyViewModelMembersInjector;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentViewModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentViewModelMembersInjector;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModelMembersInjector;

import dagger.internal.Preconditions;

/**
 * Wires PlayerModuleComponent (normally generated): each injection gets new models on the
 * AppComponent's DataApi.
 */
public final class DaggerPlayerModuleComponent implements PlayerModuleComponent {
  /**
   * The only state the component keeps; every inject call reads the DataApi through it.
   */
  private final AppComponent appComponent;

  private DaggerPlayerModuleComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static PlayerModuleComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message when localSource()
   * returns null, so no model is ever built on a null DataApi.
   */
  private DataApi dataApi() {
    return Preconditions.checkNotNull(appComponent.localSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  private CommentModel commentModel() {
    return new CommentModel(dataApi());
  }

  @Override
  public void inject(RectViewModel viewModel) {
    // The three models each come from a separate dataApi() call and are new objects, so this view
    // model holds three distinct models.
    RectViewModelMembersInjector.injectVideoRecModel(viewModel, new VideoRecModel(dataApi()));
    RectViewModelMembersInjector.injectVideoInfoModel(viewModel, new VideoInfoModel(dataApi()));
    RectViewModelMembersInjector.injectBehaviorModel(viewModel, new BehaviorModel(dataApi()));
  }

  @Override
  public void inject(CommentViewModel viewModel) {
    CommentViewModelMembersInjector.injectCommentModel(viewModel, commentModel());
  }

  @Override
  public void inject(CommentReplyViewModel viewModel) {
    CommentReplyViewModelMembersInjector.injectCommentModel(viewModel, commentModel());
  }

  @Override
  public void inject(AddCommentDialog dialog) {
    AddCommentDialogMembersInjector.injectCommentModel(dialog, commentModel());
  }

  /**
   * AddLandscapeCommentDialog calls inject(this) with its own type, so the overload is chosen at
   * compile time and this method, not the AddCommentDialog one, runs for it.
   */
  @Override
  public void inject(AddLandscapeCommentDialog dialog) {
    AddLandscapeCommentDialogMembersInjector.injectCommentModel(dialog, commentModel());
  }

  private static final class Builder implements PlayerModuleComponent.Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here, at the setter, instead of later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PlayerModuleComponent build() {
      // Throws an IllegalStateException when appComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlayerModuleComponent(appComponent);
    }
  }
}
