/*
 * Shows one user's channel: a header bound to the fetched UserInfoWrapper above a RecyclerView of
 * the channel's videos, which MediaRowAdapter renders. onViewCreated calls loadUser(true), which
 * fetches the user, binds the header and then asks loadVideos for the first page. Scrolling near
 * the end asks for each later page through nextPageToken, and loadingVideos lets only one request
 * run at a time. The header's click runs toggleSubscribe, which flips the follow state, posts a
 * SubscribeEvent and fetches only the header again. Until userInfo is set, paging and toggling do
 * nothing.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovex.event.SubscribeEvent
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.ChannelDetailItemBinding
import com.yixia.ytb.recmodule.binding.SubscribeChannelDetailHeadBinding
import com.yixia.ytb.recmodule.subscribe.component.DaggerSubscribeComponent
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelDetailViewModel
import com.yixia.ytb.recmodule.util.action.PageNavigator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A user's channel page (PlayerBridgeImpl "what_player_showUser"): the user's head with the
 * subscribe button over the channel's videos. The user comes as a BbMediaUserDetails under "data".
 */
class ChannelDetailFragment : Fragment() {
    /**
     * Scoped to this fragment, then filled by the subscribe component in onCreate before any
     * repository is used.
     */
    private lateinit var viewModel: SubscribeChannelDetailViewModel
    private var head: SubscribeChannelDetailHeadBinding? = null
    /**
     * Null until the first successful fetch; loadVideos and toggleSubscribe return early while it
     * is null.
     */
    private var userInfo: UserInfoWrapper? = null
    private val videoAdapter = MediaRowAdapter(FROM_CHANNEL)
    /** The next page of the channel's videos: null before the first, "" when there is no more. */
    private var nextPageToken: String? = null
    private var loadingVideos = false

    /**
     * Read from the arguments on every use; a missing or different object gives null, and loading
     * and toggling stop there.
     */
    private val userDetails: BbMediaUserDetails?
        get() = arguments?.getSerializable("data") as? BbMediaUserDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SubscribeChannelDetailViewModel::class.java)
        DaggerSubscribeComponent.builder().setPlatformDependencies(BaseApp.getApp().appComponent).build()
            .injectChannelDetailViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // With attachToParent set to true the header is added as the first child, so the list
        // added next sits below it.
        val headBinding = SubscribeChannelDetailHeadBinding.inflate(inflater, page, true)
        headBinding.setClickListener(View.OnClickListener { toggleSubscribe() })
        head = headBinding
        page.addView(RecyclerView(inflater.context).apply {
            val manager = LinearLayoutManager(inflater.context)
            layoutManager = manager
            adapter = videoAdapter
            // the list's end asks for the next page
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With 20 rows, a last visible position of 18 (18 >= 20 - 2) asks for more; an
                    // empty list gives -1 >= -2.
                    if (manager.findLastVisibleItemPosition() >= videoAdapter.itemCount - 2) {
                        loadVideos()
                    }
                }
            })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUser(true)
    }

    /** Fetches the user's head; the first time also the channel's videos. */
    private fun loadUser(withVideos: Boolean) {
        val user = userDetails ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // An answer without data ends here, so neither the header nor the videos load.
            val info = viewModel.channelDetailRepository.fetchUserInfo(user.userId, user.ytbId, user.syncStatus).data
                ?: return@launch
            userInfo = info
            head?.setUserInfo(info)
            // After a subscribe change only the header is fetched again, leaving the listed pages
            // and nextPageToken as they are.
            if (withVideos) {
                loadVideos()
            }
        }
    }

    /** The channel's next page of videos, added to the list, while the server gives one. */
    private fun loadVideos() {
        val info = userInfo ?: return
        val token = nextPageToken
        // The first call passes a null token for page one; loadingVideos is set before the request
        // and cleared by its answer, so scrolls in between add nothing.
        if (loadingVideos || token == "") {
            return
        }
        loadingVideos = true
        viewModel.channelDetailRepository.loadChannelVideos(token, info).observe(viewLifecycleOwner) { page ->
            loadingVideos = false
            // A missing token from the server becomes "", which ends paging.
            nextPageToken = page.pageToken ?: ""
            // Each page is appended into a new list, which the setter redraws in full; a page
            // without data adds nothing but still moves the token.
            videoAdapter.videos = videoAdapter.videos + (page.data ?: emptyList())
        }
    }

    /** The head's button follows the user, or stops following when followed already, and tells the app. */
    private fun toggleSubscribe() {
        val user = userDetails ?: return
        // Without a known relation there is no state to flip, so the click does nothing.
        val subscribed = userInfo?.user?.relation?.isSubscribed ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Only code "A0000" counts as success; then the event carries the new state and the
            // user's id, and the header is fetched again to show it.
            if (viewModel.optRepository.subscribeSingle(user, !subscribed).code == "A0000") {
                EventBus.getDefault().post(SubscribeEvent(!subscribed, user.userId))
                loadUser(false)
            }
        }
    }

    companion object {
        private const val FROM_CHANNEL = 3
    }
}

/** Rows of videos (the channel row layout); a tap opens the video's player page, counted under [from]. */
internal class MediaRowAdapter(private val from: Int) : RecyclerView.Adapter<MediaRowAdapter.RowHolder>() {
    class RowHolder(val binding: ChannelDetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    var videos: List<BbMediaItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.yx_subscribe_channel_detail_item_view, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = videos[position]
        holder.binding.setMediaItem(item)
        holder.binding.setTitle(item.title)
        // The listener captures the item of this bind, so a recycled row opens the video it shows
        // now.
        holder.binding.setClickListener(View.OnClickListener { v ->
            PageNavigator.openMediaDetail(v.context, item, from)
        })
        holder.binding.executePendingBindings()
    }
}
