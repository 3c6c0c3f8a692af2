/*
 * Lists download tasks from the download component, sorts them by a saved preference and binds
 * each to a data-bound row that shows progress, speed or watch status. updateDatas refills the
 * list and calls sortDatas, which recomputes isFirst so the first finished row and the first
 * unfinished row show a section header. selectDatas is shared by the adapter and its view holders,
 * and selection changes are reported to the AnalyticsEvent parent. A row click toggles selection
 * in select mode; otherwise it pauses, resumes or opens the item through DownloadManager2,
 * depending on the item's state.
 */
package com.leon.user.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelteno.prompt.PromptDialogs
import com.download.v1.utils.PreferenceHelper
import com.leon.user.engineer.AnalyticsEvent
import com.yixia.ytb.datalayer.entities.media.BbMediaExt
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.usermodule.R
import com.yixia.ytb.usermodule.binding.KgDownloadItemBinding
import base.component.ComponentCenter
import framework.base.core.download.DownloadManager2
import framework.base.core.download.DownloadModel
import framework.base.core.download.DownloadState
import video.yixia.tv.lab.file.StorageUtils
import video.yixia.tv.lab.net.NetworkUtils
import video.yixia.tv.lab.utils.StringUtils
import java.util.Collections

/**
 * 缓存适配器，也是缓存管理的事件开始地点
 */
class DownloadAdapter(private val context: Context, private val parent: AnalyticsEvent) : RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    /**
     * Set in init from the component registry; the registered component must be a DownloadManager2
     * or the cast throws.
     */
    private val downloadManager: DownloadManager2
    /**
     * Rows in display order; updateDatas refills this same list in place and sortDatas reorders
     * it.
     */
    var datas: MutableList<DownloadModel> = ArrayList()
        private set
    /**
     * When true, rows show a check box and a click toggles selection instead of acting on the
     * download; setting it does not refresh rows by itself.
     */
    var selectMode: Boolean = false
    /**
     * Called after each row is bound, with that row's item and position; null means no callback.
     */
    private var bindListener: ((data: DownloadModel, position: Int) -> Unit)? = null

    /**
     * 所有被选中状态的缓存条目
     */
    var selectDatas: MutableList<DownloadModel> = ArrayList()
        private set

    init {
        this.downloadManager = ComponentCenter.getInstance().getComponent("component.module.download") as DownloadManager2
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnBindListener(onBindListener: (data: DownloadModel, position: Int) -> Unit) {
        bindListener = onBindListener
    }

    //将第一个done状态的缓存条目设置为第一个条目
    private fun markFirstFinished(data: List<DownloadModel>) {
        // Stops at the first match, so only that row gets the header; if no item is finished, none
        // is marked.
        for (tmp in data) {
            if (tmp.state === DownloadState.FINISHED) {
                tmp.isFirst = true
                break
            }
        }
    }

    //将第一个非done状态的缓存条目设置为第一个条目
    private fun markFirstUnfinished(data: List<DownloadModel>) {
        // If every item is finished, no row gets the unfinished header.
        for (tmp in data) {
            if (tmp.state !== DownloadState.FINISHED) {
                tmp.isFirst = true
                break
            }
        }
    }

    //刷新数据排序
    fun sortDatas(type: Int) {
        // 0 sorts by time, 1 by size and 2 by progress; any other value, such as 5, keeps the
        // current order but still recomputes headers and refreshes.
        if (type == 0) {
            Collections.sort<DownloadModel>(datas, DownloadModel.ByTime())
        } else if (type == 1) {
            Collections.sort<DownloadModel>(datas, DownloadModel.BySize())
        } else if (type == 2) {
            Collections.sort<DownloadModel>(datas, DownloadModel.ByProgress())
        }
        // Both markers are applied after sorting, so each group's first row, finished and
        // unfinished, gets isFirst and shows its section header in bind. All rows are set back
        // to false first.
        for (tmp in datas) tmp.isFirst = false
        markFirstFinished(datas)
        markFirstUnfinished(datas)
        // A full refresh is needed because both the order and the header rows may have changed.
        notifyDataSetChanged()
    }

    /**
     * When edit is true, every unfinished item is paused. Otherwise, every unfinished item is
     * asked to start.
     */
    fun startOrPauseAll(edit: Boolean) {
        if (edit) {
            for (e in datas) {
                //只有缓存状态
                if (e.state !== DownloadState.FINISHED) downloadManager.pauseVideoTask(e)
            }
        } else {
            for (e in datas) {
                if (e.state !== DownloadState.FINISHED) downloadManager.startDownload(e)
            }
        }

    }

    /**
     * Only the parent is told; rows keep their drawn check state until they are bound again.
     */
    fun clearSelection() {
        selectDatas.clear()
        parent.refreshSelectionState()
    }

    /**
     * After this, selectDatas.size equals datas.size, which is how toggleSelection detects that
     * everything is selected.
     */
    fun selectAll() {
        selectDatas.clear()
        selectDatas.addAll(datas)
        parent.refreshSelectionState()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Ids are row positions, so after a re-sort the same id can refer to a different download.
     */
    public override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // The holder reads the adapter's current selection list and mode at bind time; the bind
        // listener runs after the row is filled.
        holder.bind(datas.get(position), selectDatas, selectMode)
        bindListener?.invoke(datas.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<KgDownloadItemBinding>(layoutInflater, R.layout.kg_download_item, parent, false)
        return DownloadViewHolder(binding)
    }

    /**
     * 更新数据
     * @param datas
     */
    fun updateDatas(datas: List<DownloadModel>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // The sort key comes from the saved preference and defaults to 0, by time.
        sortDatas(PreferenceHelper.getInstance().getInt("download_sort_list", 0))
    }

    /**
     * 缓存界面的缓存条目的item的viewholder的点击事件等各种ui回调
     */
    inner class DownloadViewHolder(private var binding: KgDownloadItemBinding) : RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {

        var currentItem: DownloadModel? = null

        fun bind(dObj: DownloadModel, selectDatas: List<DownloadModel>, selectMode: Boolean) {
            currentItem = dObj
            // Lets code holding only the row view get back to this holder.
            itemView.setTag(this)

            val item = currentItem
            if (item != null) {
                // The text depends on the state group, but it is only visible on the row marked
                // isFirst.
                val subTitle: CharSequence = if (item.state === DownloadState.FINISHED) "已缓存的视频" else "正在缓存的视频"
                binding.subtitleText.setText(subTitle)
                binding.subtitleText.setVisibility(if (item.isFirst) View.VISIBLE else View.GONE)
            }
            // Sizes are clamped so the text never shows more downloaded than total, e.g. fileSize
            // 1000 and downloadedSize 1200 give 1000/1000, and fileSize -1 gives 0 for both.
            val total = Math.max(0L, dObj.fileSize)
            val d = Math.max(0L, dObj.downloadedSize)
            val downloadedBytes = Math.min(d, total)

            val progress = dObj.progress.toInt()
            // DOWNLOADING keeps this live speed; the other handled states overwrite it below.
            var speedText: String = StringUtils.formatSize(dObj.speed) + "/s"
            val downloadedText = StringUtils.formatSize(downloadedBytes)
            val totalText = StringUtils.formatSize(total)
            val sizeText = "$downloadedText/$totalText"
            binding.downloadItem = dObj
            binding.clickListener = this
            binding.checked = selectDatas.contains(dObj)
            binding.progress = progress
            binding.checkBox.setVisibility(if (selectMode) View.VISIBLE else View.GONE)
            // An empty title leaves only the total size; otherwise the result is title, " · ",
            // then total size.
            val subtitle = (if (TextUtils.isEmpty(dObj.title)) "" else dObj.title) +
                    (if (TextUtils.isEmpty(dObj.title)) "" else " · ") +
                    totalText

            binding.statusText = StringUtils.formatText(sizeText)
            // Reset on every bind because holders are recycled; only DOWNLOADING shows the bar
            // again and only unwatched FINISHED items select the percent text.
            binding.percentText.isSelected = false
            binding.progressBar.visibility = View.GONE
            val state = dObj.state
            if (state != null) {
                when (state) {

                    DownloadState.DOWNLOADING -> {
                        binding.progress = progress
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    DownloadState.FAILED -> speedText = context.getString(R.string.kg_down_state_failure)
                    DownloadState.WAITING, DownloadState.STARTING -> speedText = context.getString(R.string.kg_down_state_waiting)
                    DownloadState.FINISHED -> {
                        val mediaItem: BbMediaItem? = dObj.mediaItem
                        val ext: BbMediaExt? = mediaItem?.bbMediaExt

                        val durationProgress = ext?.durationProgress
                        // An item counts as watched only when its extension exists and endDuration
                        // is above zero.
                        val isWatch = ext != null && ext.endDuration > 0L
                        speedText = if (!isWatch) "未观看" else "已观看$durationProgress%"
                        binding.percentText.isSelected = !isWatch
                    }

                    DownloadState.PAUSING -> speedText = context.getString(R.string.kg_down_state_stop)
                    DownloadState.PAUSING_NO_NETWORK -> speedText = "无网络 暂停"
                    DownloadState.PAUSING_NO_WIFI -> speedText = "运营商网络  暂停"
                    DownloadState.PAUSING_SDFULL -> speedText = "SD卡已满 暂停"
                    DownloadState.PAUSING_SDREMOVE -> speedText = "SD卡移除 暂停"
                    else -> speedText = ""
                }
            } else {
                speedText = ""
            }

            // Uses the raw fileSize, not the clamped total used in the status text.
            binding.setSizeText(StringUtils.formatSize(dObj.fileSize))

            binding.setSpeedText(speedText)
            binding.setSubtitle(subtitle)
            // Applies the bindings now so a recycled row does not briefly show the previous item's
            // values.
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            // Only clicks on the row root are handled; other views that use this listener are
            // ignored.
            if (v.getId() == R.id.item_root) {
                if (selectMode) {
                    toggleSelection(currentItem)
                    notifyDataSetChanged()
                } else {
                    // The returned text is shown at once, before any later rebind.
                    val speedText = handleStateClick(context, currentItem)
                    if (speedText != null) {
                        binding.setSpeedText(speedText)
                        binding.executePendingBindings()
                    }
                }
            }
        }

        /**
         * Membership uses the list's equality checks; after each toggle the parent learns whether
         * all rows are selected, e.g. 3 of 3 selected reports true.
         */
        fun toggleSelection(dObj: DownloadModel?) {
            if (dObj != null) {
                if (selectDatas.contains(dObj)) {
                    selectDatas.remove(dObj)
                } else {
                    selectDatas.add(dObj)
                }
                notifyDataSetChanged()
                parent.updateSelectionState(selectDatas.size == datas.size, selectDatas)
            }
        }

        // 按当前状态暂停、继续或打开条目，返回需要显示的速度文字
        private fun handleStateClick(context: Context, downloadModel: DownloadModel?): String? {
            // With no item or no state, nothing is started or paused and the default speed text is
            // returned.
            if (downloadModel == null || downloadModel.state == null) {
                return "0 B/s"
            }
            var speedText = "0 B/s"
            when (downloadModel.state) {
                // Active or queued tasks are paused, and the speed text becomes "0 B/s".
                DownloadState.DOWNLOADING, DownloadState.WAITING, DownloadState.STARTING ->
                    downloadManager.pauseVideoTask(downloadModel)

                DownloadState.FAILED,
                DownloadState.PAUSING,
                DownloadState.PAUSING_NO_NETWORK,
                DownloadState.PAUSING_NO_WIFI,
                DownloadState.PAUSING_SDFULL,
                DownloadState.PAUSING_SDREMOVE -> {
                    // Checks run in order: no network shows a toast, full storage shows a toast, a
                    // non-WiFi network asks for confirmation, and otherwise the download starts.
                    val networkState = NetworkUtils.getNetworkState(context)


                    val isDownloadNoWifi = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi", false)

                    if (networkState == NetworkUtils.NetworkState.OFF) {
                        Toast.makeText(context, R.string.kg_down_net_error_tips, Toast.LENGTH_SHORT).show()
                    } else if (StorageUtils.isStorageFull(AppContext.getContext())) {
                        Toast.makeText(context, R.string.kg_down_sdcard_is_full_error_tips, Toast.LENGTH_SHORT).show()
                    } else if (networkState != NetworkUtils.NetworkState.WIFI && (isDownloadNoWifi || !isDownloadNoWifi && downloadManager.isDownloadEnabled())) {
                        // The context must be an Activity for this cast; the negative button has
                        // no action, so declining leaves the task as it is.
                        PromptDialogs.show(context as Activity, context.getResources().getString(R.string.kg_down_mobile_net_download_tips),
                                context.getResources().getString(R.string.kg_down_yes),
                                context.getResources().getString(R.string.kg_down_no),
                                DialogInterface.OnClickListener { _, _ ->
                                    downloadManager.setDownloadOverWifiOnly(false)
                                    // The WiFi-only setting is cleared first, then this one task
                                    // starts on the mobile network.
                                    downloadManager.startDownloadOnMobileNetwork(downloadModel)
                                },
                                null,
                                null,
                                null)
                    } else {
                        downloadManager.startDownload(downloadModel)
                    }
                }

                DownloadState.FINISHED -> {
                    if (downloadModel != null) {
                        // The parent receives the whole list along with the clicked item, and the
                        // speed text is cleared.
                        parent.openItem(datas, downloadModel)
                    }
                    speedText = ""
                }
                else -> {}
            }

            return speedText
        }
    }

}
