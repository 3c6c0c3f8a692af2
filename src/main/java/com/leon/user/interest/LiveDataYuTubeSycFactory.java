package com.leon.user.interest;

import androidx.lifecycle.MediatorLiveData;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;

import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\u00010\u0000H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004"}, d2 = {"Landroidx/lifecycle/MediatorLiveData;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lcom/yixia/ytb/datalayer/entities/SimpleData;", "c", "()Landroidx/lifecycle/MediatorLiveData;"}, k = 3, mv = {1, 1, 15})
final class LiveDataYuTubeSycFactory extends Lambda<MediatorLiveData<ServerDataResult<SimpleData>>>
        implements Function0<MediatorLiveData<ServerDataResult<SimpleData>>> {
    public static final LiveDataYuTubeSycFactory instance;

    static {
        instance = new LiveDataYuTubeSycFactory();
    }

    LiveDataYuTubeSycFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final MediatorLiveData<ServerDataResult<SimpleData>> invoke() {
        return new MediatorLiveData<>();
    }
}
