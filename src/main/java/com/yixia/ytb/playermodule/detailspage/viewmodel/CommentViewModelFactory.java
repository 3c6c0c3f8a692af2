/*
 * Dagger factory that constructs a CommentViewModel with the provided Application and then sets
 * its mCommentModel field through CommentViewModelMembersInjector. Each get() reads both providers
 * once and returns a new view model.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import android.app.Application;

import com.yixia.ytb.playermodule.behavior.CommentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewModelFactory implements Factory<CommentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommentModel> commentModelProvider;

  public CommentViewModelFactory(Provider<Application> applicationProvider,
      Provider<CommentModel> commentModelProvider) {
    this.applicationProvider = applicationProvider;
    this.commentModelProvider = commentModelProvider;
  }

  @Override
  public CommentViewModel get() {
    // Construction comes first because the field can only be set on an existing instance;
    // newInstance alone leaves mCommentModel unset.
    CommentViewModel instance = newInstance(applicationProvider.get());
    CommentViewModelMembersInjector.injectCommentModel(instance,
        commentModelProvider.get());
    return instance;
  }

  public static CommentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<CommentModel> commentModelProvider) {
    return new CommentViewModelFactory(applicationProvider, commentModelProvider);
  }

  public static CommentViewModel newInstance(Application application) {
    return new CommentViewModel(application);
  }
}
