package com.yixia.ytb.playermodule.comment.owner;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\t",
        d2 = {"Lcom/yixia/ytb/playermodule/e/o/a;", "", "Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;", "bean", "", "a", "(Lcom/yixia/ytb/datalayer/entities/comment/CommentBean;)Z", "<init>", "()V", "playerModule_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class CommentOwnerChecker {
    public static final CommentOwnerChecker INSTANCE = new CommentOwnerChecker();

    private CommentOwnerChecker() {
    }

    public final boolean isOwnComment(@NotNull CommentBean commentBean) {
        Intrinsics.checkNotNullParameter(commentBean, "bean");
        KgUserInfo instance = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "KgUserInfo.getInstance()");
        if (instance.isLogin()) {
            KgUserInfo instance2 = KgUserInfo.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance2, "KgUserInfo.getInstance()");
            if (Intrinsics.areEqual(instance2.getUserId(), commentBean.getUserId())) {
                return true;
            }
        }
        return false;
    }
}
