/*
 * Central helper for the player module: it keeps in-memory caches for play progress, up marks and
 * watch-later flags, reads decode and pre-cache settings, sends like, subscribe, watch-later and
 * up actions to the remote repository on IO coroutines, and opens or closes the player activity.
 * Every member sits on one object, so the caches, lastVideoPlayId and playParamsList are shared by
 * all callers. Only the subscribe path reports back, by posting a SubscribeEvent to EventBus on
 * the main thread.
 */
package app.player.extras

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.mirovex.event.SubscribeEvent
import com.pelteno.prompt.PromptRegistry
import com.daldevik.player.bean.PlayRequest
import com.yixia.ytb.datalayer.repository.DataLayerManager
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbMediaUser
import com.yixia.ytb.datalayer.entities.user.KgUserInfo
import com.yixia.ytb.playermodule.R
import com.yixia.ytb.playermodule.activity.PlayerActivityV3
import com.yixia.ytb.playermodule.behavior.BehaviorModel
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.platformlayer.stack.PageStack
import app.device.PrefsStore
import app.device.SettingsCache
import app.player.precache.PreCacheConfig
import video.yixia.tv.lab.net.NetworkUtils
import video.yixia.tv.playcorelib.PlayerCoreLibApp
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object PlayerExtrasBusiness {

    @JvmField
    var cachePlayRecordData: List<BbMediaItem>? = null

    @JvmField
    var playParamsList: List<PlayRequest>? = null

    private const val TAG = "PlayerExtrasBusiness"
    /**
     * Written by savePlayProgress and setLastVideoPlayId only; markVideoPlayed and clearCaches
     * leave it unchanged.
     */
    private var lastVideoPlayId: String? = null

    @JvmStatic
    val isCaptionTipShown: Boolean get() = false

    @Deprecated("不用关心了", replaceWith = ReplaceWith("false"))
    @JvmStatic
    val isDeprecatedFeatureOff: Boolean get() = false

    /** 是否支持快速播放：系统低于 6.0 时不支持，解码类型为 1 时支持，其余由播放内核决定 */
    val isHardwareDecodeSupported: Boolean
        get() {
            // Below API 23 the result is false before any setting is read.
            if (Build.VERSION.SDK_INT < 23) return false
            val type = SettingsCache.getInstance().getInt("play_setting_user_decoder_type", -1)
            // -1 means the user has no decoder choice saved, so the stored mp4 type is used,
            // default 2. With both unset the type is 2, and the result rests on the player core's
            // hard-decode check.
            val decodeType = if (type == -1)
                PrefsStore.getInstance().getInt("mediaDecodeTypeForMp4", 2) else type
            return decodeType == 1 ||
                    PlayerCoreLibApp.getInstance().isHardDecodeAvailable()
        }

    // ---------------- 简单缓存 ----------------

    private val playProgressCache = PlayProgressCache()
    private val watchLaterCache = WatchLaterCache()
    private val upVideoCache = UpVideoCache()

    @JvmStatic
    fun savePlayProgress(id: String?, progress: Int) {
        if (!TextUtils.isEmpty(id)) {
            // The non-null assertion holds because the empty check above also rejects null. Saving
            // progress also marks the id as the last one played.
            playProgressCache.put(id!!, progress)
            lastVideoPlayId = id
        }
    }

    @JvmStatic
    fun getPlayProgress(id: String?): Int {
        if (TextUtils.isEmpty(id)) return 0
        // An unknown id and an empty id both give 0, the same value markVideoPlayed stores, so
        // callers cannot tell "never played" from "progress 0".
        return playProgressCache.get(id!!) ?: 0
    }

    @JvmStatic
    val lastCachedVideoId: String?
        get() {
            // Walks the snapshot's whole iterator and keeps the final entry's key; a null or empty
            // snapshot gives null.
            val map = playProgressCache.snapshot()
            var last: Map.Entry<String, Int>? = null
            var it = map?.entries?.iterator()
            while (it?.hasNext() == true) last = it.next()
            return last?.key
        }

    @JvmStatic
    fun getLastVideoPlayId(): String? = lastVideoPlayId

    @JvmStatic
    fun setLastVideoPlayId(id: String?) {
        lastVideoPlayId = id
    }

    /**
     * Clears the three caches only; lastVideoPlayId keeps its value.
     */
    fun clearCaches() {
        playProgressCache.evictAll()
        watchLaterCache.evictAll()
        upVideoCache.evictAll()
    }

    @JvmStatic
    fun markUpCached(id: String) {
        if (TextUtils.isEmpty(id)) return
        // The stored value is always true; lookups only test whether the entry is present.
        upVideoCache.put(id, true)
    }

    @JvmStatic
    fun isUpCached(id: String): Boolean =
        !TextUtils.isEmpty(id) && upVideoCache.get(id) != null

    fun addWatchLater(id: String) {
        if (TextUtils.isEmpty(id)) return
        watchLaterCache.put(id, true)
    }

    fun isWatchLater(id: String): Boolean =
        !TextUtils.isEmpty(id) && watchLaterCache.get(id) != null

    fun removeWatchLater(id: String) {
        if (TextUtils.isEmpty(id)) return
        watchLaterCache.remove(id)
    }

    /** 预缓存 mp4 开关 */
    private fun isPreCacheMp4Enabled(): Boolean {
        // The player core must support pre-caching before the user setting (default on) is
        // consulted.
        var enabled = PlayerCoreLibApp.isPreCacheSupported()
        if (enabled) {
            enabled = SettingsCache.getInstance().getBoolean("play_setting_pre_cache_mp4", true)
        }
        return enabled
    }

    @JvmStatic
    fun isPreCacheAvailable(): Boolean = isPreCacheMp4Enabled() && PreCacheConfig.isEnabled()

    @JvmStatic
    fun reportRecommendPlay(
        videoId: String?,
        contentId: String?,
        recType: String?,
        source: Int,
        oriRecType: String?
    ) {
    }

    /**
     * 点赞/取消点赞。
     */
    @JvmStatic
    fun setLike(id: String?, like: Boolean) {
        if (TextUtils.isEmpty(id)) return
        // The empty check above makes the non-null assertion hold.
        likeVideo(id!!, like)
    }

    /**
     * 远端喜欢/取消喜欢视频。
     */
    private fun likeVideo(id: String, like: Boolean) {
        if (TextUtils.isEmpty(id)) return
        // Each call starts a new IO scope and drops the result, so callers get no success or
        // failure signal.
        CoroutineScope(Dispatchers.IO).launch {
            BehaviorModel(
                DataLayerManager.companion.getInstance().remoteRepository
            ).favoriteBehavior(id, like)
        }
    }

    /**
     * 远端订阅/取关 UP 主，回主线程发 SubscribeEvent。
     */
    @JvmStatic
    fun subscribeUser(user: BbMediaUser?, subscribe: Boolean, from: Int) {
        user ?: return
        // A logged-out user, or a null user, returns silently and no event is posted.
        if (!KgUserInfo.getInstance().isLogin) return
        CoroutineScope(Dispatchers.IO).launch {
            val res = BehaviorModel(
                DataLayerManager.companion.getInstance().remoteRepository
            ).subscribeBehavior(user, subscribe)
            // A null response body posts nothing.
            if (res.data != null) {
                // ret == 1 confirms the request; any other value reports the opposite state so
                // listeners can roll back. For example, subscribe=true with ret 0 posts
                // SubscribeEvent(false, userId).
                val event =
                    if (res.data?.ret == 1) SubscribeEvent(subscribe, user.userId)
                    else SubscribeEvent(!subscribe, user.userId)
                event.from = from
                // Posted from a child coroutine on Main, so subscribers run on the UI thread.
                launch(Dispatchers.Main) {
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    /**
     * 远端加入/移除稍后看。
     */
    @JvmStatic
    fun operationWatchLater(id: String, add: Boolean) {
        if (TextUtils.isEmpty(id)) return
        // Fire-and-forget like likeVideo; the local watchLaterCache is not updated here.
        CoroutineScope(Dispatchers.IO).launch {
            BehaviorModel(
                DataLayerManager.companion.getInstance().remoteRepository
            ).watchLaterBehavior(id, add)
        }
    }

    /**
     * 向服务端上报 up 操作。
     */
    @JvmStatic
    fun upVideo2Server(id: String, up: Boolean) {
        if (TextUtils.isEmpty(id)) return
        CoroutineScope(Dispatchers.IO).launch {
            BehaviorModel(
                DataLayerManager.companion.getInstance().remoteRepository
            ).upBehavior(id, up)
        }
    }

    /**
     * 免流地址开关（默认开）。
     */
    @JvmStatic
    fun isFlowFreeEnabled(): Boolean = true

    /**
     * 当前网络是否连接；断网可选 toast 提示，返回网络是否连接。
     */
    @JvmStatic
    fun checkNetworkConnected(showToast: Boolean): Boolean {
        val connected = NetworkUtils.isConnected(
            AppContext.getContext()
        )
        if (!connected && showToast) {
            // The toast is shown only when disconnected and the caller asks for it; the return
            // value does not depend on it.
            PromptRegistry.getProvider().showToast(
                AppContext.getContext(),
                AppContext.getContext().getString(R.string.net_tip_no_connect)
            )
        }
        return connected
    }

    @JvmStatic
    fun markVideoPlayed(id: String?) {
        // Resets stored progress to 0 without changing lastVideoPlayId.
        if (!TextUtils.isEmpty(id)) playProgressCache.put(id!!, 0)
    }

    /**
     * 按上下文打开播放页。
     */
    @JvmStatic
    fun startPlayerFromContext(
        context: Context,
        model: PlayRequest,
        requestCode: Int = -1,
        extraParams: Bundle? = null,
        flag: Int = 0
    ) {
        // If PageStack.popPreviousOfType1Or3Or5 returns false for this video id, nothing is
        // opened.
        if (!PageStack.popPreviousOfType1Or3Or5(model.getVideoId())) return
        val intent = Intent(context, PlayerActivityV3::class.java)
        intent.putExtra("playParams", model)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        if (extraParams != null) {
            // Added after "playParams", so a "playParams" key in extraParams replaces the model.
            intent.putExtras(extraParams)
        }
        if (context is Activity) {
            // With a request code the activity starts for a result and no custom transition is
            // applied.
            if (requestCode != -1) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
                val statisticsItem = model.statisticData
                val entrance =
                    statisticsItem?.statisticFromSource ?: 0
                // Entrance 14 or 15 slides in from the bottom; any other value, including 0 when
                // statisticData is null, slides in from the right.
                if (entrance == 15 || entrance == 14) {
                    context.overridePendingTransition(R.anim.bottom_enter, 0)
                } else {
                    context.overridePendingTransition(
                        R.anim.right_enter,
                        R.anim.slide_stay
                    )
                }
            }
        } else if (flag > 0) {
            intent.addFlags(flag)
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 全屏播放某条视频；列表超过 40 条时存入 playParamsList 供播放页取用，否则随 Intent 传递。
     */
    @JvmStatic
    fun startPlayerActivity(context: Activity, paramsList: List<PlayRequest>, playIndex: Int) {
        // Above 40 items only the selected request goes into the Intent and the list goes through
        // playParamsList. With 41 items and index 5, the Intent carries item 5 and playParamsList
        // holds all 41. An index outside the list throws here.
        if (paramsList.size > 40) {
            val bundle = paramsList[playIndex]
            playParamsList = ArrayList(paramsList)
            val intent = Intent(context, PlayerActivityV3::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("playParams", bundle)
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
            return
        }
        val intent = Intent(context, PlayerActivityV3::class.java)
        // The cast fails with ClassCastException if the runtime list is not Serializable.
        intent.putExtra("playParamsList", paramsList as Serializable)
        intent.putExtra("playParamsListIndex", playIndex)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(intent)
        context.overridePendingTransition(0, 0)
    }

    /**
     * 关闭（finish）播放页，并将 resultCode 设为 200。
     */
    @Deprecated("")
    @JvmStatic
    fun finishPlayerActivity(activity: Activity) {
        // The result is set before finish so it reaches the caller.
        activity.setResult(200)
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
