/*
 * A zero-argument Kotlin lambda holding no state; invoke builds a new MediatorLiveData each time,
 * so the single shared instance serves every caller.
 */
package com.leon.user.interest;

import androidx.lifecycle.MediatorLiveData;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the third-party account sync live data of UserInfoViewModel when it is first read.
 */
final class ThirdUserSyncLiveDataFactory extends Lambda<MediatorLiveData<ServerDataResult<SimpleData>>>
        implements Function0<MediatorLiveData<ServerDataResult<SimpleData>>> {
    public static final ThirdUserSyncLiveDataFactory instance = new ThirdUserSyncLiveDataFactory();

    ThirdUserSyncLiveDataFactory() {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public final MediatorLiveData<ServerDataResult<SimpleData>> invoke() {
        return new MediatorLiveData<>();
    }
}
