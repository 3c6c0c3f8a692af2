/*
 * Holds the media item shown on a detail page and mirrors its like, favorite, subscribe and
 * download state into data-binding fields, reloading recommendations and details on demand.
 * Assigning bbMediaItem refreshes every observable field. triggerRecLoad and triggerInfoLoad emit
 * into trigger LiveData, which switchMap turns into requests built from the item as it is at that
 * moment. Each toggle flips the local state first, sends it through BehaviorModel in
 * viewModelScope, then posts an EventBus event or undoes the flip, depending on whether the
 * reply's ret is 1.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.mirovex.event.FavoriteEvent
import com.mirovex.event.LikeEvent
import com.mirovex.event.SubscribeEvent
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.platformlayer.media.MediaTextFormatter
import com.yixia.ytb.playermodule.data.di.PlayerModuleComponent
import com.yixia.ytb.playermodule.behavior.BehaviorModel
import com.yixia.ytb.playermodule.behavior.VideoInfoModel
import com.yixia.ytb.playermodule.behavior.VideoRecModel
import video.yixia.tv.lab.utils.StringUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RectViewModel(application: Application) : AndroidViewModel(application) {

    var userLoggedIn: Boolean = false
    /**
     * Every assignment, including null, resets all five observables. A null item or a missing
     * relation leaves each flag false.
     */
    var bbMediaItem: BbMediaItem? = null
        set(value) {
            field = value
            zanObservable.set(MediaTextFormatter.formatUpText(value))
            zanBooleanObservable.set(value?.bbMediaRelation?.isUpDown ?: false)
            favoriteObservable.set(value?.bbMediaRelation?.favorite ?: false)
            subscribeObservable.set(value?.bbMediaRelation?.isSubscribed ?: false)
            // Download state is looked up by mediaId alone, and a null id is passed on unchanged.
            downloadBooleanObservable.set(MediaTextFormatter.isDownloaded(value?.mediaId))
        }

    /**
     * The three models are filled by the inject call in init, so nothing can read them before
     * construction ends.
     */
    @Inject
    lateinit
    protected var videoRecModel: VideoRecModel
    @Inject
    lateinit
    protected var videoInfoModel: VideoInfoModel
    @Inject
    protected lateinit var behaviorModel: BehaviorModel

    /**
     * The emitted value is ignored: only the emission matters. setValue must run on the main
     * thread.
     */
    private val recTrigger = MutableLiveData<Int>()
    private val infoTrigger = MutableLiveData<Int>()

    /**
     * Only postMediaData pushes to this LiveData. Assigning bbMediaItem alone does not notify its
     * observers.
     */
    private val mediaData = MutableLiveData<BbMediaItem>()

    private val behaviorData = MutableLiveData<Int>()

    val zanObservable = ObservableField("点赞")
    val zanBooleanObservable = ObservableField(false)
    val favoriteObservable = ObservableField(false)

    val subscribeObservable = ObservableField(false)
    val downloadBooleanObservable = ObservableField(false)

    init {
        // The application must be a BaseApp, or this cast throws and the view model cannot be
        // created.
        PlayerModuleComponent.builder().appComponent((application as BaseApp).getAppComponent()).build().inject(this)
    }

    fun postMediaData() {
        mediaData.setValue(bbMediaItem)
    }

    fun getBehaviorData(): LiveData<Int> {
        return behaviorData
    }

    fun getMediaData(): LiveData<BbMediaItem> {
        return mediaData
    }

    fun triggerInfoLoad() {
        // Setting 0 again still emits, so each call makes switchMap start a fresh request.
        infoTrigger.setValue(0)
    }

    fun triggerRecLoad() {
        recTrigger.setValue(0)
    }

    /**
     * The source is rebuilt from bbMediaItem on every trigger. With no mediaId, the lambda returns
     * null: switchMap drops the previous source and emits nothing new.
     */
    val recData: LiveData<ServerDataResult<BbRecommendWrapper>> = Transformations.switchMap(recTrigger) {
        val mediaId = bbMediaItem?.mediaId
        if (mediaId != null) {
            var cvId = bbMediaItem?.bbMediaBasic?.cvId
            // A null or empty cvId is sent as "" and a null syncStatus as 0, so the request always
            // gets non-null values.
            if (cvId.isNullOrEmpty()) cvId = ""

            var syncStatus = bbMediaItem?.bbMediaBasic?.syncStatus
            if (syncStatus == null) syncStatus = 0

            videoRecModel.getRecommend(mediaId, cvId, syncStatus)
        } else {
            null
        }
    }

    /**
     * Uses the same normalisation as recData, but the response is reshaped: the outer result keeps
     * its status fields, and its data becomes the nested bbMediaItem.
     */
    val infoData: LiveData<ServerDataResult<BbMediaItem>> = Transformations.switchMap(infoTrigger) {
        var cvId = bbMediaItem?.bbMediaBasic?.cvId
        if (cvId.isNullOrEmpty()) cvId = ""

        var syncStatus = bbMediaItem?.bbMediaBasic?.syncStatus
        if (syncStatus == null) syncStatus = 0
        val mediaId = bbMediaItem?.mediaId

        val liveData = if (mediaId != null) {
            videoInfoModel.getVideoInfo(mediaId, cvId, syncStatus)
        } else {
            null
        }

        liveData?.let { source ->
            Transformations.map(source) {
                ServerDataResult<BbMediaItem>().also { data ->
                    data.copyShell(it)
                    data.data = it.data?.bbMediaItem
                    // An A0000 result without a media item is reported as 00000
                    if (data.code == "A0000" && data.data == null) {
                        data.code = "00000"
                    }
                }
            }
        }
    }

    fun toggleSubscribe() {
        // There is no null check before launching. A null item only ends the coroutine at the next
        // line.
        viewModelScope.launch {
            val item = bbMediaItem ?: return@launch
            // Apply the change locally first and revert it if the request fails
            item.run {
                bbMediaRelation?.apply {
                    isSubscribed = !isSubscribed
                }
                bbMediaUser?.stats?.apply {
                    // The count is parsed from its string form, and any unparseable value counts
                    // as 0. For example, "12" becomes 13 on subscribe, while a non-numeric value
                    // becomes 1 on subscribe or -1 on unsubscribe.
                    var subscribeNum = StringUtils.parseInt(this@apply.subscribeNum.toString(), 0)
                    subscribeNum = if (bbMediaRelation?.isSubscribed == true) {
                        subscribeNum + 1
                    } else {
                        subscribeNum - 1
                    }
                    this@apply.subscribeNum = subscribeNum
                }
                subscribeObservable.set(bbMediaRelation?.isSubscribed ?: false)

                // The flag already holds the flipped state, so true asks the server to subscribe.
                val flag = item.bbMediaRelation!!.isSubscribed
                val subscribe = behaviorModel.subscribeBehavior(item.bbMediaUser!!, flag)
                val result = subscribe.data as SimpleData?

                if (result != null && result.ret == 1) {
                    val subscribeEvent = SubscribeEvent(item.bbMediaRelation!!.isSubscribed, item.bbMediaUser!!.getUserId())
                    subscribeEvent.from = 2
                    EventBus.getDefault().post(subscribeEvent)
                } else {
                    // The undo flips the flag back and applies the same count rule to the restored
                    // state. So 12 → 13 on the optimistic subscribe returns to 12.
                    item.run {
                        bbMediaRelation?.apply {
                            isSubscribed = !isSubscribed
                        }
                        bbMediaUser?.stats?.apply {
                            var subscribeNum = StringUtils.parseInt(this@apply.subscribeNum.toString(), 0)
                            subscribeNum = if (bbMediaRelation?.isSubscribed == true) {
                                subscribeNum + 1
                            } else {
                                subscribeNum - 1
                            }
                            this@apply.subscribeNum = subscribeNum
                        }
                        subscribeObservable.set(bbMediaRelation?.isSubscribed ?: false)
                    }
                }
            }
        }
    }

    fun toggleUpDown() {
        // This check skips launching a coroutine when there is no item. The check inside the
        // coroutine still guards later reassignment.
        if (bbMediaItem == null) return
        viewModelScope.launch {
            val item = bbMediaItem ?: return@launch
            // Apply the change locally first and revert it if the request fails
            item.run {
                bbMediaRelation?.apply {
                    isUpDown = !isUpDown
                }
                bbMediaStat?.apply {
                    // upNum is stored as a string, so it is parsed with a fallback of 0 and
                    // written back as text. For example, "7" becomes "8" on a like.
                    var upNum = StringUtils.parseInt(this@apply.upNum, 0)
                    upNum = if (bbMediaRelation?.isUpDown == true) {
                        upNum + 1
                    } else {
                        upNum - 1
                    }
                    this@apply.upNum = upNum.toString()
                }
                // The like label is rebuilt after the count changes, so it shows the new number.
                zanObservable.set(MediaTextFormatter.formatUpText(item))
                zanBooleanObservable.set(bbMediaRelation?.isUpDown ?: false)
            }

            // Unlike the subscribe and favorite toggles, the like event is posted before the
            // request, so listeners see the optimistic state at once.
            val likeEvent = LikeEvent(item?.bbMediaRelation?.isUpDown ?: false, item.mediaId)
            likeEvent.from = 2
            EventBus.getDefault().post(likeEvent)

            // The request carries the flipped state, so true means like.
            val flag = item.bbMediaRelation!!.isUpDown
            val subscribe = behaviorModel.upBehavior(item.mediaId!!, flag)
            val result = subscribe.data as SimpleData?
            if (result == null || result.ret != 1) {
                item.run {
                    bbMediaRelation?.apply {
                        isUpDown = !isUpDown
                    }
                }
                item.bbMediaStat?.apply {
                    var upNum = StringUtils.parseInt(this@apply.upNum, 0)
                    upNum = if (item.bbMediaRelation?.isUpDown == true) {
                        upNum + 1
                    } else {
                        upNum - 1
                    }
                    this@apply.upNum = upNum.toString()
                }
                zanObservable.set(MediaTextFormatter.formatUpText(item))
                zanBooleanObservable.set(item.bbMediaRelation?.isUpDown ?: false)

                // The second event carries the restored state, so listeners that reacted to the
                // first one can return to it.
                val likeEvent = LikeEvent(item?.bbMediaRelation?.isUpDown ?: false, item.mediaId)
                likeEvent.from = 2
                EventBus.getDefault().post(likeEvent)
            }
        }
    }

    fun toggleFavorite() {
        // Favorite keeps no counter, so only the flag and its binding field change.
        if (bbMediaItem == null) return
        viewModelScope.launch {
            val item = bbMediaItem ?: return@launch
            bbMediaItem?.run {
                bbMediaRelation?.apply {
                    favorite = !favorite
                    // The observable is set inside the relation block, so it stays as it was when
                    // the relation is missing.
                    favoriteObservable.set(favorite)
                }
            }
            val flag = bbMediaItem!!.bbMediaRelation!!.favorite
            val subscribe = behaviorModel.favoriteBehavior(bbMediaItem!!.mediaId!!, flag)
            val result = subscribe.data as SimpleData?
            if (result != null && result.ret == 1) {
                // The event is posted only after a successful reply, using the flipped state.
                val favoriteEvent = FavoriteEvent(item.bbMediaRelation!!.favorite, item.mediaId)
                favoriteEvent.from = 2
                EventBus.getDefault().post(favoriteEvent)
            } else {
                item.run {
                    // Flipping again restores both the flag and the bound field to their values
                    // before the toggle.
                    bbMediaRelation?.apply {
                        favorite = !favorite
                        favoriteObservable.set(favorite)
                    }
                }
            }
        }

    }
}
