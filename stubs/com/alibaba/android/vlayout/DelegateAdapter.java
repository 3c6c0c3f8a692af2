// Stand-in for vlayout's com.alibaba.android.vlayout.DelegateAdapter (Alibaba's vlayout library, which no
// registry serves): one RecyclerView.Adapter that shows its sub-adapters' items one after another. It maps
// positions and view types to each sub-adapter, passes each bind the position across the whole list
// (onBindViewHolderWithOffset), forwards the sub-adapters' change notices, and gives the VirtualLayoutManager
// one LayoutHelper per sub-adapter with its range.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter: its items are laid out by the LayoutHelper it creates. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder; offsetTotal is the item's position across the whole DelegateAdapter. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final class Entry extends RecyclerView.AdapterDataObserver {
        final Adapter<RecyclerView.ViewHolder> adapter;
        final LayoutHelper helper;
        int start;
        int count;

        Entry(Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }

        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeChanged(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateRanges();
            notifyItemRangeChanged(start + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeInserted(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeRemoved(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateRanges();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(start + fromPosition + i, start + toPosition + i);
            }
        }
    }

    private static final class TypeOwner {
        final Adapter<RecyclerView.ViewHolder> adapter;
        final int subType;

        TypeOwner(Adapter<RecyclerView.ViewHolder> adapter, int subType) {
            this.adapter = adapter;
            this.subType = subType;
        }
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Entry> entries = new ArrayList<>();
    private int total;
    // Global view types are never reused for another sub-adapter's type, so that views kept in the
    // RecyclerView's pool from adapters set before are never bound by the wrong adapter.
    // global view type -> the sub-adapter and its own type; (adapter id, own type) -> global view type
    private final SparseArray<TypeOwner> typeOwners = new SparseArray<>();
    private final Map<Long, Integer> globalTypes = new HashMap<>();
    private final Map<Adapter<?>, Integer> adapterIds = new IdentityHashMap<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** With hasConsistItemType the sub-adapters' view types are used as they are (one type, one kind of view). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        if (layoutManager == null) {
            throw new NullPointerException("layoutManager must not be null");
        }
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> adapters) {
        detachAll();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                attach(adapter);
            }
        }
        updateRanges();
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> adapters) {
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                attach(adapter);
            }
        }
        updateRanges();
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(Collections.singletonList(adapter));
    }

    public void removeAdapter(Adapter adapter) {
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (entry.adapter == adapter) {
                adapter.unregisterAdapterDataObserver(entry);
                entries.remove(i);
                updateRanges();
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clear() {
        detachAll();
        updateRanges();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return entries.size();
    }

    @SuppressWarnings("unchecked")
    private void attach(Adapter adapter) {
        if (adapter == null) {
            return;
        }
        Entry entry = new Entry((Adapter<RecyclerView.ViewHolder>) adapter);
        if (!adapterIds.containsKey(adapter)) {
            adapterIds.put(adapter, adapterIds.size());
        }
        adapter.registerAdapterDataObserver(entry);
        entries.add(entry);
    }

    private void detachAll() {
        for (Entry entry : entries) {
            entry.adapter.unregisterAdapterDataObserver(entry);
        }
        entries.clear();
    }

    // Recounts each sub-adapter's items, gives each its start and its helper its range, and hands the
    // helpers to the layout manager.
    private void updateRanges() {
        int offset = 0;
        List<LayoutHelper> helpers = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            entry.start = offset;
            entry.count = entry.adapter.getItemCount();
            if (entry.helper != null) {
                entry.helper.setItemCount(entry.count);
                entry.helper.setRange(offset, offset + entry.count - 1);
                helpers.add(entry.helper);
            }
            offset += entry.count;
        }
        total = offset;
        layoutManager.setLayoutHelpers(helpers);
    }

    private Entry findEntry(int position) {
        for (Entry entry : entries) {
            if (position >= entry.start && position < entry.start + entry.count) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return RecyclerView.INVALID_TYPE;
        }
        // Here a negative type from a sub-adapter is numbered like any other. The library's
        // DelegateAdapter returns a negative sub-type unchanged. Without hasConsistItemType, the
        // library also works out the global type from the sub-adapter's index and its own type,
        // where this stub numbers the types in the order it first sees them.
        int subType = entry.adapter.getItemViewType(position - entry.start);
        if (hasConsistItemType) {
            TypeOwner owner = typeOwners.get(subType);
            if (owner == null || owner.adapter != entry.adapter) {
                typeOwners.put(subType, new TypeOwner(entry.adapter, subType));
            }
            return subType;
        }
        long key = ((long) adapterIds.get(entry.adapter) << 32) | (subType & 0xffffffffL);
        Integer type = globalTypes.get(key);
        if (type == null) {
            type = globalTypes.size();
            globalTypes.put(key, type);
            typeOwners.put(type, new TypeOwner(entry.adapter, subType));
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypeOwner owner = typeOwners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("No sub-adapter for view type " + viewType);
        }
        return owner.adapter.onCreateViewHolder(parent, owner.subType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return;
        }
        int local = position - entry.start;
        entry.adapter.onBindViewHolder(holder, local, payloads);
        entry.adapter.onBindViewHolderWithOffset(holder, local, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        TypeOwner owner = typeOwners.get(holder.getItemViewType());
        if (owner != null) {
            owner.adapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        TypeOwner owner = typeOwners.get(holder.getItemViewType());
        if (owner != null) {
            owner.adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        TypeOwner owner = typeOwners.get(holder.getItemViewType());
        if (owner != null) {
            owner.adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        layoutManager.attachDecoration(recyclerView);
    }
}
