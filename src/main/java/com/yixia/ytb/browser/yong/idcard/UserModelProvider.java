/*
 * Supplies the function that IdCardUploadFragment's lazy userModel runs, building a
 * UserInfoViewModel on the data layer's remote repository.
 */
package com.yixia.ytb.browser.yong.idcard;

import com.leon.user.interest.UserInfoViewModel;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the user info model backed by the data layer
final class UserModelProvider extends Lambda<UserInfoViewModel> implements Function0<UserInfoViewModel> {
    /**
     * One shared instance serves every caller; each invoke still builds a new model.
     */
    public static final UserModelProvider INSTANCE = new UserModelProvider();

    UserModelProvider() {
        super(0);
    }

    @Override
    public final UserInfoViewModel invoke() {
        return new UserInfoViewModel(DataLayerManager.companion.getInstance().getRemoteRepository());
    }
}
