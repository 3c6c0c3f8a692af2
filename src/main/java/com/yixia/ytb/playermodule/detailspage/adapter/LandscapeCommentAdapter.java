package com.yixia.ytb.playermodule.detailspage.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mirovex.base.BaseListAdapter;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.binding.LandscapeCommentItemBinding;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B#\u0012\u0006\u0010)\u001a\u00020(\u0012\b\u0010'\u001a\u0004\u0018\u00010\u0002\u0012\b\u0010!\u001a\u0004\u0018\u00010\u001a¢\u0006\u0004\b*\u0010+J\u000f\u0010\u0003\u001a\u0004\u0018\u00010\u0002¢\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\u0007\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0005H\u0016¢\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0005H\u0016¢\u0006\u0004\b\t\u0010\nJ%\u0010\u000e\u001a\u00020\f2\u0016\u0010\r\u001a\u0012\u0012\u0004\u0012\u00020\u0005\u0012\u0006\u0012\u0004\u0018\u00010\f\u0018\u00010\u000b¢\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0012\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u0010H\u0016¢\u0006\u0004\b\u0012\u0010\u0013J'\u0010\u0016\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u00052\u0006\u0010\u0015\u001a\u00020\u0002H\u0016¢\u0006\u0004\b\u0016\u0010\u0017R&\u0010\r\u001a\u0012\u0012\u0004\u0012\u00020\u0005\u0012\u0006\u0012\u0004\u0018\u00010\f\u0018\u00010\u000b8\u0002@\u0002X\u0082\u000e¢\u0006\u0006\n\u0004\b\u0018\u0010\u0019R$\u0010!\u001a\u0004\u0018\u00010\u001a8\u0006@\u0006X\u0086\u000e¢\u0006\u0012\n\u0004\b\u001b\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 R$\u0010'\u001a\u0004\u0018\u00010\u00028\u0006@\u0006X\u0086\u000e¢\u0006\u0012\n\u0004\b\"\u0010#\u001a\u0004\b$\u0010\u0004\"\u0004\b%\u0010&¨\u0006,"}, d2 = {"Lcom/yixia/ytb/playermodule/detailspage/adapter/d;", "Lcom/mirovex/base/BaseListAdapter;", "Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;", "L0", "()Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;", "", "viewType", "y0", "(I)I", "x0", "()I", "Lkotlin/Function1;", "Lkotlin/a2;", "onScrollPostionListerner", "Q0", "(Lkotlin/jvm/s/l;)V", "Landroidx/databinding/ViewDataBinding;", "bind", "G0", "(Landroidx/databinding/ViewDataBinding;)V", "position", "data", "N0", "(Landroidx/databinding/ViewDataBinding;ILcom/yixia/ytb/datalayer/entities/comment/CommentBean;)V", "G", "Lkotlin/jvm/s/l;", "Lcom/yixia/ytb/playermodule/detailspage/adapter/b;", "I", "Lcom/yixia/ytb/playermodule/detailspage/adapter/b;", "M0", "()Lcom/yixia/ytb/playermodule/detailspage/adapter/b;", "P0", "(Lcom/yixia/ytb/playermodule/detailspage/adapter/b;)V", "listener", "H", "Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;", "K0", "O0", "(Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;)V", "commentBean", "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;Lcom/yixia/ytb/playermodule/detailspage/adapter/b;)V", "playerModule_release"}, k = 1, mv = {1, 1, 15})
public final class LandscapeCommentAdapter extends BaseListAdapter<CommentBean> {
    private Function1<? super Integer, Unit> onScrollPostionListerner;
    @Nullable
    private CommentBean commentBean;
    @Nullable
    private CommentActionListener listener;

    public LandscapeCommentAdapter(@NotNull Context context, @Nullable CommentBean commentBean, @Nullable CommentActionListener commentActionListener) {
        super(context);
        this.commentBean = commentBean;
        this.listener = commentActionListener;
    }

    @Override // com.mirovex.base.BaseListAdapter
    public void bindHeader(@NotNull ViewDataBinding viewDataBinding) {
        LandscapeCommentItemBinding landscapeCommentItemBinding = (LandscapeCommentItemBinding) viewDataBinding;
        TextView textView = landscapeCommentItemBinding.tvNickName;
        textView.setMaxEms(5);
        CommentBean commentBean = this.commentBean;
        if (commentBean != null) {
            commentBean.setLouzhu(true);
        }
        landscapeCommentItemBinding.setComment(this.commentBean);
        landscapeCommentItemBinding.setContext(getContext());
        landscapeCommentItemBinding.setPosition(1);
        landscapeCommentItemBinding.setPresenter(CommentOwnerChecker.INSTANCE);
        landscapeCommentItemBinding.setShowButton(Boolean.TRUE);
        landscapeCommentItemBinding.setAdapter(this.listener);
        landscapeCommentItemBinding.executePendingBindings();
    }

    @Override // com.mirovex.base.BaseListAdapter
    public void bindItem(@NotNull ViewDataBinding viewDataBinding, int position, @NotNull CommentBean data) {
        LandscapeCommentItemBinding landscapeCommentItemBinding = (LandscapeCommentItemBinding) viewDataBinding;
        TextView textView = landscapeCommentItemBinding.tvNickName;
        textView.setMaxEms(10);
        CommentBean commentBean = data;
        if (commentBean != null) {
            commentBean.setLouzhu(false);
        }
        landscapeCommentItemBinding.setComment(data);
        landscapeCommentItemBinding.setContext(getContext());
        landscapeCommentItemBinding.setPosition(1);
        landscapeCommentItemBinding.setPresenter(CommentOwnerChecker.INSTANCE);
        landscapeCommentItemBinding.setShowButton(Boolean.FALSE);
        landscapeCommentItemBinding.setAdapter(this.listener);
        landscapeCommentItemBinding.executePendingBindings();
        Function1<? super Integer, Unit> function1 = this.onScrollPostionListerner;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(position));
        }
    }

    public final void setCommentBean(@Nullable CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public final void setListener(@Nullable CommentActionListener commentActionListener) {
        this.listener = commentActionListener;
    }

    public final void setOnScrollPostionListerner(@Nullable Function1<? super Integer, Unit> function1) {
        this.onScrollPostionListerner = function1;
    }

    @Override // com.mirovex.base.BaseListAdapter
    public int getHeaderLayoutId() {
        return R.layout.yx_landscape_comment_item_layout;
    }

    @Override // com.mirovex.base.BaseListAdapter
    public int getItemLayoutId(int i) {
        return R.layout.yx_landscape_comment_item_layout;
    }

    @Nullable
    public final CommentBean getCommentBean() {
        return this.commentBean;
    }

    @Nullable
    public final CommentBean getComment() {
        return this.commentBean;
    }

    @Nullable
    public final CommentActionListener getListener() {
        return this.listener;
    }
}
