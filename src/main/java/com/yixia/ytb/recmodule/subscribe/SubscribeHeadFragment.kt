/*
 * Draws the followed users as a horizontal row that only displays them. Items have no click
 * handling, and the selection comes from each bean's isSelected flag. A host fills the row through
 * updateHeadData and moves it with setHeadOffset. It reads the translation back through
 * headOffsets, cut to whole pixels. The view model is scoped to this fragment and injected in
 * onCreate.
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
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHeadViewModel

/**
 * The users followed in a row at the top of the subscribe page; the subscribed-channels panel
 * opens from where it stands and gives back its list when it closes.
 */
class SubscribeHeadFragment : Fragment() {
    /**
     * lateinit, so reading it before onCreate throws.
     */
    lateinit var headViewModel: SubscribeHeadViewModel
    private val adapter = HeadAdapter()

    /** Where the head stands now (its translation). */
    val headOffsets: Pair<Int, Int>?
        get() = view?.let { Pair(it.translationX.toInt(), it.translationY.toInt()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headViewModel = ViewModelProvider(this).get(SubscribeHeadViewModel::class.java)
        DaggerSubscribeComponent.builder().setPlatformDependencies(BaseApp.getApp().appComponent).build()
            .injectHeadViewModel(headViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@SubscribeHeadFragment.adapter
        }

    /** The panel's list; its page token stays with the panel's view model. */
    fun updateHeadData(dataList: List<BbSubscribeUserBean>, pageToken: String?) {
        // The copy is shallow, so isSelected flags changed on the shared beans elsewhere show here
        // at the next bind. The whole list is redrawn.
        adapter.dataList = ArrayList(dataList)
        adapter.notifyDataSetChanged()
    }

    fun setHeadOffset(x: Int, y: Int) {
        // Does nothing before the view exists or after it is gone.
        view?.translationX = x.toFloat()
        view?.translationY = y.toFloat()
    }

    /**
     * Private, with no click listener on its items.
     */
    private class HeadAdapter : RecyclerView.Adapter<HeadAdapter.Holder>() {
        var dataList: List<BbSubscribeUserBean> = emptyList()

        class Holder(val binding: SubscribeHeadItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SubscribeHeadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setSubscribeUser(dataList[position])
            holder.binding.root.isSelected = dataList[position].isSelected
            holder.binding.executePendingBindings()
        }
    }
}
