/*
 * A zero-argument Kotlin lambda with no state; each invoke returns a fresh MediatorLiveData, so
 * callers must hold on to the result rather than call it again.
 */
package com.leon.user.interest;

import androidx.lifecycle.MediatorLiveData;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the own account info live data of UserInfoViewModel when it is first read.
 */
final class LiveDataUserInfoUpdateFactory extends Lambda<MediatorLiveData<ServerDataResult<UserInfoWrapper>>>
        implements Function0<MediatorLiveData<ServerDataResult<UserInfoWrapper>>> {
    /**
     * One shared object is enough since nothing is stored.
     */
    public static final LiveDataUserInfoUpdateFactory instance = new LiveDataUserInfoUpdateFactory();

    LiveDataUserInfoUpdateFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ServerDataResult<UserInfoWrapper>> invoke() {
        return new MediatorLiveData<>();
    }
}
