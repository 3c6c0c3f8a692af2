/*
 * Wraps the remote user API for phone login, verification-code sending, phone binding and
 * access-token login. Each method builds a parameter map, awaits the Retrofit call, and treats the
 * code "A0000" as success. When a request throws or is rejected, the methods report a result whose
 * code is set to "00000" instead of the server's. A successful login also fills the user cache,
 * sets a preference flag and posts two EventBus events. The three LiveData fields are shared by
 * every call, so observers see the latest call's outcome.
 */
package com.leon.user.interest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mirovex.event.EventMessage
import com.mirovex.event.LoginStatusEvent
import com.pelteno.prompt.PromptRegistry
import com.leon.user.utils.UserCacheUtils
import com.yixia.ytb.datalayer.StatRecord
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.user.KgUserInfo
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.usermodule.R
import app.config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.await
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LoginRepository @Inject constructor(private val remoteApi: DataApi) {
    /**
     * Lazily created and reused, so every startLogin call returns and updates this same instance.
     */
    val loginLiveData: MediatorLiveData<StatRecord> by lazy{
        MediatorLiveData<StatRecord>()
    }
    val codeSendLiveData: MediatorLiveData<ServerDataResult<SimpleData>> by lazy {
        MediatorLiveData<ServerDataResult<SimpleData>>()
    }
    val bindPhoneLiveData: MediatorLiveData<ServerDataResult<SimpleData>> by lazy{
        MediatorLiveData<ServerDataResult<SimpleData>>()
    }
    suspend fun bindPhone(phone:String,code:String){
        withContext(Dispatchers.IO){
            var session: ServerDataResult<SimpleData>
            val params= mutableMapOf<String,Any>()
            params["phone"] = phone
            params["code"] = code
            // The bind request carries the current user's token, so a user must already be logged
            // in.
            params["_token"] = KgUserInfo.getInstance().token
            try {
                session = (remoteApi.bindPhone(params) as Call<ServerDataResult<SimpleData>>).await()
                // Only a bind the server accepted marks the phone bound; a thrown request or
                // another code leaves the bind flag and phone number unchanged.
                if ("A0000" == session.code) {
                    KgUserInfo.getInstance().bindPhone = true
                    KgUserInfo.getInstance().phoneNum = phone
                }
                // LiveData.value may only be set on the main thread, hence the switch away from
                // the IO context.
                withContext(Dispatchers.Main){
                    bindPhoneLiveData.value = session
                }
            }catch (e:Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    // Observers get the "00000" code instead of nothing, so a thrown request still
                    // ends their waiting.
                    bindPhoneLiveData.value = ServerDataResult<SimpleData>().apply {
                        this.code = "00000"
                    }
                }
            }
        }
    }

    suspend fun loginWithAccessToken(token:String):ServerDataResult<UserInfoWrapper>{
        return withContext(Dispatchers.IO) {
            val map= mutableMapOf<String, Any>()
            map["accessToken"] = token
            try {
                // The raw continuation goes to loginClick, which either returns the result
                // directly or suspends and resumes it later. An exception thrown there becomes a
                // "00000" result rather than propagating.
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<UserInfoWrapper>> { remoteApi.loginClick(map, it) }
            }catch (e:Exception){
                e.printStackTrace()
                ServerDataResult<UserInfoWrapper>().apply {
                    code ="00000"
                }
            }
        }
    }
    /**
     * Sets codeSendLiveData.value directly inside the launched coroutine, so the given scope must
     * run on the main thread.
     */
    fun sendCode(context: CoroutineScope,phone: String){
        val params = HashMap<String, Any>()
        params["phone"] = phone
        context.launch {
            try{
                val callSuccess = (remoteApi.sendCaptcha(params) as Call<ServerDataResult<SimpleData>>).await()
                if (callSuccess != null) {
                    // Success needs all four checks. For example, code "A0000" with msg "ok" but
                    // data.ret == 0 falls through to the else branch and is reported as a failure.
                    if ("A0000"==callSuccess.code && "ok"==callSuccess.msg && callSuccess.data!=null && callSuccess.data!!.ret==1){
                        codeSendLiveData.value =callSuccess
                    }
                    else
                        when(callSuccess.code){
                            "U0022" -> {
                                // For "U0022", the server message is replaced by a local string
                                // resource before the prompt is shown.
                                callSuccess.msg = AppContext.getContext().getString(R.string.kg_user_phone_captcha_send_multiple_tip_3)
                                PromptRegistry.getProvider().show(AppContext.getContext(),callSuccess.msg?:"获取验证码失败")
                                codeSendLiveData.value =ServerDataResult<SimpleData>().apply {
                                    code = "00000"
                                }
                            }
                            else ->{
                                PromptRegistry.getProvider().show(AppContext.getContext(),callSuccess.msg?:"获取验证码失败")
                                codeSendLiveData.value =ServerDataResult<SimpleData>().apply {
                                    code = "00000"
                                }
                            }
                        }
                }
            }catch (e:Exception){
                // A thrown request gets a fixed fallback prompt, because there is no server
                // message to show.
                codeSendLiveData.value = ServerDataResult<SimpleData>().apply {
                    code = "00000"
                }
                PromptRegistry.getProvider().show(AppContext.getContext(),"获取验证码失败")
            }
        }
    }
    /**
     * Returns loginLiveData at once, before the launched request finishes. The StatRecord arrives
     * later, with score 1 on success and 0 otherwise.
     */
    fun startLogin(context:CoroutineScope,phone:String,code:String): LiveData<StatRecord> {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["code"] = code
        context.launch(Dispatchers.IO){
            // Stays null when the request throws, which then takes the failure path below.
            var result: ServerDataResult<UserInfoWrapper>? = null
            try{
                result = (remoteApi.register(params) as Call<ServerDataResult<UserInfoWrapper>>).await()
            }catch (e:Exception){
                e.printStackTrace()
            }
            val record=  StatRecord()
            record.score = 0
            if (null != result && "A0000" == result.code) {
                UserCacheUtils.Companion.parseUserInfo(
                    result,
                    false
                )
                AppConfig.prefs().putBoolean("bobo.AGREENMENT_CHECKED", true)
                record.score = 1
                EventBus.getDefault().post(EventMessage(0, 34))
                EventBus.getDefault().post(LoginStatusEvent(0))
            }
            // The server's msg is kept even on success. A null result or a null msg gives the
            // fallback title.
            record.title = result?.let{
                it.msg
            }?:"登录失败"
            withContext(Dispatchers.Main){
                // Only failures raise a prompt; on success the title is still posted but not
                // shown.
                if(record.score!=1){
                    PromptRegistry.getProvider().show(AppContext.getContext(),record.title)
                }
            }
            // still on the IO dispatcher here, so the value is posted
            loginLiveData.postValue(record)
        }
        return loginLiveData
    }


}
