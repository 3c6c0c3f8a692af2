/*
 * Shows recommended channels above the followed users. Each list is backed by its own view model,
 * and one Dagger component injects both along with the fragment itself. On view creation it loads
 * the recommendations and the users. A recommendation's check box passes its new checked state to
 * the recommend view model's follow, and a user row's button calls unfollow. Either success
 * reloads only the user list.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBean
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SubscribeChannelItemBinding
import com.yixia.ytb.recmodule.binding.SubscribeRecommendItemViewBinding
import com.yixia.ytb.recmodule.subscribe.component.DaggerSubscribeComponent
import com.yixia.ytb.recmodule.subscribe.component.SubscribeComponent
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelAllViewModel
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeRecommendViewModel

/**
 * The subscribe page (NavigationImpl.openSubscribeFragment): the channels recommended, each with a
 * box that follows or stops following it, over the users followed, each with a button to stop.
 */
class SubscribeFragment2 : YoutubeWebFragment() {
    private lateinit var component: SubscribeComponent
    private lateinit var allViewModel: SubscribeChannelAllViewModel
    private lateinit var recommendViewModel: SubscribeRecommendViewModel
    private val recommendAdapter = RecommendAdapter()
    private val userAdapter = UserAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built once and kept. It must exist before the fragment and both view
        // models are injected. All three lateinit fields are set here, before onViewCreated reads
        // them.
        component = DaggerSubscribeComponent.builder().setPlatformDependencies(BaseApp.getApp().appComponent).build()
        component.injectFragment(this)
        allViewModel = ViewModelProvider(this).get(SubscribeChannelAllViewModel::class.java)
        component.injectChannelAllViewModel(allViewModel)
        recommendViewModel = ViewModelProvider(this).get(SubscribeRecommendViewModel::class.java)
        component.injectRecommendViewModel(recommendViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.yx_subscribe_fragment2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.subscribe_recommend_list)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recommendAdapter
        }
        view.findViewById<RecyclerView>(R.id.subscribe_user_list)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userAdapter
        }
        // Loaded once per view. A null result or a null list shows no recommendations.
        recommendViewModel.loadRecommend().observe(viewLifecycleOwner) { result ->
            recommendAdapter.channels = result.data?.list ?: emptyList()
        }
        loadUsers()
    }

    private fun loadUsers() {
        allViewModel.loadUsers().observe(viewLifecycleOwner) { result ->
            userAdapter.users = result.data ?: emptyList()
        }
    }

    private fun follow(channel: SubscribeChannelListBean, isSub: Boolean) {
        val user = channel.user ?: return
        // Each change adds an observer on the view's lifecycle. Only code "A0000" reloads the
        // users.
        recommendViewModel.follow(user, isSub).observe(viewLifecycleOwner) { result ->
            if (result.code == "A0000") {
                loadUsers()
            }
        }
    }

    private fun unfollow(bean: BbSubscribeUserBean) {
        val user = bean.user ?: return
        // Same success rule as follow: only "A0000" reloads the list.
        allViewModel.unfollow(user).observe(viewLifecycleOwner) { result ->
            if (result.code == "A0000") {
                loadUsers()
            }
        }
    }

    private class RowHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private inner class RecommendAdapter : RecyclerView.Adapter<RowHolder<SubscribeRecommendItemViewBinding>>() {
        var channels: List<SubscribeChannelListBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder<SubscribeRecommendItemViewBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.yx_subscribe_recommend_item_view, parent, false))

        override fun onBindViewHolder(holder: RowHolder<SubscribeRecommendItemViewBinding>, position: Int) {
            val channel = channels[position]
            // The listener is cleared before the new channel is bound and the pending bindings
            // run. So whatever checked state the layout applies for this channel, on a new or
            // recycled row, cannot call follow. Only then is the listener attached and bound.
            holder.binding.setCheckedListener(null)
            holder.binding.setChannel(channel)
            // The formatter comes from a lazy singleton and is cast to its own type.
            holder.binding.setPresenter(SubscribeTextFormatter.getInstanceLazy().value as SubscribeTextFormatter)
            holder.binding.executePendingBindings()
            // the box follows the channel when checked and stops when cleared
            holder.binding.setCheckedListener(CompoundButton.OnCheckedChangeListener { _, checked -> follow(channel, checked) })
            holder.binding.executePendingBindings()
        }
    }

    private inner class UserAdapter : RecyclerView.Adapter<RowHolder<SubscribeChannelItemBinding>>() {
        var users: List<BbSubscribeUserBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder<SubscribeChannelItemBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.yx_subscribe_channel_all_item_view, parent, false))

        override fun onBindViewHolder(holder: RowHolder<SubscribeChannelItemBinding>, position: Int) {
            val bean = users[position]
            holder.binding.setUser(bean)
            // Only the button (descText) acts; other taps on the row do nothing.
            holder.binding.setClickListener(View.OnClickListener { v ->
                if (v === holder.binding.descText) unfollow(bean)
            })
            holder.binding.executePendingBindings()
        }
    }
}
