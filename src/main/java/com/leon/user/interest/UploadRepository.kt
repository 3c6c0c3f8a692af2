/*
 * Uploads a local file in two stages and checks for an app version update. observeUpload registers
 * an observer on liveData and then calls uploadFile, which asks the config API for an upload
 * target. The observer sends the file as a multipart POST through OkHttpUtils to the returned URL
 * and reports the outcome in liveDataUploadFile, with score 1 for success and 0 for failure.
 * checkVersion requests the "version" config, publishes it in updateLiveData, and hands it to
 * CheckUpdateTools when source is 1.
 */
package com.leon.user.interest

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mirovex.base.ApiCallback
import com.mirovex.base.ApiCallback.ResponseListener
import com.leon.user.utils.CheckUpdateTools
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import com.yixia.ytb.datalayer.StatRecord
import com.yixia.ytb.datalayer.api.ConfigApi
import com.yixia.ytb.datalayer.entities.ConfigCustomWrapper
import com.yixia.ytb.datalayer.entities.ServerDataResult
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import video.yixia.tv.lab.file.FileUtils

class UploadRepository @Inject constructor(private val remote : ConfigApi)
{
    /**
     * Publishes the target config for one file into liveData. If the path is empty or the file is
     * missing, it publishes a code "00000" result at once and makes no request.
     */
    private fun uploadFile(forceUseOldUrl: Boolean, fileType: Int, filePath: String?)
    {
        if (TextUtils.isEmpty(filePath))
        {
            liveData.setValue(ServerDataResult<ConfigCustomWrapper>().apply { code = "00000" })
            return
        }
        val file = File(filePath)
        if (!file.exists())
        {
            liveData.setValue(ServerDataResult<ConfigCustomWrapper>().apply { code = "00000" })
            return
        }

        val remoteCall: Call<ServerDataResult<ConfigCustomWrapper>>?
        val params: MutableMap<String, Any> = HashMap()
        // Types 1, 4, 5, 6 and 7 are sent to fetchCustomConfig with a channel name. Every other
        // type goes to uploadCustomConfig with the type and size. For example, type 1 first asks
        // for channel "uploadHead", and if that fails, the retry falls to the last branch with
        // type "1".
        if (fileType == 1 && !forceUseOldUrl)
        {
            params["channel"] = "uploadHead"
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            remoteCall = remote.fetchCustomConfig(params)
        } else if (fileType == 4)
        {
            params["channel"] = "uploadComment"
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            remoteCall = remote.fetchCustomConfig(params)
        } else if (fileType == 5)
        {
            params["channel"] = "liziContr"
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            remoteCall = remote.fetchCustomConfig(params)
        } else if (fileType == 6)
        {
            params["channel"] = "liziMark"
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            remoteCall = remote.fetchCustomConfig(params)
        } else if (fileType == 7)
        {
            params["channel"] = "upIdCard"
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            remoteCall = remote.fetchCustomConfig(params)
        } else
        {
            params["type"] = fileType.toString()
            params["fileExt"] = FileUtils.getFileExtension(filePath)
            // The file length in bytes is sent as a string.
            params["fileSize"] = "" + file.length()
            remoteCall = remote.uploadCustomConfig(params)
        }
        // When the API returns null, nothing is enqueued and liveData keeps its old value.
        remoteCall?.enqueue(ApiCallback(this, object : ResponseListener<ConfigCustomWrapper>
            {
                override fun onResponse(response: Response<ServerDataResult<ConfigCustomWrapper>>)
                {
                    liveData.setValue(response.body())
                }

                override fun onFailure()
                {
                    // Type 1 is retried only once, because the retry passes forceUseOldUrl true,
                    // so a second failure publishes the "00000" result.
                    if (fileType == 1 && !forceUseOldUrl)
                    {
                        uploadFile(true, fileType, filePath)
                    } else
                    {
                        liveData.setValue(ServerDataResult<ConfigCustomWrapper>().apply { code = "00000" })
                    }
                }
            }))

    }

    /**
     * uploadFile writes this value and the observer in observeUpload reads it.
     */
    val liveData: MutableLiveData<ServerDataResult<ConfigCustomWrapper>> by lazy {
        MutableLiveData<ServerDataResult<ConfigCustomWrapper>>()
    }

    /**
     * An empty path or a missing file reports score 0 without any network call.
     */
    fun observeUpload(fileType: Int, filePath: String?, owner: LifecycleOwner)
    {
        if (TextUtils.isEmpty(filePath))
        {
            liveDataUploadFile.value = StatRecord().apply { score = 0 }
            return
        }
        val file = File(filePath)
        if (!file.exists())
        {
            liveDataUploadFile.value = StatRecord().apply { score = 0 }
            return
        }

        // The file's hash is passed to OkHttp as the request id. The callbacks here do not use it.
        val id: Int = file.hashCode()
        // Clearing this owner's earlier observers keeps one upload listener per owner. The current
        // value is saved first because LiveData delivers its latest value to a newly added
        // observer.
        liveData.removeObservers(owner)
        val stale = liveData.value
        liveData.observe(owner, Observer {
            // A result stored before this call belongs to an earlier upload and is skipped.
            if (stale != null && it === stale) return@Observer
            // A result without an upload config (or no result at all) reports score 0.
            if (it?.getData()?.getUploadFileConfigData() == null)
            {
                liveDataUploadFile.value = StatRecord().apply { score = 0 }
            }
            // Uploads only when the config holds a non-empty URL. Otherwise it cancels by the file
            // type tag and reports score 0.
            it?.getData()?.getUploadFileConfigData()?.let { uploadData ->
                if (uploadData.getUrl().isNotEmpty())
                {
                    val params = uploadData.getBody()
                    // The config body is sent as form params beside the "file" part. The request
                    // is tagged with fileType so cancelTag can drop it. The write timeout is 5 ×
                    // 60 × 1000 = 300000 ms.
                    OkHttpUtils.post().addFile("file", file.name, file).id(id).url(uploadData.getUrl()).tag(fileType).params(params).build().writeTimeOut(5 * 60 * 1000L).execute(object : StringCallback()
                    {
                        override fun onError(call: okhttp3.Call, e: Exception, id: Int)
                        {
                            liveDataUploadFile.value = StatRecord().apply { score = 0 }
                        }

                        override fun onResponse(response: String, url: String, id: Int)
                        {
                            // On success, title holds the raw server reply and summary holds the
                            // address URL from the config.
                            liveDataUploadFile.value = StatRecord().apply {
                                score = 1
                                title = response
                                summary = uploadData.getAddressUrl()
                            }
                        }

                        // Progress updates are ignored.
                        override fun inProgress(progress: Float, total: Long, id: Int)
                        {
                        }

                    })
                } else
                {
                    OkHttpUtils.getInstance().cancelTag(fileType)
                    liveDataUploadFile.value = StatRecord().apply { score = 0 }
                }
            }
        })
        // This starts after the observer is registered, so the config result reaches that
        // observer.
        uploadFile(false, fileType, filePath)
    }

    /**
     * Holds the upload outcome: score 0 for any failure, and score 1 with the reply and address
     * for success.
     */
    val liveDataUploadFile: MutableLiveData<StatRecord> by lazy {
        MutableLiveData<StatRecord>()
    }

    /**
     * Returns updateLiveData at once, and the server result arrives in it later. Every call shares
     * this one LiveData, so each response replaces the last.
     */
    fun checkVersion(activity: Activity, source: Int): LiveData<ServerDataResult<ConfigCustomWrapper>>
    {
        // Only a weak reference to the activity is kept while the request is pending. If the
        // activity has been collected, the update handoff is skipped.
        val weakReference = WeakReference(activity)
        val params: MutableMap<String, Any> = HashMap()
        params["channel"] = "version"
        params["source"] = "" + source

        GlobalScope.launch(Dispatchers.Main) {
            remote.fetchCustomConfigAlt(params).enqueue(ApiCallback(this, object : ResponseListener<ConfigCustomWrapper>
                {
                    override fun onResponse(response: Response<ServerDataResult<ConfigCustomWrapper>>)
                    {
                        updateLiveData.setValue(response.body())
                        // For source 1, CheckUpdateTools gets a new result that carries the
                        // response data with code forced to "0".
                        if (source == 1)
                        {
                            val widget = weakReference.get()
                            widget?.let {
                                val errorData = ServerDataResult<ConfigCustomWrapper>().apply {
                                    data = response.body()?.getData()
                                    code = "0"
                                }
                                CheckUpdateTools.UpdateCheckCallback(it, CheckUpdateTools.instance, null).handleServerResult(it, errorData)
                            }
                        }
                    }

                    override fun onFailure()
                    {
                        // A failed request uses the same "00000" code as a failed upload.
                        updateLiveData.setValue(ServerDataResult<ConfigCustomWrapper>().apply { code = "00000" })
                    }
                }))
        }
        return updateLiveData
    }

    val updateLiveData: MutableLiveData<ServerDataResult<ConfigCustomWrapper>> by lazy {
        MutableLiveData<ServerDataResult<ConfigCustomWrapper>>()
    }

    val clearDataLiveData: MutableLiveData<StatRecord> by lazy {
        MutableLiveData<StatRecord>()
    }
}
