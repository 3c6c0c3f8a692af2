package com.yixia.ytb.playermodule.comment;

import com.yixia.ytb.playermodule.behavior.CommentModel;

/**
 * Sets AddCommentDialog.mCommentModel from the stored provider. a() calls get() on the provider
 * once for each dialog it injects.
 */
public final class AddCommentDialogMembersInjector
    implements g.g_2<AddCommentDialog> {
  private final h.a.c_2<CommentModel> commentModelProvider;

  public AddCommentDialogMembersInjector(h.a.c_2<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  public static g.g_2<AddCommentDialog> create(h.a.c_2<CommentModel> commentModelProvider) {
    return new AddCommentDialogMembersInjector(commentModelProvider);
  }

  @Override
  public void a(AddCommentDialog instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  /**
   * Assigns the field directly, so mCommentModel must stay visible from this package and keep its
   * name.
   */
  @g.l.i_2(
    "com.yixia.ytb.playermodule.detailspage.AddCommentDialog.mCommentModel"
  )
  public static void injectCommentModel(
      AddCommentDialog instance, CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
