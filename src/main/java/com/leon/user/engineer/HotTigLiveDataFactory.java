package com.leon.user.engineer;

import androidx.lifecycle.MutableLiveData;

import com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Landroidx/lifecycle/i0;", "", "Lcom/yixia/ytb/datalayer/entities/search/SearchHotKeyListWrapper;", "c", "()Landroidx/lifecycle/i0;"}, k = 3, mv = {1, 1, 15})
final class HotTigLiveDataFactory extends Lambda<MutableLiveData<List<? extends SearchHotKeyListWrapper>>> implements Function0<MutableLiveData<List<? extends SearchHotKeyListWrapper>>> {
    public static final HotTigLiveDataFactory INSTANCE;

    static {
        HotTigLiveDataFactory hotTigLiveDataFactory;
        INSTANCE = hotTigLiveDataFactory = new HotTigLiveDataFactory();
    }

    HotTigLiveDataFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final MutableLiveData<List<? extends SearchHotKeyListWrapper>> invoke() {
        return new MutableLiveData<List<? extends SearchHotKeyListWrapper>>();
    }
}
