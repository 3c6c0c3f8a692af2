/*
 * Writes a provided CommentModel into the mCommentModel field of a CommentReplyViewModel. It does
 * this either per instance through injectMembers or through the static injectCommentModel, which
 * CommentReplyViewModelFactory calls right after construction.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import com.yixia.ytb.playermodule.behavior.CommentModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CommentReplyViewModelMembersInjector implements MembersInjector<CommentReplyViewModel> {

  private final Provider<CommentModel> commentModelProvider;

  public CommentReplyViewModelMembersInjector(Provider<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  @Override
  public void injectMembers(CommentReplyViewModel instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  public static MembersInjector<CommentReplyViewModel> create(
      Provider<CommentModel> commentModelProvider) {
    return new CommentReplyViewModelMembersInjector(commentModelProvider);
  }

  /**
   * The annotation records the target field by its full name; the assignment writes that field
   * directly, so the field must stay visible to this class in the same package.
   */
  @InjectedFieldSignature("com.yixia.ytb.playermodule.detailspage.viewmodel.CommentReplyViewModel.mCommentModel")
  public static void injectCommentModel(CommentReplyViewModel instance,
      CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
