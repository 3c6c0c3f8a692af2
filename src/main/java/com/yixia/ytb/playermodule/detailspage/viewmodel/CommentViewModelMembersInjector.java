/*
 * Writes a provided CommentModel into the mCommentModel field of a CommentViewModel. It does this
 * either per instance through injectMembers or through the static injectCommentModel, which
 * CommentViewModelFactory calls right after construction.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import com.yixia.ytb.playermodule.behavior.CommentModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CommentViewModelMembersInjector implements MembersInjector<CommentViewModel> {
  private final Provider<CommentModel> commentModelProvider;

  public CommentViewModelMembersInjector(Provider<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  @Override
  public void injectMembers(CommentViewModel instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  public static MembersInjector<CommentViewModel> create(
      Provider<CommentModel> commentModelProvider) {
    return new CommentViewModelMembersInjector(commentModelProvider);
  }

  /**
   * Direct field assignment, so the target field must stay visible to this class in the same
   * package; the annotation names that field by its full path.
   */
  @InjectedFieldSignature("com.yixia.ytb.playermodule.detailspage.viewmodel.CommentViewModel.mCommentModel")
  public static void injectCommentModel(CommentViewModel instance, CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
