package com.yixia.ytb.playermodule.feed.land;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.playermodule.binding.LandscapeVideoItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the landscape recommendation pager, one card each. A page's card view carries its
 * adapter position as its tag, so the pager can find the card of the selected page.
 */
public class LandscapeRecAdapter extends RecyclerView.Adapter<LandscapeRecAdapter.Holder> {
    private final Context context;
    private final List<CardDataItemForMain> dataList = new ArrayList<>();

    static final class Holder extends RecyclerView.ViewHolder {
        final LandscapeVideoItemBinding binding;

        Holder(LandscapeVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public LandscapeRecAdapter(Context context) {
        this.context = context;
    }

    public List<CardDataItemForMain> getDataList() {
        return dataList;
    }

    public CardDataItemForMain getItem(int position) {
        return dataList.get(position);
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public void setData(List<CardDataItemForMain> list) {
        dataList.clear();
        addData(list);
    }

    public void addData(List<CardDataItemForMain> list) {
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void addItem(CardDataItemForMain item) {
        dataList.add(item);
    }

    public void clear() {
        dataList.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LandscapeVideoItemBinding binding = LandscapeVideoItemBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.cardView.setBinding(binding);
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.cardView.setTag(position);
        holder.binding.cardView.updateCardItem(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
