package com.yixia.ytb.playermodule.comment;

import com.yixia.ytb.playermodule.behavior.CommentModel;

/**
 * Same pattern as AddCommentDialogMembersInjector, for the landscape dialog. a() calls get() on
 * the provider once for each dialog injected.
 */
public final class AddLandscapeCommentDialogMembersInjector
    implements g.g_2<AddLandscapeCommentDialog> {
  private final h.a.c_2<CommentModel> commentModelProvider;

  public AddLandscapeCommentDialogMembersInjector(h.a.c_2<CommentModel> commentModelProvider) {
    this.commentModelProvider = commentModelProvider;
  }

  public static g.g_2<AddLandscapeCommentDialog> create(
      h.a.c_2<CommentModel> commentModelProvider) {
    return new AddLandscapeCommentDialogMembersInjector(commentModelProvider);
  }

  @Override
  public void a(AddLandscapeCommentDialog instance) {
    injectCommentModel(instance, commentModelProvider.get());
  }

  /**
   * Writes the field directly, so mCommentModel must stay visible from this package and keep its
   * name.
   */
  @g.l.i_2(
    "com.yixia.ytb.playermodule.detailspage.AddLandscapeCommentDialog.mCommentModel"
  )
  public static void injectCommentModel(
      AddLandscapeCommentDialog instance, CommentModel commentModel) {
    instance.mCommentModel = commentModel;
  }
}
