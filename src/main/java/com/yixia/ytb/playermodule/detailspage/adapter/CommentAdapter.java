/*
 * Binds comment rows for a list adapter whose header and items share one comment layout and one
 * data-binding class. The header shows the single comment held in commentBean, marked with
 * setLouzhu(true) and bound enabled. Each list item shows its own CommentBean and is bound
 * disabled. Both paths give the binding the same CommentOwnerChecker singleton and the stored
 * CommentActionListener, then call executePendingBindings so the row shows its data at once rather
 * than on the next frame.
 */
package com.yixia.ytb.playermodule.detailspage.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.mirovex.base.BaseListAdapter;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.binding.CommentItemBinding;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentAdapter extends BaseListAdapter<CommentBean> {

  /**
   * Comment shown in the header; may be null, in which case the header binds a null comment and
   * setLouzhu is skipped.
   */
  private @Nullable CommentBean commentBean;
  /**
   * Action listener handed to each row's binding as its adapter variable; may be null.
   */
  private @Nullable CommentActionListener listener;

  public CommentAdapter(@NotNull Context context, @Nullable CommentBean commentBean,
      @Nullable CommentActionListener listener) {
    super(context);
    this.commentBean = commentBean;
    this.listener = listener;
  }

  @Override
  public int getHeaderLayoutId() {
    return R.layout.yx_comment_item_layout;
  }

  @Override
  public int getItemLayoutId(int type) {
    return R.layout.yx_comment_item_layout;
  }

  @Override
  public void bindHeader(@NotNull ViewDataBinding binding) {
    // The cast assumes the header layout inflates to CommentItemBinding; any other binding class
    // would throw ClassCastException here.
    CommentItemBinding commentItemBinding = (CommentItemBinding) binding;
    if (commentBean != null) {
      commentBean.setLouzhu(true);
    }
    commentItemBinding.setComment(commentBean);
    commentItemBinding.setContext(this.getContext());
    commentItemBinding.setPosition(1);
    commentItemBinding.setListener(CommentOwnerChecker.INSTANCE);
    commentItemBinding.setEnabled(true);
    commentItemBinding.setAdapter(this.listener);
    commentItemBinding.executePendingBindings();
  }

  @Override
  public void bindItem(@NotNull ViewDataBinding binding, int position, @NotNull CommentBean data) {
    CommentItemBinding commentItemBinding = (CommentItemBinding) binding;
    // This clears the flag on the stored header bean, not on data, so once any item binds, that
    // bean reads false until the header is bound again.
    if (commentBean != null) {
      commentBean.setLouzhu(false);
    }
    commentItemBinding.setComment(data);
    commentItemBinding.setContext(this.getContext());
    commentItemBinding.setPosition(1);
    commentItemBinding.setListener(CommentOwnerChecker.INSTANCE);
    commentItemBinding.setEnabled(false);
    commentItemBinding.setAdapter(this.listener);
    commentItemBinding.executePendingBindings();
  }

  @Nullable
  public final CommentBean getCommentBean() {
    return commentBean;
  }

  public final void setCommentBean(@Nullable CommentBean bean) {
    commentBean = bean;

  }

  @Nullable
  public final CommentActionListener getListener() {
    return listener;
  }

  public final void setListener(@Nullable CommentActionListener listener) {
    this.listener = listener;
  }
}
