/*
 * Shows one media wrapper as a two-column grid section inside a virtual layout: a full-width
 * header row for the wrapper's own media, then one cell per item in the wrapper's list. Adapter
 * position 0 is always the header, so every item lookup subtracts one. Each bound row is tagged
 * with its overall offset, and click handlers read that tag back to post a copied
 * CategoryViewState into liveData. Item shows are reported once per item id, and clicks are
 * reported with a code that depends on isCollectModule.
 */
package com.yixia.ytb.recmodule.discover.homepage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.mirovex.statistic.StatisticReporter
import com.pelteno.utils.CountFormatter
import com.yixia.ytb.datalayer.entities.discover.BbMediaItemWrapper
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.AdapterDiscoveryHeaderItemViewBinding
import com.yixia.ytb.recmodule.databinding.YxAdapterDiscoveryItemViewBinding
import com.yixia.ytb.recmodule.discover.adapter.BaseRecyclerLayoutAdapter
import com.yixia.ytb.recmodule.discover.adapter.BindingViewHolder
import com.yixia.ytb.recmodule.discover.category.CategoryViewState
import com.yixia.ytb.recmodule.util.action.ClickEvent
import com.yixia.ytb.recmodule.login.LoginHelper
import com.yixia.ytb.recmodule.util.action.PageNavigator

/**
 * 首页适配器
 *
 */

class HomepageAdapter(private val activity: Activity) : BaseRecyclerLayoutAdapter<BbMediaItem, RecyclerView.ViewHolder>(activity) {
    /**
     * Ids whose show has already been reported; entries are never removed, so each id is reported
     * once for the adapter's lifetime.
     */
    val mStatMap = HashSet<String>()
    private var bbMediaWrapper: BbMediaItemWrapper? = null
    private var showDivider: Boolean = true
    private var isCollectModule = true

    /**
     * Position 0 yields null for the header; position 3 maps to list index 2.
     */
    override fun getItem(position: Int): BbMediaItem? {
        if (getItemViewType(position) == TYPE_HEADER_VIEW) {
            return null
        }
        return super.getItem(position - 1)
    }

    /**
     * An empty list gives 0 rows, so no header is drawn; three items give 4 rows.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        return if (itemCount > 0) {
            itemCount + 1
        } else itemCount
    }

    var liveData: MutableLiveData<CategoryViewState>? = null

    /**
     * A null wrapper keeps the previous wrapper and items, but the two flags are still
     * overwritten.
     */
    fun bindWrapper(wrapper: BbMediaItemWrapper?, isShown: Boolean, collectModule: Boolean) {
        if (wrapper != null) {
            this.bbMediaWrapper = wrapper
            resetItems(wrapper.list)
        }
        this.showDivider = isShown
        this.isCollectModule = collectModule
    }

    /**
     * This offset is what the click listener later reads as pos, so it must be set before any row
     * can be clicked.
     */
    override fun onBindViewHolderWithOffset(holder: RecyclerView.ViewHolder, position: Int, offsetTotal: Int) {
        holder.itemView.setTag(R.id.adapter_tag, offsetTotal)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(COLUMN_COUNT)
        layoutHelper.setAutoExpand(false)
        // The gap is 6 dp, taking getDpValue() as pixels per dp.
        layoutHelper.setGap(6 * getDpValue())
        layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The grid passes positions across the whole virtual layout; subtracting
                // startPosition gives this adapter's local position, where 0 is the header.
                val index = position - startPosition
                // the header spans the whole row
                if (getItemViewType(index) == TYPE_HEADER_VIEW) {
                    return layoutHelper.spanCount
                } else return 1
            }
        })
        return layoutHelper
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == TYPE_HEADER_VIEW) {
            val header = (holder as HeaderViewHolder).binding
            bbMediaWrapper?.let { mediaWrapper ->
                header.setTitleText(mediaWrapper.media?.bbMediaBasic?.title)
                // In the collect module the header always shows the collected subtitle; otherwise
                // the subscription state decides it.
                if (isCollectModule) {
                    header.setVisible(true)
                    header.setSubtitleText("已收藏")
                } else {
                    if (mediaWrapper.media?.bbMediaRelation?.isSubChannel() == true) {
                        header.setSubtitleText("已收藏")
                        header.setVisible(true)
                    } else {
                        // Only the exact string "0" selects the bare label; any other count, null
                        // included, goes through CountFormatter with the label appended.
                        if (mediaWrapper.media?.bbMediaStat?.subChannelNum == "0") {
                            header.setSubtitleText("收藏")
                        } else {
                            header.setSubtitleText(CountFormatter.format(context, mediaWrapper.media?.bbMediaStat?.subChannelNum) + " 收藏")
                        }
                        header.setVisible(false)
                    }

                }
                header.setItem(mediaWrapper.media)
                header.setClickListener(mOnClickListener)
            }
        } else if (viewType == TYPE_NORMAL_VIEW) {
            val itemHolder = holder as ItemViewHolder
            val itemView = itemHolder.binding
            val item = getItem(position)
            itemView.setLogo(item?.logo)
            itemView.setDuration(item?.bbMediaBasic?.duration)
            itemView.setTitle(item?.bbMediaBasic?.title)
            itemView.setIsUp(item?.bbMediaRelation?.isUpDown() ?: false)
            itemView.setUpNum(CountFormatter.format(context, item?.bbMediaStat?.upNum))
            // The like count is shown only when it is above zero, and a null count counts as zero.
            itemView.setShowUpNum((item?.bbMediaStat?.upNum?.toInt() ?: 0) > 0)

            // The click listener casts this tag back to BbMediaItem, so the tag must stay the
            // bound item.
            itemHolder.itemView.setTag(item)
            itemHolder.itemView.setOnClickListener(mOnClickListener)

            val layoutParams = itemHolder.itemView.layoutParams
            layoutParams?.let {
                if (layoutParams is VirtualLayoutManager.InflateLayoutParams) {
                    // Margins alternate by list index: position 1 (index 0) gets a 15 dp left
                    // margin, and position 2 (index 1) gets a 15 dp right margin.
                    if ((position - 1) % 2 == 0) {
                        layoutParams.leftMargin = 15 * getDpValue()
                        layoutParams.rightMargin = 0
                    } else {
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 15 * getDpValue()
                    }
                }

            }


            // An item with a null id is never added to the set, so its show is reported again on
            // every bind.
            if (!mStatMap.contains(item?.id)) {
                item?.id?.let {
                    mStatMap.add(it)
                }
                item?.let {
                    StatisticReporter.getInstance().reportItemShow(item, 5, "", item.position.toString(), "", HomepageFragment.getCurrentTab().toString(), "0", "")
                }
            }
        }
    }

    override fun onCreateItemViewHolder(mInflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER_VIEW) {
            val header = mInflater.inflate(R.layout.yx_adapter_discovery_header_item_view, parent, false)
            return HeaderViewHolder(header)
        } else {
            val content = mInflater.inflate(R.layout.yx_adapter_discovery_item_view, parent, false)
            return ItemViewHolder(content)
        }
    }

    /**
     * Only position 0 is the header, so getSpanSize, getItem and the view-holder factory all rely
     * on this split.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_HEADER_VIEW
        } else {
            return TYPE_NORMAL_VIEW
        }
    }

    /**
     * One listener serves item cells, the header, and the header's topic button, and it tells them
     * apart by view id.
     */
    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.id_item_view) {
                val bbMediaItem: BbMediaItem = v.tag as BbMediaItem
                // When the item cannot be played in place, its detail page opens instead.
                if (!PlayerDelegateManager.getInstance()
                        .playInSquare(activity, bbMediaItem, null)) {
                    PageNavigator.openMediaDetail(context, bbMediaItem,
                        5)
                }

                // If liveData is set but holds no value, the click throws; if liveData is null,
                // the state update is skipped.
                liveData?.let { liveData ->
                    val value = liveData.value
                    value?.let { viewState ->
                        liveData.setValue(viewState.copy(
                            pos = v.getTag(R.id.adapter_tag).toString().toInt(),
                            clickEvent = ClickEvent.EVENT_NONE,
                            clickItem = bbMediaItem
                        ))
                    } ?: let {
                        throw NullPointerException(
                            "MutableLiveData<" + CategoryViewState::class.java + "> not contain value."
                        )
                    }
                }

                // The first report argument is 3 outside the collect module and 2 inside it.
                StatisticReporter.getInstance().reportItemClick(if (!isCollectModule) 3 else 2, bbMediaItem.mediaId, 3, -1)

            } else if (v.id == R.id.id_header_view) {
                val item = v.tag as BbMediaItem
                (if (isCollectModule) 2 else 3).apply {
                    PageNavigator.openAlbum(context, item.mediaId)
                    StatisticReporter.getInstance().reportItemClick(this, item.mediaId, 4, -1)
                }
            } else if (v.id == R.id.id_topic_btn) {
                val item = v.tag as BbMediaItem
                // outside the collect module, an album not yet collected is collected after login
                if (!isCollectModule && item.bbMediaRelation?.isSubChannel() != true) {
                    // The position is read from the button's parent, so the button must sit
                    // directly in the header root that carries the adapter_tag.
                    val pos = (v.parent as View).getTag(R.id.adapter_tag).toString().toInt()
                    LoginHelper.INSTANCE.runWithLogin(context as? Activity, 5) {
                        // The subscription state is read again when the login block runs, so if it
                        // changed while the login step was pending, EVENT_UNDO_COLLECT is posted
                        // instead.
                        val isCollected1 = item.bbMediaRelation?.isSubChannel() != true
                        (if (isCollected1) {
                            ClickEvent.EVENT_COLLECT
                        } else ClickEvent.EVENT_UNDO_COLLECT).apply {
                            liveData?.let { liveData ->
                                val value = liveData.value
                                value?.let { viewState ->
                                    liveData.setValue(viewState.copy(
                                        pos = pos,
                                        clickId = item.mediaId,
                                        clickEvent = this,
                                        clickItem = item
                                    ))
                                } ?: let {
                                    throw NullPointerException(
                                        "MutableLiveData<" + CategoryViewState::class.java + "> not contain value."
                                    )
                                }
                            }
                            // The last argument is 1 for a collect and 2 for an undo.
                            StatisticReporter.getInstance().reportItemClick(3, item.mediaId, 2, if (isCollected1) 1 else 2)

                        }
                    }
                } else {
                    // In the collect module, or for an album that is already collected, the button
                    // opens the album instead of changing its state.
                    PageNavigator.openAlbum(context, item.mediaId)
                    StatisticReporter.getInstance().reportItemClick(2, item.mediaId, 2, -1)
                }
            }

        }
    }


    /**
     * Creates its binding from the inflated header layout; onBindItemViewHolder casts to this type
     * whenever the view type is the header.
     */
    inner class HeaderViewHolder(itemView: View) : BindingViewHolder<AdapterDiscoveryHeaderItemViewBinding>(itemView, { AdapterDiscoveryHeaderItemViewBinding.bind(it) })

    /**
     * Creates its binding from each inflated item cell; onBindItemViewHolder casts to this type
     * for normal rows.
     */
    inner class ItemViewHolder(itemView: View) : BindingViewHolder<YxAdapterDiscoveryItemViewBinding>(itemView, { YxAdapterDiscoveryItemViewBinding.bind(it) })

    companion object {
        // Two columns, matching the even and odd margin split in onBindItemViewHolder.
        private const val COLUMN_COUNT = 2

        // The two view types must differ, because getItemViewType, onCreateItemViewHolder and
        // getSpanSize all branch on them.
        private const val TYPE_HEADER_VIEW = 0x2001

        private const val TYPE_NORMAL_VIEW = 0x2000
    }

}
