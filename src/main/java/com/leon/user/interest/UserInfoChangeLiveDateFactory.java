/*
 * A zero-argument Kotlin lambda with no fields; each call of invoke yields a separate
 * MediatorLiveData, so the caller owns what it gets back.
 */
package com.leon.user.interest;

import androidx.lifecycle.MediatorLiveData;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the profile edit result live data of UserInfoViewModel when it is first read.
 */
final class UserInfoChangeLiveDateFactory extends Lambda<MediatorLiveData<ServerDataResult<KgUserInfo>>>
        implements Function0<MediatorLiveData<ServerDataResult<KgUserInfo>>> {
    /**
     * Shared because the object is stateless.
     */
    public static final UserInfoChangeLiveDateFactory instance = new UserInfoChangeLiveDateFactory();

    UserInfoChangeLiveDateFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ServerDataResult<KgUserInfo>> invoke() {
        return new MediatorLiveData<>();
    }
}
