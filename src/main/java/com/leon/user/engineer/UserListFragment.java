/*
 * Shows one of the user's video lists, chosen by the FRAGMENT_WHO argument. That argument's index
 * in CODES picks both the title and, from MODELS, the view model whose page results refill the
 * adapter. Every tap lands in onClick: a row plays the list from that row, or, while editing,
 * toggles in picked; the follow text sends the picked items to delete and leaves edit mode. The
 * editing flag and the picked items are shared by onClick, bindItem and setEditing.
 */
package com.leon.user.engineer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.leon.user.UserClickListener;
import com.leon.user.UserModuleDelegate;
import com.leon.user.base.BaseFragment;
import com.leon.user.base.SimpleFragmentActivity;
import com.leon.user.viewmodel.CollectViewModel;
import com.leon.user.viewmodel.HistoryViewModel;
import com.leon.user.viewmodel.SeeLaterViewModel;
import com.leon.user.viewmodel.ZanViewModel;
import com.mirovex.base.BaseListAdapter;
import com.mirovex.base.BaseListViewModel;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.usermodule.R;
import com.yixia.ytb.usermodule.binding.BaseUserListFragmentBinding;
import com.yixia.ytb.usermodule.binding.SeeLaterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's video lists, one page for SimpleFragmentActivity's codes 8 (favourites), 9 (likes),
 * 10 (history) and 23 (watch later), each from its view model. A tap on a row plays the list from
 * it; 编辑 lets rows be picked, and 删除 takes them off the list on the server.
 */
public class UserListFragment extends BaseFragment implements UserClickListener {

    /**
     * CODES and MODELS are parallel, and user_list_titles follows the same order: a code's index
     * here is also the index of its view model and of its title, so all three must be kept in
     * step.
     */
    private static final int[] CODES = {8, 9, 10, 23};
    private static final Class<?>[] MODELS = {CollectViewModel.class, ZanViewModel.class,
            HistoryViewModel.class, SeeLaterViewModel.class};

    private BaseUserListFragmentBinding binding;
    private BaseListViewModel<BbMediaItem> viewModel;
    private BaseListAdapter<BbMediaItem> adapter;
    /**
     * Rows chosen while editing, matched by equals; emptied every time edit mode is switched.
     */
    private final List<BbMediaItem> picked = new ArrayList<>();
    private boolean editing;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BaseUserListFragmentBinding.inflate(inflater, container, false);
        binding.setUser(this);
        binding.followText.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int code = requireArguments().getInt(SimpleFragmentActivity.FRAGMENT_WHO);
        int page = 0;
        // The argument must be one of CODES; any other value walks off the end of the array and
        // throws ArrayIndexOutOfBoundsException. For code 10 the loop stops at page 2.
        while (CODES[page] != code) {
            page++;
        }
        binding.countText.setText(getResources().getStringArray(R.array.user_list_titles)[page]);
        viewModel = (BaseListViewModel<BbMediaItem>) new ViewModelProvider(this)
                .get((Class<? extends BaseListViewModel<BbMediaItem>>) MODELS[page]);
        adapter = new BaseListAdapter<BbMediaItem>(requireContext()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.yx_fragment_seelater_ly;
            }

            @Override
            public void bindItem(ViewDataBinding bind, int position, BbMediaItem data) {
                SeeLaterBinding row = (SeeLaterBinding) bind;
                row.setMediaItem(data);
                row.setClickHandler(UserListFragment.this);
                // The tag is how onClick gets a row's item back, and the selected state comes from
                // picked so a recycled row never keeps another item's highlight.
                row.itemLayout.setTag(data);
                row.itemLayout.setSelected(picked.contains(data));
                row.executePendingBindings();
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getPageResult().observe(getViewLifecycleOwner(), result -> {
            // Any result stops the refresh spinner, but only code "A0000" replaces the rows;
            // another code leaves the old list, and the empty view is judged on it.
            binding.refreshLayout.setRefreshing(false);
            if ("A0000".equals(result.getCode())) {
                adapter.getDataList().clear();
                adapter.getDataList().addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
            binding.nameText.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        });
        binding.refreshLayout.setOnRefreshListener(viewModel::loadFirstPage);
        viewModel.loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.coverImage) {
            requireActivity().finish();
        } else if (v == binding.emptyText) {
            setEditing(!editing);
        } else if (v == binding.followText) {
            if (!picked.isEmpty()) {
                // A copy is passed because setEditing(false) just below clears picked; with
                // nothing picked no delete is sent, though edit mode still ends.
                viewModel.delete(new ArrayList<>(picked));
            }
            setEditing(false);
        } else if (v.getTag() instanceof BbMediaItem) {
            BbMediaItem item = (BbMediaItem) v.getTag();
            if (!editing) {
                // Plays the whole shown list from the tapped row's index, e.g. the third row gives
                // 2, with the model's current page as a string.
                UserModuleDelegate.getInstance().openPlayer(requireActivity(), 20, adapter.getDataList(),
                        adapter.getDataList().indexOf(item), String.valueOf(viewModel.getCurrentPage()), null);
            } else if (!picked.remove(item)) {
                picked.add(item);
            }
            v.setSelected(picked.contains(item));
        }
    }

    public BaseUserListFragmentBinding getBinding() {
        return binding;
    }

    /**
     * Both ways start with nothing picked; the full notify redraws every row so no stale highlight
     * stays.
     */
    private void setEditing(boolean on) {
        editing = on;
        picked.clear();
        binding.emptyText.setText(on ? R.string.user_list_done : R.string.user_list_edit);
        binding.headerLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
