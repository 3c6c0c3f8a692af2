/*
 * Shows the followed users as a horizontal row and keeps the selected one in step with the pager.
 * A host fills it with updateData, which also stores the page token in the view model.
 * updateSubPage then asks the view model's user-id repository for more users with that token,
 * appends them and saves the returned token for the next call. Taps and onPageSelected set each
 * bean's isSelected flag. A tap also publishes the tapped bean through the view model's
 * dataLiveData.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.binding.SubscribeHeadItemBinding
import com.yixia.ytb.recmodule.subscribe.component.DaggerSubscribeComponent
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostHeadViewModel

/**
 * The head of the subscribed-channels panel: the users followed in a row, the one whose page the
 * panel shows selected. A tap selects a user; more users are asked for by the ids of a sub page.
 */
class SubscribeChannelHostHeadFragment : Fragment() {
    /**
     * Null until onCreate, so the update methods skip view-model work before then.
     */
    var viewModel: SubscribeHostHeadViewModel? = null
    val recyclerAdapter = HeadAdapter()
    private var hostListener: HostHeadListener? = null

    interface HostHeadListener {
        fun onDataLoaded(items: List<BbSubscribeUserBean>)
    }

    /** Where the head stands now (its translation), for the other head to start from. */
    val headOffsets: Pair<Int, Int>?
        get() = view?.let { Pair(it.translationX.toInt(), it.translationY.toInt()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this).get(SubscribeHostHeadViewModel::class.java)
        DaggerSubscribeComponent.builder().setPlatformDependencies(BaseApp.getApp().appComponent).build()
            .injectHostHeadViewModel(model)
        viewModel = model
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recyclerAdapter
        }

    fun setOffsets(x: Int, y: Int) {
        // Does nothing without a view. headOffsets reads these same translations back, cut to
        // whole pixels (12.7f gives 12).
        view?.translationX = x.toFloat()
        view?.translationY = y.toFloat()
    }

    fun setHostListener(listener: HostHeadListener?) {
        hostListener = listener
    }

    fun updateData(dataList: List<BbSubscribeUserBean>, pageToken: String?) {
        // Copied into a new list, so later changes to the caller's list do not reach the adapter.
        // The beans themselves stay shared.
        recyclerAdapter.dataList = ArrayList(dataList)
        viewModel?.updatePageToken(pageToken)
        notifyDataChanged()
    }

    /** Loads the users of the sub page and appends them; the host hears of them. */
    fun updateSubPage(subPageToken: String, objId: String) {
        val model = viewModel ?: return
        // Each call adds an observer tied to the fragment's lifecycle, not the view's. A result
        // with null data is ignored and the stored token stays as it was.
        model.userIdRepository.loadUsersByIds(model.getPageToken(), subPageToken, objId).observe(this) { result ->
            val items = result.data ?: return@observe
            // Appended without removing duplicates. The host hears only the newly loaded items.
            recyclerAdapter.dataList = recyclerAdapter.dataList + items
            model.updatePageToken(result.pageToken)
            notifyDataChanged()
            hostListener?.onDataLoaded(items)
        }
    }

    fun notifyDataChanged() {
        recyclerAdapter.notifyDataSetChanged()
    }

    fun onPageSelected(position: Int) {
        // Leaves exactly one bean selected when position is in range and none otherwise. For
        // example, position 2 in a list of 5 marks only the third bean.
        recyclerAdapter.dataList.forEachIndexed { index, bean -> bean.isSelected = index == position }
        notifyDataChanged()
        (view as? RecyclerView)?.scrollToPosition(position)
    }

    fun onTransitionEnd() {
        notifyDataChanged()
    }

    inner class HeadAdapter : RecyclerView.Adapter<HeadAdapter.Holder>() {
        var dataList: List<BbSubscribeUserBean> = emptyList()

        inner class Holder(val binding: SubscribeHeadItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SubscribeHeadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = dataList[position]
            holder.binding.setSubscribeUser(bean)
            holder.binding.setListener(View.OnClickListener {
                // Reads the holder's position at tap time, not the bound position. If the holder
                // has been removed this is -1 (NO_POSITION), and no bean stays selected. The
                // selection is redrawn before the tapped bean is published.
                onPageSelected(holder.adapterPosition)
                viewModel?.dataLiveData?.value = bean
            })
            // The row's selected state comes from the bean's flag on every bind, so
            // notifyDataChanged is enough to redraw the selection.
            holder.binding.root.isSelected = bean.isSelected
            holder.binding.executePendingBindings()
        }
    }
}
