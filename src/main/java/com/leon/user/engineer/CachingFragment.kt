/*
 * Shows the downloads still in progress and keeps the list in step with download-state messages.
 * Whole-list results go through updateList, which swaps the adapter data, shows either the empty
 * tip or the list, and reports through onDataLoaded. Per-item progress messages rebind only the
 * matching row. When an item reaches FINISHED, the list is read again from the download component,
 * so the finished item leaves this page. Message codes 2 and 3 both reload through the presenter's
 * loader.
 */
package com.leon.user.engineer

import android.os.Message
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.component.ComponentCenter
import framework.base.core.download.DownloadManager2
import framework.base.core.download.DownloadModel
import framework.base.core.download.DownloadState
import com.pelteno.view.DataLoadTipsView
import com.leon.user.adapter.DownloadAdapter
import com.yixia.ytb.usermodule.R
import video.yixia.tv.lab.logger.LogUtils

/**
 * 缓存中的页面
 */
class CachingFragment: AnalyticsEvent(){
    /**
     * Fixed page size of 16 items per load.
     */
    fun getPageSize(): Int {
        return 16
    }

    override fun getTitle(): String {
        return "正在缓存"
    }

    protected override fun handleMessage(msg: Message?) {
        LogUtils.debug(TAG, " handleMessage : " + msg!!.what)
        val what = msg.what
        // Codes 2 and 3 are handled the same way; any other code is only logged.
        if (what == 2) {
            refreshData()
        } else if (what == 3) {
            refreshData()
        }
    }

    override fun onDownloadUpdate(msg: Message) {
        val downloadModel = msg.obj as DownloadModel
        // The manager is looked up by string key; if no component is registered under it, the
        // update is dropped.
        val downloadManager = ComponentCenter.getInstance().getComponent("component.module.download") as DownloadManager2?
        if (downloadManager != null) {
            val recyclerViewAdapter = getDownloadAdapter() ?: return
            // A finished item rebuilds the whole list instead of one row, and the early return
            // keeps the single-row rebind below from running.
            if (downloadModel.state === DownloadState.FINISHED) {
                val list = downloadManager.getVideoTaskList()
                recyclerViewAdapter.updateDatas(list)
                recyclerViewAdapter.notifyDataSetChanged()
                requireView().findViewById<DataLoadTipsView>(R.id.tips)!!.setVisibility(if (recyclerViewAdapter.getItemCount() <= 0) View.VISIBLE else View.GONE)
                if (recyclerViewAdapter.getItemCount() <= 0) {
                    requireView().findViewById<DataLoadTipsView>(R.id.tips)!!.setErrorStatusInfo(resources.getString(R.string.tip_cannot_find_content))
                }
                onDataLoaded(list)
                return
            }
            // Only a row found for this video id is rebound; if none is found, nothing is redrawn.
            val downLoadListItem = findItemView(downloadModel.videoId)
            if (downLoadListItem != null) {
                val downLoadHolder = downLoadListItem.tag as DownloadAdapter.DownloadViewHolder
                downLoadHolder.bind(downloadModel, getDownloadAdapter()!!.selectDatas, recyclerViewAdapter.selectMode)
            }
        }
    }

    override fun updateList(result: List<DownloadModel>) {
        val recyclerViewAdapter = getDownloadAdapter()
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter!!.updateDatas(result)
            // An empty result during a refresh resets the load state with (false, false) before
            // the views are updated.
            if (isRefreshing() && recyclerViewAdapter!!.getItemCount() == 0) {
                updateLoadState(false, false)
            }
            recyclerViewAdapter!!.notifyDataSetChanged()
            requireView().findViewById<DataLoadTipsView>(R.id.tips)!!.setVisibility(if (recyclerViewAdapter!!.getItemCount() <= 0) View.VISIBLE else View.GONE)
            // Tip and list are toggled opposite ways: with 0 items the tip is visible and the list
            // is gone, with 3 items the reverse.
            requireView().findViewById<RecyclerView>(R.id.list_view)!!.setVisibility(if (recyclerViewAdapter!!.getItemCount() > 0) View.VISIBLE else View.GONE)
            if (recyclerViewAdapter!!.getItemCount() <= 0) {
                requireView().findViewById<DataLoadTipsView>(R.id.tips)!!.setErrorStatusInfo(resources.getString(R.string.tip_cannot_find_content))
            }
            onDataLoaded(result)
        }
    }

    override fun refreshData() {
        getPresenter().getLoader().reload()
    }

    companion object {
        private const val TAG = "DownFinishFragment"
    }

}
