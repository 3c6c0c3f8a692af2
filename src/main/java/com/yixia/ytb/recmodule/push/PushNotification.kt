/*
 * Turns incoming push messages into Android system notifications and builds the intent that a tap
 * on one opens. showMsgNotification is the entry point: it reports arrival, then on an IO
 * coroutine derives a notification id and switches to the main dispatcher to assemble a
 * NotificationCompat builder. Inside that block it fetches the message image back on IO when the
 * content type calls for one, and afterwards posts the result through showNotification. The layout
 * helpers fill RemoteViews for custom collapsed, heads-up and expanded views, which are used only
 * while NotificationChannels.isLabEnabled() is false. Throws anywhere in that chain are caught and
 * reported as a stats event rather than propagated.
 */
package com.yixia.ytb.recmodule.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.blur.NotificationChannels
import com.lanveto.push.IMessage
import com.lanveto.push.PushClient
import com.lanveto.util.SystemUitl
import com.mirovex.statistic.ForegroundChecker
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.platformlayer.image2.ImageLoader2
import com.yixia.ytb.recmodule.R
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import video.yixia.tv.lab.logger.LogUtils
import video.yixia.tv.lab.net.NetworkUtils
import video.yixia.tv.lab.utils.StringUtils

/**
 * Holds no state except the lazily compiled mPattern, which is shared across calls.
 */
object PushNotification {

    /**
     * Exposed as a static getter so Java callers can read it. The same resource is decoded as the
     * large icon and used as the small icon before Lollipop.
     */
    @JvmStatic
    val pushResId: Int
        get() = R.mipmap.ic_notification

    /**
     * Blocks the calling thread while retrying, and the shown caller runs it inside a
     * Dispatchers.IO context. It returns a non-null bitmap or throws.
     */
    private fun fetchBitmap(url: String): Bitmap {
        var bitmap: Bitmap? = null
        val sb = StringBuffer()
        var i = 0
        // up to ten attempts, one second apart
        while (i <= 9) {
            bitmap = ImageLoader2.loadBitmap(AppContext.getGlobalContext(), url)
            if (bitmap != null) {
                break
            } else {
                // The sleep also runs after the tenth failure, so a URL that never loads holds the
                // thread for about ten seconds before the throw.
                Thread.sleep(1000)
                i++
            }
        }

        // The message mentions the network only when the connectivity check fails at that moment.
        // The caller forwards e.toString() to the error report.
        return bitmap ?: throw Exception({
            if (!NetworkUtils.isNetworkAvailable(AppContext.getGlobalContext())) {
                sb.append("net is not availabe")
            }
            sb.toString()
        }())

    }


    /**
     * Returns null for messages PushView rejects. Otherwise it returns an intent that starts
     * DispatchActivity in a new task, carrying the message converted to PushView.VideoPushMsg.
     */
    @JvmStatic
    fun buildDispatchIntent(context: Context, message: IMessage<*>?): Intent? {
        if (!PushView.isCheckSupportMsg(message)) {
            LogUtils.debug("Push", "msg excep===")
            return null
        }
        LogUtils.debug("Push", "getIntent===")
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }

        intent.setClass(context, DispatchActivity::class.java)
        val msg = PushView.VideoPushMsg.convertFrom(message!!)

        // The message is nested in a Bundle under "bobo_push_msg", and that bundle is stored as
        // the "bundle" extra, so the receiving side must read both keys in that order.
        val bundle = Bundle()
        bundle.putSerializable("bobo_push_msg", msg)

        intent.putExtra("bundle", bundle)
        return intent
    }


    /**
     * Derives the tray id, so two messages with the same result replace each other. It starts from
     * the message id. A task id that parses to a positive int takes over, concatenated with the
     * message id when gold is awarded. Example with id "abc": taskId "12" and goldNum 3 gives
     * "12abc".hashCode(), and goldNum 0 gives "12".hashCode(). TaskId "0", or "x" (the parse
     * throws and is caught), keeps "abc".hashCode().
     */
    private fun computeMessageHash(message: IMessage<*>): Int {
        var h = message.getId()

        try {
            val taskId = message.getTaskId()
            if (!TextUtils.isEmpty(taskId)) {
                val s = Integer.parseInt(taskId!!)
                if (s > 0) {
                    // If reading the gold count throws, the task id alone is used.
                    try {
                        if (message.getGoldNum() > 0) {
                            h = taskId + message.getId()
                        } else {
                            h = taskId
                        }
                    } catch (e: Throwable) {
                        h = taskId
                    }
                }
            }

        } catch (e: Throwable) {
        }

        return h.hashCode()
    }

    /**
     * Fills a collapsed custom layout with the content image, play overlay, app logo, current
     * time, message content and app name, in fixed colours.
     */
    private fun populateSmallLayout(
        customeView: RemoteViews,
        message: IMessage<*>,
        bp: Bitmap,
        loadedImage: Bitmap,
        resPic: Bitmap
    ) {
        customeView.setImageViewBitmap(R.id.push_notification_icon, loadedImage)
        customeView.setImageViewBitmap(R.id.push_notification_icon_play, bp)
        // ShowType 7 hides the play overlay; every other type shows it.
        customeView.setViewVisibility(
            R.id.push_notification_icon_play,
            if (message.getShowType() == 7) View.GONE else View.VISIBLE
        )
        customeView.setImageViewBitmap(R.id.push_notification_logo, resPic)
        // Formats month-day and hour-minute, then keeps only the part after the space, so the view
        // shows just HH:mm.
        val dateString = java.text.SimpleDateFormat("MM-dd HH:mm").format(java.util.Date())
        val mdHms = dateString.split(" ".toRegex()).toTypedArray()
        customeView.setTextViewText(R.id.push_notification_date, mdHms[1])
        customeView.setTextViewText(R.id.push_content_txt, message.conetnt)
        customeView.setTextColor(
            R.id.push_content_txt,
            Color.parseColor("#ff000000")
        )
        customeView.setTextColor(
            R.id.push_notification_name,
            Color.parseColor("#919191")
        )
        customeView.setTextViewText(
            R.id.push_notification_name,
            AppContext.getGlobalContext().getResources().getString(R.string.app_name)
        )
        customeView.setTextColor(
            R.id.push_notification_date,
            Color.parseColor("#919191")
        )
    }

    /**
     * Fills the type-3 layout: the name view holds the headline and push_content_txt holds
     * subContent.
     */
    private fun populateBigLayout(
        customeView: RemoteViews,
        message: IMessage<*>,
        bp: Bitmap,
        loadedImage: Bitmap,
        resPic: Bitmap,
        title: String
    ) {

        customeView.setImageViewBitmap(R.id.push_notification_logo, resPic)
        customeView.setTextViewText(
            R.id.push_app_name,
            AppContext.getGlobalContext().getResources().getString(R.string.app_name)
        )
        val dateString = java.text.SimpleDateFormat("MM-dd HH:mm").format(java.util.Date())
        val mdHms = dateString.split(" ".toRegex()).toTypedArray()
        customeView.setTextViewText(R.id.push_notification_date, mdHms[1])
        customeView.setImageViewBitmap(R.id.push_notification_icon, loadedImage)
        customeView.setTextColor(
            R.id.push_notification_name,
            Color.parseColor("#ff000000")
        )
        var realTtile: String? = title
        // The headline falls back from content to the given title, then to the app name when both
        // are empty.
        if (TextUtils.isEmpty(message.conetnt)) {
            if (TextUtils.isEmpty(title)) {
                realTtile = AppContext.getGlobalContext().getResources().getString(R.string.app_name)
            }
            customeView.setTextViewText(R.id.push_notification_name, realTtile)
        } else {
            customeView.setTextViewText(R.id.push_notification_name, message.conetnt)
        }

        customeView.setTextColor(R.id.push_content_txt, Color.parseColor("#595959"))
        customeView.setTextViewText(R.id.push_content_txt, message.subContent)
    }

    /**
     * Compiled on first use by replaceSpecialChars and reused afterwards. It stays null only if
     * compilation fails, in which case text is returned unchanged.
     */
    var mPattern: Pattern? = null
    private fun replaceSpecialChars(content: String): String {
        var content = content
        try {
            if (mPattern == null) {
                mPattern = Pattern.compile("[@!！]")
            }
        } catch (e: PatternSyntaxException) {

        }

        if (!TextUtils.isEmpty(content) && mPattern != null) {
            val m = mPattern!!.matcher(content)
            if (m != null) {
                content = m.replaceAll(" ")
            }
        }
        return content
    }


    /**
     * Posts the message asynchronously and returns at once. The work runs in GlobalScope, so it is
     * not tied to any caller's lifecycle.
     */
    @JvmStatic
    fun showMsgNotification(
        context: Context,
        msg: IMessage<Any>,
        showMsgFrom: String?
    ) {


        // A non-empty subContent forces contentType 3, which later selects the title/text swap and
        // the type-3 layouts. Messages PushView rejects skip this and the arrival event but are
        // still handed to the coroutine below.
        if (PushView.isCheckSupportMsg(msg)) {
            if (!TextUtils.isEmpty(msg.subContent)) {
                msg.contentType = 3
            }
            PushView.PushStatsReporter.reportEvent("push_arrive", msg)
        }

        kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
            try {
                // The tray id comes from computeMessageHash. The PendingIntent request code below
                // uses the plain message id hash instead, so the two can differ.
                var id = computeMessageHash(msg)
                var logoBp: Bitmap? = null
                var notification: Notification? = null
                // Decoded on the IO thread. It serves as the builder's large icon and as the logo
                // bitmap in the custom layouts.
                logoBp = BitmapFactory.decodeResource(context.getResources(), pushResId)
                // Builder work runs on the main dispatcher, and only the image download hops back
                // to IO inside it. Posting happens after this block returns.
                notification = withContext(Dispatchers.Main) {
                    val intent = buildDispatchIntent(context, msg)
                    // The delete intent is sent as a broadcast carrying the converted message when
                    // the user dismisses the notification.
                    val it = Intent("com.yixia.youguo.action.NOTIFICATION_DELETED")
                    it.putExtra(
                        "push_extra_id",
                        PushView.VideoPushMsg.convertFrom(msg)
                    )
                    // When the SystemUitl OS check passes, '@' and '!' in the title and content
                    // are blanked and passed through StringUtils.sanitize before anything reads
                    // them. This mutates msg itself.
                    if (SystemUitl.isMeizuFlymeOS()) {
                        val title = msg.title
                        msg.title = StringUtils.sanitize(replaceSpecialChars(title))
                        val content = msg.conetnt
                        msg.setContent(StringUtils.sanitize(replaceSpecialChars(content)))
                    }

                    // Both PendingIntents share this request code. One is an activity and one a
                    // broadcast, so they stay distinct, and FLAG_UPDATE_CURRENT lets a repeated id
                    // refresh the tap intent's extras. FLAG_IMMUTABLE: targetSdk 31+ requires a
                    // mutability flag.
                    val requestCode = msg.getId().hashCode()
                    val pendingIntent = PendingIntent.getActivity(
                        context, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val delPendingIntent = PendingIntent.getBroadcast(
                        context, requestCode, it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // Foreground state picks both the channel and the sound. The app's raw
                    // push_slience resource is used when the app is in front, and the system
                    // default notification sound otherwise.
                    val isInForeground =
                        ForegroundChecker.isAppInForeground(AppContext.getGlobalContext())
                    var notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    if (isInForeground) {
                        notificationSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_slience)
                    }
                    val title = msg.title
                    val channelName = if (isInForeground) "notification_pushs_category" else "notification_push_category"
                    val channelId = NotificationChannels.getChannelId(AppContext.getGlobalContext(), channelName)
                    val builder = NotificationCompat.Builder(context, channelId).setLargeIcon(logoBp)
                    // 2 is NotificationCompat.PRIORITY_MAX. The setVisibility(1) below is
                    // VISIBILITY_PUBLIC, so the content shows on the lock screen.
                    builder.setPriority(2)
                    builder.setContentTitle(if (TextUtils.isEmpty(title)) context.getResources()
                        .getString(R.string.app_name) else title).setTicker(
                        msg.conetnt
                    ).setContentText(msg.conetnt).setAutoCancel(true).setVisibility(1).setCategory(
                        NotificationCompat.CATEGORY_SOCIAL
                    )
                    // For contentType 3, the content becomes the title and subContent the text.
                    // For example, content "Match tonight" with subContent "Starts at 8" shows
                    // that pair instead of title plus content.
                    if (msg != null && msg.getContentType() == 3) {
                        if (!TextUtils.isEmpty(msg.conetnt)) {
                            builder.setContentTitle(msg.conetnt)
                        }
                        builder.setContentText(msg.subContent)
                    }
                    // From Android O, sound belongs to the channel. The flag passed is true only
                    // for background messages whose soundType is not -1. Both channel ids get the
                    // display name of the background channel.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        PushView.ChannelRegistrar.createChannel(
                            notificationSound,
                            !isInForeground && msg.getSoundType() != -1,
                            channelId,
                            NotificationChannels.getChannelName(AppContext.getGlobalContext(), "notification_push_category"),
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    } else {
                        if (isInForeground) {
                            //前台应用没声音、震动
                            builder.setVibrate(longArrayOf(0))
                        }
                        // Before O the sound is set on each notification, and in the foreground it
                        // is the silent resource.
                        builder.setSound(notificationSound)
                    }
                    // 1 is GROUP_ALERT_SUMMARY. Messages without gold each get a group keyed by
                    // their own id and are not summaries, so they are not bundled with others.
                    if (msg.getGoldNum() > 0) {
                        builder.setGroupAlertBehavior(1)
                    } else {
                        builder.setGroup(msg.getId()).setGroupSummary(false)
                    }


                    builder.setContentIntent(pendingIntent).setDeleteIntent(delPendingIntent)
                    // Lollipop and later get a dedicated small icon; earlier versions reuse
                    // pushResId.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        builder.setSmallIcon(R.mipmap.ic_notification_24)
                    } else {
                        builder.setSmallIcon(pushResId)
                    }

                    // Only content types 1, 2 and 3 with a non-empty image URL take the image
                    // path. Every other case, and any failed download, falls through to a plain
                    // builder.build().
                    if (msg.getContentType() == 1 || msg.getContentType() == 2
                        || msg.getContentType() == 3
                    ) {
                        if (!TextUtils.isEmpty(msg.image)) {
                            // Runs the blocking retry loop on IO. Any throw is logged in debug
                            // builds, reported and turned into null, so the text-only notification
                            // is still shown.
                            val loadedImage = withContext(Dispatchers.IO) {
                                try {
                                    fetchBitmap(msg.image)
                                } catch (e: Throwable) {
                                    if (LogUtils.isDebug()) {
                                        LogUtils.error("PushTest", "====$e")
                                    }
                                    var errStr = e.toString()
                                    // Caps the report text: a 300-character message is cut by
                                    // substring(0, 255) to its first 255 characters.
                                    errStr =
                                        if (errStr.length > 256) errStr.substring(0, 255) else errStr
                                    PushView.PushStatsReporter.reportError(
                                        "push_load_img_err",
                                        msg,
                                        null,
                                        errStr
                                    )
                                    null
                                }
                            }

                            if (null != loadedImage) {
                                PushView.PushStatsReporter.reportEvent("push_load_img_succ", msg)
                                val bp = BitmapFactory.decodeResource(
                                    AppContext.getGlobalContext()
                                        .getResources(), R.mipmap.push_notify_play
                                )
                                // With lab mode off, custom RemoteViews replace the standard
                                // collapsed and heads-up layouts. With it on, the downloaded image
                                // is only set as the large icon.
                                if (!NotificationChannels.isLabEnabled()) {
                                    var customeView: RemoteViews? = null
                                    customeView = if (msg.contentType == 3) {
                                        val packageName: String = AppContext.getGlobalContext().packageName
                                        RemoteViews(packageName, R.layout.push_small_content_fixh_type3)
                                    } else {
                                        val packageName: String = AppContext.getGlobalContext().packageName
                                        RemoteViews(packageName, R.layout.push_small_content_fixh)
                                    }
                                    if (msg.contentType == 3) {
                                        populateBigLayout(
                                            customeView,
                                            msg,
                                            bp,
                                            loadedImage,
                                            logoBp!!,
                                            title
                                        )
                                    } else {
                                        populateSmallLayout(
                                            customeView,
                                            msg,
                                            bp,
                                            loadedImage,
                                            logoBp!!
                                        )
                                    }
                                    builder.setCustomContentView(customeView)
                                    // A second RemoteViews, built from the same layout and data,
                                    // serves as the heads-up view instead of reusing customeView.
                                    val mNotification: RemoteViews
                                    mNotification = if (msg.contentType == 3) {
                                        val packageName: String = AppContext.getGlobalContext().packageName
                                        RemoteViews(packageName, R.layout.push_small_content_fixh_type3)
                                    } else {
                                        val packageName: String = AppContext.getGlobalContext().packageName
                                        RemoteViews(packageName, R.layout.push_small_content_fixh)
                                    }
                                    if (msg.contentType == 3) {
                                        populateBigLayout(
                                            mNotification,
                                            msg,
                                            bp,
                                            loadedImage,
                                            logoBp!!,
                                            title
                                        )
                                    } else {
                                        populateSmallLayout(
                                            mNotification,
                                            msg,
                                            bp,
                                            loadedImage,
                                            logoBp!!
                                        )
                                    }
                                    builder.setCustomHeadsUpContentView(mNotification)
                                } else {
                                    builder.setLargeIcon(loadedImage)
                                }

                                // Types 1 and 3 add an expanded picture, while type 2 keeps only
                                // the collapsed views. The summary text is the content, or
                                // subContent when the content is empty.
                                if (msg.contentType == 1
                                    || msg.contentType == 3
                                ) {
                                    var strContent = msg.conetnt
                                    if (TextUtils.isEmpty(strContent)) {
                                        strContent = msg.subContent
                                    }

                                    var mNotification2: RemoteViews? = null
                                    val style: NotificationCompat.Style =
                                        NotificationCompat.BigPictureStyle()
                                    builder.setStyle(style)
                                    (style as NotificationCompat.BigPictureStyle).bigPicture(loadedImage)
                                    style.bigLargeIcon(loadedImage)
                                    style.setSummaryText(strContent)
                                    builder.setStyle(style)
                                    // With lab mode off, the expanded view is set to the
                                    // push_big_content2 layout, filled with the same image, logo,
                                    // play overlay, text and app name.
                                    if (!NotificationChannels.isLabEnabled()) {
                                        mNotification2 = run {
                                            mNotification2 = run {
                                                val packageName: String = AppContext.getGlobalContext().packageName
                                                RemoteViews(
                                                    packageName,
                                                    R.layout.push_big_content2
                                                )
                                            }
                                            mNotification2!!
                                                .setImageViewBitmap(
                                                    R.id.push_notification_icon,
                                                    loadedImage
                                                )
                                            mNotification2!!
                                                .setImageViewBitmap(
                                                    R.id.push_notification_logo,
                                                    logoBp
                                                )
                                            mNotification2!!
                                                .setImageViewBitmap(
                                                    R.id.push_notification_icon_play,
                                                    bp
                                                )
                                            mNotification2!!
                                                .setTextViewText(
                                                    R.id.push_content_txt,
                                                    strContent
                                                )
                                            mNotification2!!
                                                .setTextViewText(
                                                    R.id.push_notification_name,
                                                    AppContext.getGlobalContext().getResources()
                                                        .getString(R.string.app_name)
                                                )
                                            builder.setCustomBigContentView(mNotification2!!)
                                            mNotification2!!
                                        }
                                    }
                                    val notification_tmp = builder.build()
                                    // After build, bigContentView is also assigned directly on API
                                    // 16+ when lab mode is off. With it on, the view the style
                                    // produced is left in place.
                                    if (!NotificationChannels.isLabEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        notification_tmp.bigContentView = mNotification2
                                    }
                                    notification_tmp
                                } else {
                                    builder.build()
                                }
                            } else {
                                builder.build()
                            }
                        } else {
                            builder.build()
                        }
                    } else {
                        builder.build()
                    }
                }

                // The push_show_notify event is sent only after notify returns without throwing.
                showNotification(context, id, notification!!)
                PushView.PushStatsReporter.reportEventFrom(
                    "push_show_notify",
                    msg,
                    showMsgFrom
                )
            } catch (e: Throwable) {
                // Any throw in the chain is reported as push_show_exception with the converted
                // message and goes no further.
                PushView.PushStatsReporter.reportMsgEvent(
                    PushView.VideoPushMsg.convertFrom(msg),
                    "push_show_exception"
                )
            }
        }
    }

    /**
     * Synchronized on the PushNotification object, so concurrent posts run one at a time. An id
     * already in the tray is replaced, not duplicated.
     */
    @Synchronized
    fun showNotification(context: Context, id: Int, notification: Notification) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
    }


    /**
     * Feeds a hand-built message into PushClient.onReceiverMsg as if it had been received. The
     * msgId is the current time, so each call yields a new id.
     */
    fun sendTestMessage() {
        val msg = TestMsg()
        msg.setMessage(
            "{\"taskId\":\"\",\"type\":7,\"title\":\"标题--h5\",\"content\":\"内容--h5\",\"subContent\":\"\",\"img\":\"\",\"extras\":{\"informType\":\"5\",\"scheme\":\"youguo://bb.web/h5?url=https://www.baidu.com\\u0026title=我是百度\\u0026outer=0\",\"schemeIos\":\"\"},\"contentType\":1,\"soundType\":0,\"abId\":\"\",\"time\":0,\"msgId\":\"" + System.currentTimeMillis() + "\"}"
        )
        PushClient.shared().onReceiverMsg(AppContext.getGlobalContext(), msg)
    }


}
