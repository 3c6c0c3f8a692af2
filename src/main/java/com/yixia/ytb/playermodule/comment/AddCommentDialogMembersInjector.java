/*
 * Lets Dagger fill the mCommentModel field of an AddCommentDialog. create wraps a CommentModel
 * provider, and each injectMembers call takes one value from that provider and passes it to
 * injectCommentModel, which writes the field. Callers that already hold a model can call the
 * static injectCommentModel directly and skip the provider.
 */
package com.yixia.ytb.playermodule.comment;

import com.yixia.ytb.playermodule.behavior.CommentModel;

public final class AddCommentDialogMembersInjector
    implements dagger.MembersInjector<AddCommentDialog> {
  private final javax.inject.Provider<CommentModel> commentModelProvider;

  public AddCommentDialogMembersInjector(javax.inject.Provider<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  public static dagger.MembersInjector<AddCommentDialog> create(javax.inject.Provider<CommentModel> commentModelProvider) {
    return new AddCommentDialogMembersInjector(commentModelProvider);
  }

  @Override
  public void injectMembers(AddCommentDialog instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature(
    "com.yixia.ytb.playermodule.comment.AddCommentDialog.mCommentModel"
  )
  public static void injectCommentModel(
      AddCommentDialog instance, CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
