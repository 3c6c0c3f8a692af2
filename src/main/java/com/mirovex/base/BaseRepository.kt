package com.mirovex.base

import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.repository.DataLayerManager
import kotlinx.coroutines.CancellationException

/**
 * Base of the repositories that call DataApi from coroutines: the API they were given, or the
 * app's, and the two ways to run a request.
 */
open class BaseRepository @JvmOverloads constructor(private val remote: DataApi? = null) {

    val api: DataApi
        get() = remote ?: DataLayerManager.companion.getInstance().remoteRepository

    fun dataApi(): DataApi = api

    /**
     * Runs the request; a failure gives a result with code "00000" and the error's message.
     */
    suspend fun <T> executeRequest(block: suspend () -> ServerDataResult<T>): ServerDataResult<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ServerDataResult<T>().apply {
                code = "00000"
                msg = e.message
            }
        }

    /**
     * Runs the request; a failure gives null.
     */
    suspend fun <T> execute(block: suspend () -> ServerDataResult<T>?): ServerDataResult<T>? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
}
