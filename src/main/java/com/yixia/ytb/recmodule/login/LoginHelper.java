package com.yixia.ytb.recmodule.login;

import android.app.Activity;

import app.common.router.login.LoginRouter;

import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import m.b.a.d_2;
import m.b.a.e_2;

@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u00020\u00072\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0005\u001a\u00020\u00042\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r"}, d2 = {"Lcom/yixia/ytb/recmodule/f/b/c;",
        "", "Landroid/app/Activity;", "activity", "", "loginFrom", "Lkotlin/Function0;", "Lkotlin/a2;", "block", "a",
        "(Landroid/app/Activity;ILkotlin/jvm/s/a;)V", "<init>", "()V", "recModule_release"}, k = 1, mv = {1, 1, 15})
public final class LoginHelper {

    public static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    // Runs the block when the user is logged in, otherwise starts the login flow.
    public final void runWithLogin(@e_2 Activity activity, int loginFrom, @d_2 Function0<Unit> block) {
        Intrinsics.p(block, "block");
        if (activity == null) {
            return;
        }
        KgUserInfo mKgUserInfo = KgUserInfo.getInstance();
        Intrinsics.o(mKgUserInfo, "KgUserInfo.getInstance()");
        if (mKgUserInfo.isLogin()) {
            block.invoke();
        } else {
            LoginRouter.getInstance().login(activity, 0, loginFrom, null);
        }
    }
}
