/*
 * Holds an ordered list of vlayout delegate adapters under a mutable priority. Groups compare by
 * that priority in ascending order.
 */
package com.yixia.ytb.recmodule.discover.homepage;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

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
        // Throws on a null adapter, keeps duplicates, and returns this so calls can be chained.
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        this.adapters.add(adapter);
        return this;
    }

    @Override
    public int compareTo(@NotNull DelegateAdapterGroup other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        int priority = this.priority;
        int otherPriority = other.priority;
        // Lower priority sorts first. For example, 3 against 5 gives -1, 5 against 3 gives 1, and
        // equal values give 0.
        if (priority < otherPriority) {
            return -1;
        }
        return priority > otherPriority ? 1 : 0;
    }

    @NotNull
    public final List<DelegateAdapter.Adapter<?>> getAdapters() {
        // Returns the live list, so a caller's changes alter the group itself.
        return this.adapters;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        // Changing the priority after a collection is sorted does not reorder that collection.
        this.priority = priority;
    }
}
