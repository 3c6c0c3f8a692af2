package com.yixia.ytb.recmodule.discover.homepage;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\u000f\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0010!\n\u0002\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u000f\u0012\u0006\u0010\u0010\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0017\u0010\u000fJ\u0019\u0010\u0004\u001a\u00020\u00002\n\u0010\u0003\u001a\u0006\u0012\u0002\b\u00030\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0018\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\0H\u0096\u0002\u00a2\u0006\u0004\b\b\u0010\tR\"\u0010\u0010\u001a\u00020\u00078\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR8\u0010\u0016\u001a\f\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u00020\u00112\u0010\u0010\u0012\u001a\f\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u00020\u00118\u0006@BX\u0086\u000e\u00a2\u0006\f\n\u0004\b\u0004\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0018", d2 = {"Lcom/yixia/ytb/recmodule/discover/homepage/j;", "", "Lcom/alibaba/android/vlayout/c$a;", "adapter", "a", "(Lcom/alibaba/android/vlayout/c$a;)Lcom/yixia/ytb/recmodule/discover/homepage/j;", "other", "", "b", "(Lcom/yixia/ytb/recmodule/discover/homepage/j;)I", "y", "I", "d", "()I", "e", "(I)V", "key", "", "<set-?>", "Ljava/util/List;", "c", "()Ljava/util/List;", "delegateAdapterList", "<init>", "recModule_release"}, k = 1, mv = {1, 1, 15})
public final class DelegateAdapterGroup implements Comparable<DelegateAdapterGroup> {
    @NotNull
    private final List<DelegateAdapter.Adapter<?>> adapters;
    private int priority;

    public DelegateAdapterGroup(int priority) {
        this.priority = priority;
        this.adapters = new ArrayList();
    }

    @NotNull
    public final DelegateAdapterGroup addAdapter(@NotNull DelegateAdapter.Adapter<?> adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        this.adapters.add(adapter);
        return this;
    }

    @Override
    public int compareTo(@NotNull DelegateAdapterGroup other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        int priority = this.priority;
        int otherPriority = other.priority;
        if (priority < otherPriority) {
            return -1;
        }
        return priority > otherPriority ? 1 : 0;
    }

    @NotNull
    public final List<DelegateAdapter.Adapter<?>> getAdapters() {
        return this.adapters;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }
}
