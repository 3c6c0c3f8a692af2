/*
 * Keeps the device's push tokens registered with the server, one per push type, and retries
 * registrations that were never confirmed. onRegisterSuccess is the entry point when a token
 * arrives: it wipes saved state after an app version change, skips a token already confirmed, then
 * bindToServer caches a semicolon-separated copy of the request and sends it through remoteApi. A
 * successful response stores the token under tokenKey plus the type. A transport failure replays
 * the cache through restoreBind. Each created activity triggers bindAllPushTypes, which replays
 * the cache on a pool thread for every type that has no confirmed token.
 */
package com.yixia.ytb.recmodule.push

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.device.PrefsStore
import com.lanveto.util.SystemUitl
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.ServerResult
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.platformlayer.global.BaseApp
import video.yixia.tv.lab.logger.LogUtils
import video.yixia.tv.lab.thread.ThreadPool
import video.yixia.tv.lab.utils.StringUtils
import video.yixia.tv.lab.system.CommonUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import javax.inject.Inject

/**
 * Each instance registers its own activity callback in init, so every instance created adds
 * another replay trigger.
 */
class PushBindManager {

    /**
     * Set by component.inject in init, before any callback can fire; both initDevice requests go
     * through it.
     */
    @Inject
    lateinit var remoteApi: DataApi
    //检查绑定期间为 true，避免重复执行
    private var needCheckBind = false
    /**
     * Preference keys are formed by appending a type to a prefix, e.g. tokenKey with 13 gives
     * token13. tokenKey holds the confirmed token, and an empty value means the type is unbound.
     * bindCacheKey holds the last sent request, e.g. pushId:abc;pushType:13;pushSDK:2.3.1.
     * appVersionKey holds the version code, where -1 means none is stored yet.
     */
    val allPushTypes = intArrayOf(1, 3, 8, 13, 11)
    val tokenKey = "token"
    private val bindCacheKey = "bindCache"
    private val appVersionKey = "push_v_code"

    init {
        // Injection happens before the lifecycle callback is registered, so remoteApi is ready
        // before bindSupportedPushes can run.
        val component = app_bind.builder().appComponent((BaseApp.getApp() as BaseApp).getAppComponent()).build()
        component.inject(this)
        //每次创建 Activity 时检查未完成的推送绑定
        (BaseApp.getApp() as BaseApp).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                bindSupportedPushes()
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * 系统部分附加参数
     *
     * @param params
     */
    private fun addSystemParams(params: MutableMap<String, String>) {
        // The first matching device check wins, and a device matching none of them gets no extra
        // parameters.
        if (SystemUitl.isXiaoMI()) {
            params["pSysType"] = "2"
        } else if (SystemUitl.isHwPhone()) {
            params["pSysType"] = "1"
            // Only the second branch adds the API level and service version code on top of
            // pSysType.
            params["pHMSApi"] = SystemUitl.getHWEmuiApiLevel().toString()
            params["pHMSVcode"] = SystemUitl.getHMSVersionCode(AppContext.getContext()).toString()
        } else if (SystemUitl.isMeizuFlymeOS()) {
            params["pSysType"] = "3"
        }
    }

    /**
     * 向服务器注册设备信息
     *
     * @param token
     * @param type
     */
    private fun bindToServer(type: Int, token: String) {
        val params = HashMap<String, String>()
        params["pushId"] = token
        // Types 1, 3 and 13 map to fixed SDK strings and any other type gets "1", so type 8 sends
        // pushSDK=1.
        val sdkVersion = when (type) {
            1 -> {
                LogUtils.i("Push", "@init mipush")
                //sdk版本
                "312"
            }
            3 -> {
                LogUtils.i("Push", "@init hwpush")
                "2705"
            }
            13 -> "2.3.1"
            else -> "1"
        }
        params["pushType"] = type.toString()
        params["pushSDK"] = sdkVersion
        val userToken = PrefsStore.getInstance().getString("kgUserToken", null)
        params["_token"] = StringUtils.maskNull(userToken)

        addSystemParams(params)
        // restoreBind splits this string on ';' and then ':' and keeps only the first two pieces
        // of each pair, so the values must not contain those separators.
        val bindCache = StringBuilder()
        bindCache.append("pushId:")
        bindCache.append(token)
        bindCache.append(";")
        bindCache.append("pushType:")
        bindCache.append(type.toString())
        bindCache.append(";")
        bindCache.append("pushSDK:")
        bindCache.append(sdkVersion)
        val bindCacheStr = bindCache.toString()
        //缓存绑定信息
        saveBindCache(bindCacheStr, type)

        if (LogUtils.isDebug()) {
            for (key in params.keys) {
                LogUtils.i("Push", key + ":" + params[key])
            }
        }
        remoteApi.initDevice(params as Map<String, Any>).enqueue(object : Callback<ServerDataResult<ServerResult>> {
            override fun onResponse(call: Call<ServerDataResult<ServerResult>>, response: Response<ServerDataResult<ServerResult>>) {
                val bindResult = response.body()
                // Only data.isSuccess == true confirms the bind. A null body or a false flag
                // leaves tokenKey empty, so a later activity creation replays the cache.
                if (bindResult?.data?.isSuccess == true) {
                    saveToken(type, token)
                    if (LogUtils.isDebug()) {
                        LogUtils.e("Push", "bind succ=")
                    }
                }
            }

            // On a transport failure the cached string is sent once more through restoreBind,
            // whose own failure is ignored.
            override fun onFailure(call: Call<ServerDataResult<ServerResult>>, t: Throwable) {
                //绑定失败再恢复绑定一次
                restoreBind(bindCache.toString())
            }
        })
    }

    /**
     * 保存绑定关系
     */
    private fun saveBindCache(cacheStr: String, type: Int) {
        if (TextUtils.isEmpty(cacheStr)) {
            return
        }
        PrefsStore.getInstance().putString(bindCacheKey + type, cacheStr)
    }

    /**
     * 清除已绑定token
     */
    private fun clearCachedToken(type: Int) {
        // Writing "" instead of removing the key still makes the type unbound, because readers
        // test with TextUtils.isEmpty.
        PrefsStore.getInstance().putString(tokenKey + type, "")
    }

    /**
     * 恢复本地保存的绑定关系
     */
    private fun restoreBind(cacheStr: String) {
        if (TextUtils.isEmpty(cacheStr)) {
            return
        }
        // "pushId:abc;pushType:3;pushSDK:2705" splits into three parts, giving pushId=abc,
        // pushType=3 and pushSDK=2705. With fewer than three parts params stays empty, token is
        // null and the method returns.
        val kv = cacheStr.split(";".toRegex()).toTypedArray()

        val params = HashMap<String, String>()
        //建议更严格的判断
        if (kv.size >= 3) {
            for (s in kv) {
                val singleKV = s.split(":".toRegex()).toTypedArray()
                if (singleKV.size >= 2) {
                    params[singleKV[0]] = singleKV[1]
                }
            }
        }
        val token = params["pushId"]
        val pushType = params["pushType"]
        addSystemParams(params)
        if (token == null) {
            return
        }
        try {
            // A non-numeric pushType ends the replay, while a numeric one is normalized, e.g. "03"
            // becomes "3".
            val realType = pushType!!.toInt()
            params["pushType"] = realType.toString()
        } catch (e: NumberFormatException) {
            return
        }
        // A token equal to "null" in any letter case is rejected, which matches the check in
        // onRegisterSuccess.
        if (params.size <= 0 || TextUtils.isEmpty(token) || token.equals("null", true) || TextUtils.isEmpty(pushType)) {
            return
        }
        val userToken = PrefsStore.getInstance().getString("kgUserToken", null)
        params["_token"] = StringUtils.maskNull(userToken)
        remoteApi.initDevice(params as Map<String, Any>).enqueue(object : Callback<ServerDataResult<ServerResult>> {
            override fun onResponse(call: Call<ServerDataResult<ServerResult>>, response: Response<ServerDataResult<ServerResult>>) {
                val bindResult = response.body()
                if (bindResult?.data?.isSuccess == true) {
                    // The parsed type and id are stored so that bindAllPushTypes skips this type
                    // from then on.
                    saveToken(params["pushType"]!!.toInt(), params["pushId"])
                    if (LogUtils.isDebug()) {
                        LogUtils.e("Push", "bind succ=")
                    }
                }
            }

            // The failure is dropped, and the next activity creation retries from the same cache.
            override fun onFailure(call: Call<ServerDataResult<ServerResult>>, t: Throwable) {}
        })
    }

    private fun saveToken(type: Int, token: String?) {
        // An empty token is never stored, so the type stays unbound.
        if (TextUtils.isEmpty(token)) {
            return
        }
        PrefsStore.getInstance().putString(tokenKey + type, token)
    }

    /**
     * 绑定所有支持的push
     */
    fun bindSupportedPushes() {
        val type = PushView.getSupportPushType()
        bindAllPushTypes(type)
    }

    fun bindAllPushTypes(type: Int) {
        // Calls made while a run is queued or in progress return at once, and the flag is cleared
        // only at the end of the pool task.
        if (needCheckBind) return
        needCheckBind = true
        ThreadPool.getInstance().execute(object : Runnable {
            override fun run() {
                try {
                    var bindArray = allPushTypes
                    // Type 1 restricts the replay to type 1, and any other value replays all five
                    // types.
                    if (type == 1) {
                        bindArray = intArrayOf(1)
                    }
                    for (i in bindArray.indices) {
                        //为绑定成功则不请求该绑定的token
                        val cachedToken = PrefsStore.getInstance().getString(tokenKey + bindArray[i], null)
                        // Confirmed types are skipped, so only types that have a cache but no
                        // token are resent.
                        if (!TextUtils.isEmpty(cachedToken)) {
                            continue
                        }
                        val bindCacheStr = PrefsStore.getInstance().getString(bindCacheKey + bindArray[i], null)
                        if (!TextUtils.isEmpty(bindCacheStr)) {
                            restoreBind(bindCacheStr)
                        }
                    }
                } catch (throwable: Throwable) {
                }
                // The reset follows the catch, so an exception during the replay cannot leave the
                // guard set.
                needCheckBind = false
            }
        })
    }

    fun onRegisterSuccess(type: Int, token: String) {

        if (TextUtils.isEmpty(token) || token.equals("null", true)) {
            return
        }
        if (LogUtils.isDebug()) {
            LogUtils.e("Push", "onRegisterSuccess type:$type")
            LogUtils.i("Push", "onRegisterSuccess token>>:$token")
        }
        // The first call records the version code. On a later mismatch, e.g. stored 10 and current
        // 11, the token and cache of all five types are removed and 11 is stored, so every type
        // binds again.
        if (PrefsStore.getInstance().getInt(appVersionKey, -1) == -1) {
            PrefsStore.getInstance().putInt(appVersionKey, CommonUtils.getVersionCode(AppContext.getContext()))
        } else if (PrefsStore.getInstance().getInt(appVersionKey, -1) != CommonUtils.getVersionCode(AppContext.getContext())) {
            //版本发生了变化，清空已绑定的token信息
            val length = allPushTypes.size
            for (index in 0 until length) {
                PrefsStore.getInstance().remove(tokenKey + allPushTypes[index])
                PrefsStore.getInstance().remove(bindCacheKey + allPushTypes[index])
            }
            PrefsStore.getInstance().putInt(appVersionKey, CommonUtils.getVersionCode(AppContext.getContext()))
            if (LogUtils.isDebug()) {
                Log.e("Push", "clear old bind token info！！！")
            }
        }

        val existedToken = PrefsStore.getInstance().getString(tokenKey + type, null)
        // A token identical to the confirmed one sends no request.
        if (!TextUtils.isEmpty(existedToken) && TextUtils.equals(existedToken, token)) {
            //原先已经注册上，不需要重复注册
            if (LogUtils.isDebug()) {
                LogUtils.i("Push", "cache type>>:$type")
                LogUtils.i("Push", "cache token>>:$token")
            }
            return
        }
        // Clearing first means that if this bind is never confirmed, bindAllPushTypes sees the
        // type as unbound and replays the new cache.
        clearCachedToken(type)
        //bind device just for push
        bindToServer(type, token)
    }
}
