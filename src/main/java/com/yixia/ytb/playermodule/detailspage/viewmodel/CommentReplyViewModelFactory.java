/*
 * Dagger factory that builds a CommentReplyViewModel in two steps: it constructs the view model
 * with the provided Application, then sets its mCommentModel field through the members injector.
 * Each get() call reads both providers once and returns a new view model.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import android.app.Application;

import com.yixia.ytb.playermodule.behavior.CommentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentReplyViewModelFactory implements Factory<CommentReplyViewModel> {

  private final Provider<Application> applicationProvider;

  private final Provider<CommentModel> commentModelProvider;

  public CommentReplyViewModelFactory(Provider<Application> applicationProvider,
      Provider<CommentModel> commentModelProvider) {
    this.applicationProvider = applicationProvider;
    this.commentModelProvider = commentModelProvider;
  }

  @Override
  public CommentReplyViewModel get() {
    // Construction must come first because the field can only be set on an existing instance; an
    // instance made only through newInstance keeps mCommentModel unset until injectCommentModel
    // runs.
    CommentReplyViewModel instance = newInstance(applicationProvider.get());
    CommentReplyViewModelMembersInjector.injectCommentModel(instance,
        commentModelProvider.get());
    return instance;
  }

  public static CommentReplyViewModelFactory create(Provider<Application> applicationProvider,
      Provider<CommentModel> commentModelProvider) {
    return new CommentReplyViewModelFactory(applicationProvider, commentModelProvider);
  }

  public static CommentReplyViewModel newInstance(Application application) {
    return new CommentReplyViewModel(application);
  }
}
