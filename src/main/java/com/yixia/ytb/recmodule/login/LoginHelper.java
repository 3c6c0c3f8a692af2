package com.yixia.ytb.recmodule.login;

import android.app.Activity;

import com.leon.user.UserModuleDelegate;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginHelper {

    public static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    // Runs the block when the user is logged in, otherwise starts the login flow.
    public final void runWithLogin(@Nullable Activity activity, int loginFrom, @NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (activity == null) {
            return;
        }
        KgUserInfo mKgUserInfo = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(mKgUserInfo, "KgUserInfo.getInstance()");
        if (mKgUserInfo.isLogin()) {
            block.invoke();
        } else {
            UserModuleDelegate.getInstance().startLogin(activity, 0, loginFrom, null);
        }
    }
}
