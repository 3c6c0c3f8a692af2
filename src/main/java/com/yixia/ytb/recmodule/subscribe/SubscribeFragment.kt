/*
 * Lists the followed users and, for a tapped user, that channel's videos, using repositories built
 * on the shared remote repository. Users load when the view is created. They load again after a
 * successful unfollow and on any of the EventBus events received between onCreate and onDestroy.
 * The handlers check or use the view first, because the list is observed with the view's
 * lifecycle. Opening a channel takes two steps: fetch the user's info, then load the channel's
 * videos from that info.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldevik.module.audio.VideoClickEvent
import com.mirovex.event.LoginEvent
import com.mirovex.event.SubscribeEvent
import com.mirovex.event.UserInfoUpdateEvent
import com.mirovex.event.UserPresentEvent
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.datalayer.repository.DataLayerManager
import com.yixia.ytb.playermodule.state.PlayerPageStatus
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.ChannelDetailItemBinding
import com.yixia.ytb.recmodule.binding.SubscribeChannelItemBinding
import com.yixia.ytb.recmodule.subscribe.model.SubscribeParam
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeChannelDetailRepository
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository
import com.yixia.ytb.recmodule.util.action.PageNavigator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home page's subscribe tab (category "-1"): the users followed, each with a button to stop
 * following; a tap on a user lists that channel's videos, and a video opens its page.
 */
class SubscribeFragment : Fragment() {
    /**
     * All three repositories share this one remote repository, taken when the fragment is
     * constructed.
     */
    private val remote = DataLayerManager.companion.getInstance().remoteRepository
    private val userRepository = SubscribeUserRepository(remote)
    private val optRepository = SubscribeOptRepository(remote)
    private val channelRepository = SubscribeChannelDetailRepository(remote)
    private val userAdapter = UserAdapter()
    private val videoAdapter = VideoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when a subscriber registers twice, so the check guards against that. A
        // sticky SubscribeParam is delivered during this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.yx_subscribe_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.subscribe_user_list)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userAdapter
        }
        view.findViewById<RecyclerView>(R.id.subscribe_video_list)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = videoAdapter
        }
        loadUsers()
    }

    private fun loadUsers() {
        // Each call adds another observer bound to the view's lifecycle. A result with null data
        // empties the list.
        userRepository.loadSubscribeUsers("1", "").observe(viewLifecycleOwner) { result ->
            userAdapter.users = result.data ?: emptyList()
        }
    }

    private fun unfollow(bean: BbSubscribeUserBean) {
        val user = bean.user ?: return
        // Runs in the fragment's scope, which outlives the view. The view is checked before
        // loadUsers touches viewLifecycleOwner, which throws when there is no view. Only code
        // "A0000" counts as success; any other code leaves the list unchanged.
        lifecycleScope.launch {
            if (optRepository.subscribeSingle(user, false).code == "A0000" && view != null) {
                loadUsers()
            }
        }
    }

    private fun openChannel(bean: BbSubscribeUserBean) {
        lifecycleScope.launch {
            // Stops quietly when the user info has no data. The view check comes after the network
            // call for the same reason as in unfollow.
            val info = channelRepository.fetchUserInfo(bean.objectId, bean.user?.ytbId, bean.user?.syncStatus)
            val wrapper = info.data ?: return@launch
            if (view == null) return@launch
            // Each tap adds an observer, and every page delivered replaces the whole video list.
            channelRepository.loadChannelVideos(null, wrapper).observe(viewLifecycleOwner) { page ->
                videoAdapter.videos = page.data ?: emptyList()
            }
        }
    }

    /**
     * One holder class serves both lists, typed by their binding.
     */
    private class RowHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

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
            // the row's button stops following; the rest of the row opens the channel
            holder.binding.setClickListener(View.OnClickListener { v ->
                if (v === holder.binding.descText) unfollow(bean) else openChannel(bean)
            })
            holder.binding.executePendingBindings()
        }
    }

    private inner class VideoAdapter : RecyclerView.Adapter<RowHolder<ChannelDetailItemBinding>>() {
        var videos: List<BbMediaItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = videos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder<ChannelDetailItemBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.yx_subscribe_channel_detail_item_view, parent, false))

        override fun onBindViewHolder(holder: RowHolder<ChannelDetailItemBinding>, position: Int) {
            val item = videos[position]
            holder.binding.setMediaItem(item)
            holder.binding.setTitle(item.title)
            holder.binding.setClickListener(View.OnClickListener {
                // This tap and clickVideoEvent open the detail page with the same source value.
                PageNavigator.openMediaDetail(requireContext(), item, FROM_SUBSCRIBE)
            })
            holder.binding.executePendingBindings()
        }
    }

    @Subscribe(sticky = true)
    fun onSubscribeUpdateEvent(event: SubscribeParam) {
        // Sticky, so the last posted SubscribeParam arrives at registration in onCreate, before
        // any view exists, and view?.post then does nothing. The default thread mode runs on the
        // poster's thread, and posting to the view moves the reload to the main thread.
        view?.post { loadUsers() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Main-thread handlers reload only while a view exists.
        if (view != null) {
            loadUsers()
        }
    }

    /** A user followed or left on a channel page or a player page's header. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: SubscribeEvent) {
        if (view != null) {
            loadUsers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        if (view != null) {
            loadUsers()
        }
    }

    @Subscribe
    fun onUserPresentEvent(event: UserPresentEvent) {
        // Uses the same posting pattern as the sticky handler, because this one also runs on the
        // poster's thread.
        view?.post { loadUsers() }
    }

    @Subscribe
    fun onPlayViewStatusChanged(event: PlayerPageStatus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickVideoEvent(event: VideoClickEvent) {
        // Events without a media item are ignored.
        event.mediaItem?.let { PageNavigator.openMediaDetail(requireContext(), it, FROM_SUBSCRIBE) }
    }

    companion object {
        private const val FROM_SUBSCRIBE = 3
    }
}
