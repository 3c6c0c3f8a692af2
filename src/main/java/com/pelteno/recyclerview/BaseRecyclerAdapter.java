/*
 * Keeps the rows' items in one list that the adapter owns and sends RecyclerView's create and bind
 * calls to abstract three-argument versions. Creation gets the inflater, which is made once from
 * the context. Binding gets the view type looked up for that position. getItemCount and getItem
 * read the same list, so changes made through getDataList show once the caller notifies the
 * adapter.
 */
package com.pelteno.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a mutable list: subclasses make and bind the rows, and are given the
 * view type when binding.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    private final LayoutInflater inflater;
    private final List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the live list, not a copy: callers change it directly and must notify the adapter
     * themselves.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Removes the item from the list; the caller tells the view.
     */
    public void removeItem(int position) {
        // Out-of-range positions, such as -1 or size(), are ignored rather than thrown.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
        }
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0 unless a subclass overrides this; onBindViewHolder passes the result
        // on.
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItemViewType(position));
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, int viewType);
}
