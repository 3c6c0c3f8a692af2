/*
 * Runs the player page. It reads the play list from the launch intent, hands a PolyView and play
 * requests to the player core, and fills a details list below the player from three view models.
 * onCreate wires everything up, then plays the item at the requested index. Picking a video or the
 * player moving on both go through showItem, which sets currentItem first so late responses for an
 * earlier item are dropped. When the page holds at most one item, the related videos become the
 * player's list.
 */
package com.yixia.ytb.playermodule.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldevik.player.bean.PlayRequest
import com.daldevik.player.facade.PlayerModuleFacade
import com.daldevik.player.facade.PolyView
import com.mirovex.event.StoragePermissionEvent
import com.yixia.ytb.datalayer.entities.comment.CommentBean
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.platformlayer.media.MediaTextFormatter
import com.yixia.ytb.playermodule.R
import com.yixia.ytb.playermodule.comment.AddCommentDialog
import com.yixia.ytb.playermodule.detailspage.adapter.CommentActionListener
import com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter
import com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentStateViewModel
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentViewModel
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The player page: plays one item of a play list through the player core and shows, below the
 * player, the item's details, its related videos and its comments.
 */
class PlayerActivityV3 : AppCompatActivity(), RecVideoItemListener, CommentActionListener {

    lateinit var playerFacade: PlayerModuleFacade
        private set
    lateinit var rectViewModel: RectViewModel
        private set
    lateinit var commentViewModel: CommentViewModel
        private set
    private lateinit var commentStateViewModel: CommentStateViewModel
    lateinit var detailsAdapter: DetailsAdapter
        private set
    private var playList: List<BbMediaItem> = emptyList()
    private var fromSource = 0
    var currentItem: BbMediaItem? = null
        private set
    private var onStorageGranted: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_player_activity_v3)
        // Runs first because playList, and the play index it may write back into the intent, are
        // read further down in onCreate.
        readPlayList(intent)

        val playerContainer = findViewById<ViewGroup>(R.id.player_container)
        val polyView = LayoutInflater.from(this).inflate(R.layout.poly_player_view, playerContainer, true)
            .findViewById<PolyView>(R.id.player_area)!!
        playerFacade = PlayerModuleFacade.createDefault(this)
        playerFacade.setPlayerView(polyView)
        playerFacade.onCreate()
        // the player moved on to another item of the page's list: the details follow it
        playerFacade.setUiListener { event, _, _, message ->
            val next = message?.obj as? BbMediaItem
            if (event == "onPlayOtherVideo" && next != null) {
                showItem(next)
            }
            null
        }
        // With two or more items the player gets the page's own list; a single item leaves the
        // list to the related-videos observer below.
        if (playList.size > 1) {
            playerFacade.setPlayListData(playList, true)
        }

        // Scoped to the activity, so AddCommentDialog, which asks the activity's provider for
        // CommentStateViewModel, gets the same instance whose commentTrigger is observed here.
        val provider = ViewModelProvider(this)
        rectViewModel = provider.get(RectViewModel::class.java)
        commentViewModel = provider.get(CommentViewModel::class.java)
        commentStateViewModel = provider.get(CommentStateViewModel::class.java)

        detailsAdapter = DetailsAdapter(rectViewModel, this, this)
        val list = findViewById<RecyclerView>(R.id.player_details_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = detailsAdapter

        rectViewModel.infoData.observe(this) { result ->
            val item = result?.data
            val shown = currentItem
            // A response for an item the user has since left carries another mediaId and is
            // ignored.
            if (item != null && item.mediaId == shown?.mediaId) {
                rectViewModel.bbMediaItem = item
                commentStateViewModel.bbMediaItem = item
                detailsAdapter.setMediaItem(item)
                // an item without play URLs (a /v link's) plays as loaded
                if (MediaTextFormatter.getDefaultPlayUrl(shown) == null && MediaTextFormatter.getDefaultPlayUrl(item) != null) {
                    // For example, if currentItem has no play URL and the loaded item has one, the
                    // loaded item replaces it and playback starts again from it; if currentItem
                    // already had a URL, nothing restarts.
                    currentItem = item
                    playerFacade.startPlay(playRequest(item), 0, null)
                }
            }
        }
        rectViewModel.recData.observe(this) { result ->
            detailsAdapter.setRecVideos(result?.data?.videos)
            // without a list of its own the page plays on through the related videos
            if (playList.size <= 1) {
                playerFacade.setPlayListData(result?.data?.videos, true)
            }
        }
        commentStateViewModel.commentTrigger.observe(this) { comment ->
            if (comment != null) {
                // AddCommentDialog sets this value after a successful post; a null value adds
                // nothing.
                detailsAdapter.addComment(comment)
            }
        }
        commentViewModel.supportTrigger.observe(this) { detailsAdapter.updateComment(it) }
        commentViewModel.deleteTrigger.observe(this) {
            detailsAdapter.removeComment(it)
            commentStateViewModel.onCommentDeleted(it)
        }
        commentViewModel.toasterTrigger.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // No reply target, so the comment goes on the current video itself.
        findViewById<android.view.View>(R.id.player_comment_entry)!!.setOnClickListener { showCommentDialog(null) }

        val index = intent.getIntExtra(KEY_PLAY_INDEX, 0)
        // An index outside the list, which is any index when the list is empty, closes the page
        // instead of playing.
        if (index in playList.indices) {
            playItem(playList[index])
        } else {
            finish()
        }
    }

    private fun readPlayList(intent: Intent) {
        fromSource = intent.getIntExtra(KEY_FROM_SOURCE, 0)
        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra(KEY_PLAY_LIST) as? List<BbMediaItem>
        // The page's own launch form wins; the request extras below are read only when no play
        // list was passed.
        if (items != null) {
            playList = items
            return
        }
        // The form PlayerExtrasBusiness opens the page with: play requests, or one request.
        @Suppress("UNCHECKED_CAST")
        val requests = intent.getSerializableExtra("playParamsList") as? List<PlayRequest>
        val request = intent.getSerializableExtra("playParams") as? PlayRequest
        // A request list maps to its media items, dropping requests without one; otherwise the
        // single request gives a one-item list, or an empty one that makes onCreate finish.
        playList = requests?.mapNotNull { it.mediaItem } ?: listOfNotNull(request?.mediaItem)
        // Copies the request list's index into KEY_PLAY_INDEX, where onCreate reads the start
        // index after this returns.
        intent.putExtra(KEY_PLAY_INDEX, intent.getIntExtra("playParamsListIndex", 0))
    }

    /**
     * Plays the item and loads its details, related videos and first page of comments.
     */
    fun playItem(item: BbMediaItem) {
        showItem(item)
        playerFacade.startPlay(playRequest(item), 0, null)
    }

    private fun playRequest(item: BbMediaItem): PlayRequest =
        EnterPlayerActivityBuilder.Builder(this).setMediaItem(item).setAutoPlay(true).build().playRequest

    /**
     * Shows the item's details, related videos and first page of comments.
     */
    private fun showItem(item: BbMediaItem) {
        // Set first: the info observer and loadComments compare against currentItem to drop
        // responses for earlier items.
        currentItem = item
        rectViewModel.bbMediaItem = item
        commentStateViewModel.bbMediaItem = item
        detailsAdapter.setMediaItem(item)
        // Null comments are handed over before the new page loads.
        detailsAdapter.setComments(null, false)
        rectViewModel.triggerInfoLoad()
        rectViewModel.triggerRecLoad()
        loadComments(item)
    }

    private fun loadComments(item: BbMediaItem) {
        // An item without a mediaId loads no comments.
        val mediaId = item.mediaId ?: return
        commentViewModel.reset()
        // Each call observes a new LiveData; a page is applied only while the item it was loaded
        // for is still currentItem.
        commentViewModel.loadComments(mediaId).observe(this) { page ->
            if (item == currentItem) {
                detailsAdapter.setComments(page?.data, false)
            }
        }
    }

    private fun showCommentDialog(replyTo: CommentBean?) {
        val mediaId = currentItem?.mediaId ?: return
        val dialog = AddCommentDialog()
        // A reply passes the comment's cmtId and author name and no replyCmtIdReal; a new comment
        // passes nulls for all three.
        dialog.arguments = AddCommentDialog.arguments(mediaId, replyTo?.cmtId, null, replyTo?.nickName)
        dialog.show(supportFragmentManager, "AddCommentDialog")
    }

    override fun onCoverImageClick(mediaItem: BbMediaItem) {
        playItem(mediaItem)
    }

    override fun onItemClick(mediaItem: BbMediaItem) {
        playItem(mediaItem)
    }

    override fun onCommentClick(comment: CommentBean?) {
        if (comment != null) showCommentDialog(comment)
    }

    override fun onReplyCountClick(comment: CommentBean?) {
        if (comment != null) showCommentDialog(comment)
    }

    override fun onDeleteClick(comment: CommentBean?) {
        if (comment != null) commentViewModel.deleteComment(comment)
    }

    override fun onSupportClick(comment: CommentBean?) {
        if (comment != null) commentViewModel.supportComment(comment)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so permission events posted while the page is stopped do
        // not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The share dialog's 缓存 needs the storage permission: asked for here, and once granted the 缓存 goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoragePermissionEvent(event: StoragePermissionEvent) {
        // The callback is kept until the result arrives; a later event replaces an earlier one.
        onStorageGranted = event.onGranted
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code with a granted first result runs the stored callback; a denial or
        // empty result runs nothing.
        if (requestCode == REQUEST_STORAGE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            onStorageGranted?.run()
        }
    }

    override fun onResume() {
        super.onResume()
        playerFacade.onResume()
    }

    override fun onPause() {
        super.onPause()
        playerFacade.onStopped()
    }

    override fun onDestroy() {
        playerFacade.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val KEY_PLAY_LIST = "playList"
        const val KEY_PLAY_INDEX = "playIndex"
        const val KEY_PAGE_TOKEN = "pageToken"
        const val KEY_FROM_SOURCE = "fromSource"
        private const val REQUEST_STORAGE = 292

        /**
         * Opens the page on playList[index]; the extras travel with it.
         */
        @JvmStatic
        fun launch(context: Context, fromSource: Int, playList: List<BbMediaItem>, index: Int, pageToken: String?, extras: Bundle?) {
            val intent = Intent(context, PlayerActivityV3::class.java)
            // Extras go in first so the keys written below override same-named entries they carry.
            if (extras != null) {
                intent.putExtras(extras)
            }
            // Copied into an ArrayList, which is Serializable, as the extra requires.
            intent.putExtra(KEY_PLAY_LIST, ArrayList(playList) as Serializable)
            intent.putExtra(KEY_PLAY_INDEX, index)
            intent.putExtra(KEY_PAGE_TOKEN, pageToken)
            intent.putExtra(KEY_FROM_SOURCE, fromSource)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
