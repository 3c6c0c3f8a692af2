/*
 * Decides when to look for a newer app version, asks the server for version data, and then shows
 * an upgrade dialog, shows a prompt, or starts an APK download. One lazily built instance holds
 * the open dialog, the last newer version received, a pending-check flag and the requested action.
 * Checks begin in checkUpdateIfAllowed, requestUpdateCheck or startUpdateFlow, which call
 * fetchVersionInfo on the injected repository. Results arrive through the LiveData observer
 * registered in checkVersionUpdate or through UpdateCheckCallback. How often the dialog reappears
 * is limited by a preference string "versionCode_lastShowMillis_count" that several methods read
 * and rewrite.
 */
package com.leon.user.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.mirovex.statistic.StatisticReporter
import com.leon.user.di.UserComponentImpl
import com.leon.user.download.DownloadRequest
import com.leon.user.download.DownloadType
import com.leon.user.download.DownloadUtils
import com.leon.user.download.UpgradeDialog
import com.leon.user.interest.UploadRepository
import com.yixia.ytb.datalayer.entities.ConfigCustomWrapper
import com.yixia.ytb.datalayer.entities.ConfigVersionInfo
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.usermodule.R
import app.config.AppConfig
import app.device.PrefsStore
import app.device.SettingsCache
import app.net.callback.ResultCallback
import tv.yixia.component.third.net.model.NetException
import tv.yixia.component.third.net.model.NetResponse
import video.yixia.tv.lab.cache.CacheUtils
import video.yixia.tv.lab.net.NetworkUtils
import video.yixia.tv.lab.system.CommonUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * 检测版本更新
 */
class CheckUpdateTools {

    /**
     * Dialog built by showUpgradeDialog; set back to null on dismiss so the next call starts
     * fresh.
     */
    private var upgradeTipDialog: UpgradeDialog? = null

    /**
     * Last version info whose versionCode beat the installed one, set only by the observer in
     * checkVersionUpdate; requestUpdateCheck and startUpdateFlow reuse it to show the dialog
     * without another request.
     */
    private var updateJsonInfo: ConfigVersionInfo? = null

    /**
     * Set when checkUpdateIfAllowed starts a fetch; cleared by a failed gate, a failure, a
     * no-update result, dismiss or cancel. isUpdateDialogShowing reports it, so a pending check
     * counts as showing.
     */
    private var needCheckUpdate: Boolean = false
    /**
     * Set once the observer sees a server version that is not newer than the installed one. It is
     * never reset here, so later requestUpdateCheck calls show the "already newest" prompt instead
     * of fetching.
     */
    private var currentVersionIsNewly = false

    /**
     * Picks the observer's reaction to a newer version: the simple action runs the caller's
     * callback, the dialog action shows the dialog, and the initial 0 does neither.
     */
    private var requestAction = 0

    /**
     * Told by checkUpdateIfAllowed and UpdateCheckCallback whether an update will be offered.
     */
    interface UpdateResultListener {
        fun onNoUpdate()

        fun onUpdate()
    }

    @Inject
    lateinit var commonToolModel: UploadRepository

    /**
     * True while the dialog is visible; otherwise mirrors needCheckUpdate.
     */
    val isUpdateDialogShowing: Boolean
        get() = if (upgradeTipDialog?.isShowing == true) true else needCheckUpdate

    /**
     * Private, so the companion's lazy instance is the only one; injection fills commonToolModel,
     * which fetchVersionInfo and checkVersionUpdate use.
     */
    private constructor() {
        val componentBuilder = UserComponentImpl.builder()
        componentBuilder.platformComponent((AppContext.getApplication() as BaseApp).getAppComponent()).build().inject(this)
    }

    /**
     * Returns false without a context. The first call on a new yyyyMMdd day stores today and
     * allows the check, unless the stored day is yesterday and the hour is 0–4; at 03:30 it denies
     * without storing, so a call at 05:00 is allowed. On the same day the strategy decides: fewer
     * than 3 shows and more than 8 hours since the last one refreshes the timestamp and allows. A
     * missing or malformed strategy allows.
     */
    private fun shouldCheckUpdateToday(context: Context?): Boolean {
        context ?: return false
        val lastCheckUpdateDate: String? =
                PrefsStore.getInstance().getString(PrefsStore.lastCheckUpdate, null)
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val currentDateStr = format.format(Date())
        if (!TextUtils.equals(currentDateStr, lastCheckUpdateDate)) {
            if (lastCheckUpdateDate != null) {
                try {
                    // Both strings parse to midnight, so a difference of exactly 86,400,000 ms
                    // gives 1 and means yesterday. A parse failure lands in the catch and falls
                    // through to storing today.
                    if ((format.parse(currentDateStr).time - format.parse(lastCheckUpdateDate).time) / 1000 / 3600 / 24 == 1.toLong()
                            && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 4) {
                        return false
                    }
                } catch (e: Exception) {
                }
            }
            // Stored only when allowing, so an early-morning denial keeps yesterday's date and a
            // later call still counts as the first of the day.
            PrefsStore.getInstance().putString(PrefsStore.lastCheckUpdate, currentDateStr)
            return true
        }
        val strategy: String? =
                PrefsStore.getInstance().getString("show_update_tip_strategy", null)
        try {
            if (!strategy.isNullOrEmpty()) {
                // A value that does not split into exactly 3 parts skips this block and allows the
                // check; a non-numeric part throws into the catch, which also allows it.
                val strings = arrayOf(*TextUtils.split(strategy, "_"))
                val elementSize = strings.size
                if (elementSize == 3) {
                    val needUpgradeVersionCode = strings[0].toInt()
                    val lastShowTime = strings[1].toLong()
                    val times = strings[2].toInt()

                    // Example: count 2, last shown 9 hours ago is more than 28,800,000 ms, so the
                    // timestamp is refreshed, the count stays 2, and the check is allowed. A count
                    // of 3 is denied whatever the time.
                    if (times < 3 && System.currentTimeMillis() - lastShowTime > 8 * 60 * 60 * 1000) {
                        val newStrategy =
                                "${needUpgradeVersionCode}_${System.currentTimeMillis()}_${times}"
                        PrefsStore.getInstance()
                                .putString("show_update_tip_strategy", newStrategy)
                        return true
                    } else {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * One-button prompt with the given text; skipped when the activity is null or finishing.
     */
    private fun showPromptDialog(
            stringRes: Int,
            activity: Activity?
    ) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        com.pelteno.prompt.PromptDialogs.show(
                activity,
                activity.resources.getString(stringRes),
                activity.getString(R.string.common_dialog_confirm),
                null, null, null
        , null, null)

    }

    /**
     * Reads the stored count (0 if absent or malformed), adds one, and writes
     * versionCode_now_count; with resetAlertCount the written count is 0. Example: stored count 1
     * gives 2 on cancel and 0 on confirm.
     */
    private fun saveUpdateTipStrategy(versionCode: Int, resetAlertCount: Boolean) {
        val strategy: String? =
                PrefsStore.getInstance().getString("show_update_tip_strategy", null)
        var times = 0
        try {
            if (!strategy.isNullOrEmpty()) {
                val strArr = arrayOf(*TextUtils.split(strategy, "_"))
                if (strArr.size == 3) {
                    times = strArr[2].toInt()
                }
            }
        } catch (e: Exception) {
        }
        times++
        val newStrategy =
                "${versionCode}_${System.currentTimeMillis()}_${if (resetAlertCount) 0 else times}"
        PrefsStore.getInstance().putString("show_update_tip_strategy", newStrategy)
    }

    /**
     * Silent download for toastType 2. It returns early when the activity is null or finishing, or
     * when the strategy already names this version with a count above 0. Otherwise it writes count
     * 3, the value that stops the new-user dialog for this version and same-day daily checks.
     */
    private fun autoDownloadUpdate(activity: Activity?, configVersionInfo: ConfigVersionInfo) {
        val downLoadUrl = configVersionInfo.downloadUrl
        val versionCode: Int = configVersionInfo.versionCode
        val notificationTitle = configVersionInfo.updateInfoSimple
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        val strategy: String? =
                PrefsStore.getInstance().getString("show_update_tip_strategy", null)
        try {
            if (!strategy.isNullOrEmpty()) {
                val stringArr = arrayOf(*TextUtils.split(strategy, "_"))
                val elementSize = stringArr.size
                if (elementSize == 3) {
                    val needUpgradeVersionCode = stringArr[0].toInt()
                    val times = stringArr[2].toInt()

                    if (needUpgradeVersionCode == versionCode && times > 0) {
                        return
                    }
                }
            }
            // Written before the download starts, so a repeat call for the same version returns
            // early even if this download fails.
            val newStrategy = "${versionCode}_${System.currentTimeMillis()}_3"
            PrefsStore.getInstance().putString("show_update_tip_strategy", newStrategy)

            val pkgName = activity.packageName
            startApkDownload(
                    activity, pkgName, versionCode, downLoadUrl, "",
                    notificationTitle, true
            )
        } catch (e: Exception) {
        }
    }

    /**
     * toastType 1 shows the throttled new-user dialog; 2 clears the forced flag and downloads
     * silently; other values do nothing.
     */
    private fun dispatchToastType(activity: Activity?, configVersionInfo: ConfigVersionInfo) {
        val toastType = configVersionInfo.toastType

        when (toastType) {
            1 -> showUpgradeDialog(activity, configVersionInfo, true)
            2 -> {
                // Cleared so a later showUpgradeDialog does not treat this update as forced.
                AppConfig.getInstance().putBoolean("bb_forcibly_upgrade", false)
                autoDownloadUpdate(activity, configVersionInfo)
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because callers pass the application context, not an
     * activity; an empty URL is ignored.
     */
    private fun openWebUrl(context: Context?, webUrl: String) {
        context ?: return
        if (TextUtils.isEmpty(webUrl)) {
            return
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * versionCode becomes the task index, and the default file name is "<package>-<versionCode>".
     * The title falls back to app_name when empty. The MIME type comes from the URL's extension
     * and is null if there is none. A non-negative task id is saved under autoUpdateVersionTaskId
     * for silent downloads, or ployUpdateId otherwise.
     */
    private fun startApkDownload(
            context: Context, pkgName: String, taskIndex: Int, downloadUrl: String,
            fileName: String, notificationTitle: String, downloadSilent: Boolean
    ) {
        val downloadRequest = DownloadRequest(DownloadType.Apk)
        downloadRequest.setTaskIndex(taskIndex)
        downloadRequest.setDownloadUrl(downloadUrl)
        downloadRequest.setFileName(fileName)
        downloadRequest.setTitle(
                if (TextUtils.isEmpty(notificationTitle)) context.getString(
                        R.string.app_name
                ) else notificationTitle
        )
        downloadRequest.setPackageName(pkgName)
        val defaultName = "${pkgName}-${taskIndex}"
        downloadRequest.setDefaultFileName(defaultName)

        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(downloadUrl)
        )
        downloadRequest.setMimeType(mimeType)
        val taskId = DownloadUtils.startApkDownload(context, downloadRequest, downloadSilent)
        if (taskId >= 0) {
            PrefsStore.getInstance()
                    .putString(
                            if (downloadSilent) PrefsStore.autoUpdateVersionTaskId else PrefsStore.ployUpdateId,
                            taskId.toString()
                    )
        }
    }

    /**
     * Closes any open dialog, drops the reference and clears needCheckUpdate, so
     * isUpdateDialogShowing becomes false.
     */
    fun dismissUpgradeTipDialog() {
        upgradeTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            upgradeTipDialog = null
        }
        needCheckUpdate = false
    }

    /**
     * Observes the repository's update LiveData for lifeOwner's lifecycle, and each call adds
     * another observer. Code "A0000" with a newer version caches it and acts on requestAction; a
     * version that is not newer sets currentVersionIsNewly. Any other code shows the "already
     * newest" prompt only for the dialog action.
     */
    fun checkVersionUpdate(
            lifeOwner: LifecycleOwner,
            activity: Activity,
            simpleActionCallBack: () -> Unit
    ) {
        val setObserver = Observer<ServerDataResult<ConfigCustomWrapper>> {
            val activeConfig = it.data
            if (it.code == "A0000") {
                if (activeConfig != null) {
                    activeConfig.let {
                        val taskConfig = activeConfig.versionInfo
                        if (taskConfig != null) {
                            val versionInfo = taskConfig
                            // Equal version codes count as already newest.
                            val currentvc = CommonUtils.getVersionCode(AppContext.getGlobalContext())
                            if (versionInfo.versionCode > currentvc) {
                                updateJsonInfo = versionInfo
                                when {
                                    CheckUpdateTools.ACTION_SHOW_SIMPLE_TIP == requestAction -> {
                                        simpleActionCallBack.invoke()
                                    }
                                    CheckUpdateTools.ACTION_SHOW_DIALOG_TIP == requestAction -> {

                                        updateJsonInfo?.let { it1 ->
                                            showUpgradeDialog(activity, it1, false)
                                        }
                                    }
                                }
                            } else {
                                currentVersionIsNewly = true
                            }
                        }
                    }
                }
            } else {
                if (CheckUpdateTools.ACTION_SHOW_DIALOG_TIP == requestAction) {
                    showPromptDialog(R.string.kg_about_version_newly, activity)
                }
            }
        }
        commonToolModel.updateLiveData.observe(lifeOwner, setObserver)
    }

    /**
     * Keeps the stored version, stamps the current time and sets the count to 3, so further
     * same-day prompts stop; with nothing stored, nothing changes.
     */
    fun markUpdateTipShown() {
        val strategy: String? =
                PrefsStore.getInstance().getString("show_update_tip_strategy", null)
        if (!strategy.isNullOrEmpty()) {
            val strArr = arrayOf(*TextUtils.split(strategy, "_"))
            if (strArr.size == 3) {
                val newStrategy = "${strArr[0].toInt()}_${System.currentTimeMillis()}_3"
                PrefsStore.getInstance().putString("show_update_tip_strategy", newStrategy)
            }
        }
    }

    /**
     * 显示更新提示
     */
    fun showUpgradeDialog(
            activity: Activity?,
            configVersionInfo: ConfigVersionInfo,
            isNewUser: Boolean
    ) {
        // Replaces any earlier dialog before building a new one; a null activity returns before
        // that.
        val activity = activity ?: return
        upgradeTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            upgradeTipDialog = null
        }

        val updateInfoUrl = configVersionInfo.updateInfo
        val newVersionName = configVersionInfo.versionName
        // The forced flag comes from AppConfig, not configVersionInfo; handleServerResult clears
        // it whenever no update is offered.
        val isForceUpdate = AppConfig.getInstance().getBoolean("bb_forcibly_upgrade", false)
        val dialogContent = configVersionInfo.updateInfoSimple

        val latestVersionStr = activity.getString(R.string.kg_latest_version_code, newVersionName)
        val downLoadUrl = configVersionInfo.downloadUrl
        val versionCode = configVersionInfo.versionCode
        val executeStyle = configVersionInfo.updateType
        val notificationTitle = configVersionInfo.updateInfoSimple
        // 自动升级，最多弹三次
        if (isNewUser && !isForceUpdate) {
            // Only for new users when the update is not forced. A stored strategy for an older
            // version is removed, so the count starts over; for the same version a count of 3 or
            // more skips the dialog. Example: stored version 118 with count 3 and new version 120
            // shows the dialog; stored 120 with count 3 returns.
            val strategy =
                    PrefsStore.getInstance().getString("show_update_tip_strategy", null)
            try {
                if (!strategy.isNullOrEmpty()) {
                    val strArr = arrayOf(*TextUtils.split(strategy, "_"))
                    if (strArr.size == 3) {
                        val needUpgradeVersionCode = strArr[0].toInt()
                        val times = strArr[2].toInt()
                        // 如果版本不同了，清除之前的策略
                        if (needUpgradeVersionCode < versionCode) {
                            PrefsStore.getInstance().remove("show_update_tip_strategy")
                        } else if (needUpgradeVersionCode == versionCode && times >= 3) {
                            // 已经提醒3次都没有更新
                            return
                        }
                    }
                }
            } catch (e: Exception) {
            }

        }

        // 表明要弹出dialog
        upgradeTipDialog = UpgradeDialog(
                activity
        )
        upgradeTipDialog?.setListener(object : UpgradeDialog.UpgradeListener {
            override fun onDialogDismiss(dialog: DialogInterface) {
                // Clears the field only if the dismissed dialog is still the current one, so a
                // replaced dialog cannot null out its successor.
                if (upgradeTipDialog == dialog) {
                    upgradeTipDialog = null
                }
                needCheckUpdate = false
            }

            // Cancel adds one to the stored count.
            override fun onCancelClick() {
                saveUpdateTipStrategy(versionCode, false)
            }

            override fun onConfirmClick() {
                StatisticReporter.onEvent("app_upgrade_dialog_click_event")
                // Forced mode keeps the dialog open in its upgrading state; otherwise it closes
                // before the update action runs.
                if (isForceUpdate) {
                    // 如果是强制更新，显示更新中文案
                    upgradeTipDialog!!.showUpgradingState()
                } else {
                    upgradeTipDialog!!.dismiss()
                }

                // updateType 1 opens the app store for this package, 2 downloads in-app with
                // downloadSilent false, 3 opens downloadUrl in a browser; other values only record
                // the click.
                if (1 == executeStyle) {
                    val context = AppContext.getGlobalContext()
                    CommonUtils.openAppStore(context, context.packageName)
                } else if (2 == executeStyle) {
                    val context = AppContext.getGlobalContext()
                    // 应用内更新
                    val pkgName = context.packageName
                    startApkDownload(
                            context, pkgName, versionCode, downLoadUrl, "",
                            notificationTitle, false
                    )
                } else if (3 == executeStyle) {
                    // web更新
                    val context = AppContext.getGlobalContext()
                    val webUpdateUrl = downLoadUrl
                    openWebUrl(context, webUpdateUrl)
                }
                // Confirming resets the count to 0, so throttling for this version starts over.
                saveUpdateTipStrategy(versionCode, true)
            }

            // A cancel, as opposed to the cancel button, also clears the pending flag.
            override fun onDialogCancel() {
                needCheckUpdate = false
                saveUpdateTipStrategy(versionCode, false)
            }
        })
        // The dialog and its listener exist even when the activity is finishing; only showing it
        // and the show event are skipped.
        if (!activity.isFinishing) {
            StatisticReporter.onEvent("app_upgrade_dialog_show_event")
            upgradeTipDialog!!.showUpgradeInfo(
                    dialogContent, latestVersionStr, updateInfoUrl, isForceUpdate
            )
        }
    }

    /**
     * Three gates each report onNoUpdate, clear needCheckUpdate and return false: unavailable
     * cache storage, no network, or a new user for whom shouldCheckUpdateToday denies. Existing
     * users skip the daily gate. Otherwise the flag is set and a fetch with updateType 1 starts.
     */
    fun checkUpdateIfAllowed(
            activity: Activity?,
            isNewUser: Boolean,
            resultListener: UpdateResultListener?
    ): Boolean {
        val context = AppContext.getGlobalContext()
        if (!CacheUtils.isCacheAvailable(context)) {
            resultListener?.onNoUpdate()
            needCheckUpdate = false
            return false
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            resultListener?.onNoUpdate()
            needCheckUpdate = false
            return false
        }

        // 每天检测过一次
        if (isNewUser && !shouldCheckUpdateToday(activity)) {
            resultListener?.onNoUpdate()
            needCheckUpdate = false
            return false
        }
        needCheckUpdate = true
        fetchVersionInfo(activity, 1)
        return true
    }

    fun fetchVersionInfo(activity: Activity?, updateType: Int) {
        // A null activity throws here, so every caller must pass a live one.
        commonToolModel.checkVersion(activity!!, updateType)
    }

    /**
     * 检测更新
     *
     */
    class UpdateCheckCallback(
            activity: Activity?,
            checkUpdateTools: CheckUpdateTools?,
            callback: UpdateResultListener?
    ) : ResultCallback<ServerDataResult<ConfigCustomWrapper>>() {

        /**
         * Weak, so a pending request does not keep a closed activity alive; onSuccess drops the
         * response once it is gone.
         */
        var mActivityRef: WeakReference<Activity>? = null
        var mCheckUpdateTools: CheckUpdateTools? = null
        var mCallback: UpdateResultListener? = null

        init {
            mActivityRef = if (activity != null) WeakReference(activity) else null
            mCheckUpdateTools = checkUpdateTools
            mCallback = callback
        }

        /**
         * Ignores the response when the activity has been collected or is finishing.
         */
        override fun onSuccess(response: NetResponse<ServerDataResult<ConfigCustomWrapper>>?) {
            val activity = mActivityRef?.get() ?: return
            if (mActivityRef != null && !activity.isFinishing) {
                handleServerResult(activity, response?.getBody())
            }
        }

        /**
         * Failure reports no update and clears the pending flag.
         */
        override fun onFailure(exception: NetException) {
            mCallback?.onNoUpdate()
            mCheckUpdateTools?.needCheckUpdate = false
        }

        /**
         * An update is offered only when code is "0", versionInfo and the tools instance are
         * present, and the version is newer. The first such result sets "bobo_frist_in_updtae",
         * resets the count to 0 and still reports no update; later ones call onUpdate and
         * dispatchToastType. Every other path reports no update and clears the pending and forced
         * flags.
         */
        fun handleServerResult(
                activity: Activity,
                result: ServerDataResult<ConfigCustomWrapper>?
        ) {
            val versionInfo = result?.data?.versionInfo
            if (versionInfo != null) {
                if (TextUtils.equals(
                                result?.code,
                                "0"
                        ) && mCheckUpdateTools != null
                ) {
                    // 获取本地
                    val currentvc = CommonUtils.getVersionCode(AppContext.getGlobalContext())
                    if (versionInfo.versionCode > currentvc) {
                        if (SettingsCache.getInstance().getBoolean("bobo_frist_in_updtae", false)) {
                            mCallback?.onUpdate()
                            mCheckUpdateTools!!.dispatchToastType(activity, versionInfo)
                            return
                        } else {
                            SettingsCache.getInstance().putBoolean("bobo_frist_in_updtae", true)
                            mCheckUpdateTools!!.saveUpdateTipStrategy(
                                    versionInfo.versionCode,
                                    true
                            )
                        }
                    }
                }
            }
            mCallback?.onNoUpdate()
            mCheckUpdateTools?.needCheckUpdate = false
            AppConfig.getInstance().putBoolean("bb_forcibly_upgrade", false)
        }
    }

    /**
     * For the dialog action, a cached newer version is shown at once with no request. Otherwise a
     * prior "already newest" result shows the prompt; if not, it fetches with 1 for auto and 2
     * otherwise.
     */
    fun requestUpdateCheck(action: Int, activity: Activity, auto: Boolean) {
        requestAction = action
        if (CheckUpdateTools.ACTION_SHOW_DIALOG_TIP == requestAction) {
            updateJsonInfo?.let { it1 ->

                showUpgradeDialog(activity, it1, false)
                return
            }
        }

        if (currentVersionIsNewly) {
            showPromptDialog(R.string.kg_about_version_newly, activity)
        } else {
            fetchVersionInfo(activity, if (auto) 1 else 2)
        }
    }

    /**
     * Like requestUpdateCheck but ignores currentVersionIsNewly, so it fetches whenever nothing is
     * cached for the dialog action.
     */
    fun startUpdateFlow(action: Int, activity: Activity, auto: Boolean) {
        requestAction = action
        if (CheckUpdateTools.ACTION_SHOW_DIALOG_TIP == requestAction) {
            updateJsonInfo?.let { it1 ->
                showUpgradeDialog(activity, it1, false)
                return
            }
        }

        fetchVersionInfo(activity, if (auto) 1 else 2)
    }

    /**
     * Existing-user entry: no daily limit and no listener.
     */
    fun checkUpdate(activity: Activity?) {
        checkUpdateIfAllowed(activity, false, null)
    }

    companion object {
        /**
         * Built on first access, which also runs injection; Kotlin's default lazy mode is
         * synchronized, so concurrent first accesses get one instance.
         */
        val instance: CheckUpdateTools by lazy { CheckUpdateTools() }

        private const val TAG = "CheckUpdateTools"

        /**
         * Compared with requestAction; this action makes the observer run the caller's callback
         * instead of showing the dialog.
         */
        const val ACTION_SHOW_SIMPLE_TIP = 0x9

        /**
         * 显示提示弹框
         */
        const val ACTION_SHOW_DIALOG_TIP = 0x10
    }
}
