/*
 * Shows the download component's video tasks in a RecyclerView and keeps them current. A task
 * listener registered with DownloadManager2 turns each status change into a Message on a
 * main-looper Handler, which routes it to the subclass hooks only while the view exists.
 * Loader.reload reads all tasks and passes them to updateList; it sets the refreshing flag, and
 * onDataLoaded clears it. openItem packs the finished tasks into the shell's playback call,
 * starting from the tapped one.
 */
package com.leon.user.engineer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.user.UserModuleDelegate;
import com.leon.user.adapter.DownloadAdapter;
import com.leon.user.base.BaseFragment;
import com.yixia.ytb.usermodule.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.net.util.GsonUtils;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadModelListener;
import framework.base.core.download.DownloadState;

/**
 * Base of the download list pages (CachingFragment): the list of the download component's video
 * tasks in a DownloadAdapter, loaded by the presenter's loader, and the task updates the component
 * reports (a task's change goes to onDownloadUpdate, a list-wide one to handleMessage).
 */
public abstract class AnalyticsEvent extends BaseFragment {

    /**
     * Bound to the main looper, so every update reaches the hooks on the UI thread whatever thread
     * reports it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the view is gone are dropped.
            if (!isAdded() || getView() == null) {
                return;
            }
            // Messages carrying a task go to onDownloadUpdate; any other object goes to the
            // list-wide hook.
            if (msg.obj instanceof DownloadModel) {
                onDownloadUpdate(msg);
            } else {
                AnalyticsEvent.this.handleMessage(msg);
            }
        }
    };

    private final DownloadModelListener taskListener = new DownloadModelListener() {
        @Override
        public void onStatusChanged(DownloadModel model, int what) {
            // what carries the listener's status value and obj the task.
            handler.obtainMessage(what, model).sendToTarget();
        }
    };

    private final Presenter presenter = new Presenter();
    private DownloadAdapter downloadAdapter;
    private boolean refreshing;
    private boolean allSelected;

    public abstract String getTitle();

    /**
     * These hooks do nothing here; subclasses decide what the page does with each event.
     */
    protected void handleMessage(Message msg) {
    }

    public void onDownloadUpdate(Message msg) {
    }

    public void updateList(List<DownloadModel> result) {
    }

    public void refreshData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yx_download_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        RecyclerView listView = view.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        downloadAdapter = new DownloadAdapter(requireActivity(), this);
        listView.setAdapter(downloadAdapter);
        DownloadManager2 downloadManager = downloadManager();
        if (downloadManager != null) {
            // Registered under the concrete class name, so pages of the same class use the same
            // key.
            downloadManager.addVideoTaskListener(getClass().getName(), taskListener);
        }
        // Runs after the adapter is set, so a subclass that loads data has somewhere to put it.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // Clears pending updates so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        // After this, getDownloadAdapter returns null and refreshSelectionState does nothing.
        downloadAdapter = null;
        super.onDestroyView();
    }

    @Nullable
    public DownloadAdapter getDownloadAdapter() {
        return downloadAdapter;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    /** The row showing the task of the video, or null when it is not on screen. */
    @Nullable
    public View findItemView(String videoId) {
        View root = getView();
        RecyclerView listView = root == null ? null : (RecyclerView) root.findViewById(R.id.list_view);
        if (listView == null || videoId == null) {
            return null;
        }
        // Searches only the rows currently laid out, so a task that is off screen gives null; rows
        // without a DownloadViewHolder tag are skipped.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            Object holder = child.getTag();
            if (holder instanceof DownloadAdapter.DownloadViewHolder) {
                DownloadModel item = ((DownloadAdapter.DownloadViewHolder) holder).getCurrentItem();
                if (item != null && videoId.equals(item.videoId)) {
                    return child;
                }
            }
        }
        return null;
    }

    public void onDataLoaded(List<DownloadModel> result) {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void updateLoadState(boolean refreshing, boolean hasMore) {
        this.refreshing = refreshing;
    }

    public void refreshSelectionState() {
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
            // All selected when the counts match, e.g. 3 of 3 gives true and 2 of 3 false; an
            // empty list with nothing selected also gives true.
            updateSelectionState(downloadAdapter.getSelectDatas().size() == downloadAdapter.getDatas().size(), downloadAdapter.getSelectDatas());
        }
    }

    public void updateSelectionState(boolean allSelected, List<DownloadModel> selected) {
        this.allSelected = allSelected;
    }

    /**
     * Plays the finished videos of the list from the tapped one, from their local files (the
     * shell's openDownloadedVideos reads index 1 as the path and index 7 as the item JSON).
     */
    public void openItem(List<DownloadModel> list, DownloadModel item) {
        // Insertion order keeps the list order; a repeated videoId keeps its first position but
        // takes the later task's data.
        Map<String, ArrayList<Object>> dataMap = new LinkedHashMap<>();
        int index = 0;
        for (DownloadModel model : list) {
            // Unfinished tasks and tasks without a media item are left out and do not count toward
            // the index.
            if (model.state != DownloadState.FINISHED || model.mediaItem == null) {
                continue;
            }
            if (model == item) {
                // The index counts only kept entries: with finished A, downloading B and finished
                // C, tapping C gives 1; if the tapped task was left out, the index stays 0.
                index = dataMap.size();
            }
            ArrayList<Object> infos = new ArrayList<>();
            infos.add(model.videoId);
            infos.add(model.getLocalPath());
            infos.add(model.title);
            infos.add(model.fileSize);
            infos.add(model.playDuration);
            infos.add(model.url);
            infos.add(model.name);
            infos.add(GsonUtils.toJson(model.mediaItem));
            dataMap.put(model.videoId, infos);
        }
        UserModuleDelegate.getInstance().openDownloadedVideos(getActivity(), dataMap, index);
    }

    @Nullable
    private static DownloadManager2 downloadManager() {
        // Callers treat a null component as no downloads.
        return (DownloadManager2) ComponentCenter.getInstance().getComponent(ComponentCenter.COMPONENT_DOWNLOAD);
    }

    /** Holds the loader of the page's list. */
    public final class Presenter {
        private final Loader loader = new Loader();

        public Loader getLoader() {
            return loader;
        }
    }

    /** Loads the download component's video tasks into updateList. */
    public final class Loader {
        public void reload() {
            // Set before the read; a subclass clears it through onDataLoaded.
            refreshing = true;
            DownloadManager2 downloadManager = downloadManager();
            List<DownloadModel> tasks = downloadManager == null ? null : downloadManager.getAllTaskInfos();
            // A missing manager or a null task list becomes an empty list, so updateList never
            // receives null.
            updateList(tasks == null ? new ArrayList<DownloadModel>() : tasks);
        }
    }
}
