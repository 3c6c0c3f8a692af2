/*
 * Lets Dagger fill the mCommentModel field of an AddLandscapeCommentDialog, in the same way
 * AddCommentDialogMembersInjector does for AddCommentDialog. create wraps a CommentModel provider,
 * and each injectMembers call takes one value from it and passes that to injectCommentModel, which
 * writes the field. Callers that already hold a model can call the static injectCommentModel
 * directly.
 */
package com.yixia.ytb.playermodule.comment;

import com.yixia.ytb.playermodule.behavior.CommentModel;

public final class AddLandscapeCommentDialogMembersInjector
    implements dagger.MembersInjector<AddLandscapeCommentDialog> {
  private final javax.inject.Provider<CommentModel> commentModelProvider;

  public AddLandscapeCommentDialogMembersInjector(javax.inject.Provider<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  public static dagger.MembersInjector<AddLandscapeCommentDialog> create(
      javax.inject.Provider<CommentModel> commentModelProvider) {
    return new AddLandscapeCommentDialogMembersInjector(commentModelProvider);
  }

  @Override
  public void injectMembers(AddLandscapeCommentDialog instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature(
    "com.yixia.ytb.playermodule.comment.AddLandscapeCommentDialog.mCommentModel"
  )
  public static void injectCommentModel(
      AddLandscapeCommentDialog instance, CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
