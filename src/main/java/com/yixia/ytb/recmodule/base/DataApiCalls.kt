/*
 * Turns each DataApi request into a suspend call. suspendCoroutineUninterceptedOrReturn hands the
 * caller's continuation to the Java method. If that method returns COROUTINE_SUSPENDED, the caller
 * waits until the continuation is resumed with the reply. Any other return value is taken as the
 * result at once. Each params map goes to the Java method unchanged, and the two calls without
 * params pass only the continuation.
 */
package com.yixia.ytb.recmodule.base

import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.datalayer.entities.discover.BbTopicDataWrapper
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * DataApi's suspending requests as Kotlin suspend functions: DataApi is Java, so its suspending
 * methods take the continuation as a last parameter, which Kotlin callers cannot leave out.
 */
suspend fun DataApi.getDiscoverLabels(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getDiscoverLabels(params, it) }

/**
 * The continuation handed over is not intercepted, so a resume runs on the thread that calls it
 * rather than being dispatched by the caller's dispatcher.
 */
suspend fun DataApi.getCollectCategories(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getCollectCategories(params, it) }

suspend fun DataApi.getDiscoverThemes(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getDiscoverThemes(params, it) }

suspend fun DataApi.getRecommendCategories(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getRecommendCategories(params, it) }

suspend fun DataApi.getVideoInfoCategory(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getVideoInfoCategory(params, it) }

suspend fun DataApi.getRelateTheme(params: Map<String, Any?>): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getRelateTheme(params, it) }

/**
 * Same shape as the category calls, but the reply carries SimpleData instead of a category list.
 */
suspend fun DataApi.collectActionAsync(params: Map<String, Any?>): ServerDataResult<SimpleData> =
    suspendCoroutineUninterceptedOrReturn { collectActionAsync(params, it) }

/**
 * The reply is topic data rather than categories.
 */
suspend fun DataApi.getDiscoverHot(params: Map<String, Any?>): ServerDataResult<BbTopicDataWrapper> =
    suspendCoroutineUninterceptedOrReturn { getDiscoverHot(params, it) }

/**
 * Takes no params, so the continuation is the only argument the Java method receives.
 */
suspend fun DataApi.getDiscoverRecommend(): ServerDataResult<BbCategoryWrapper> =
    suspendCoroutineUninterceptedOrReturn { getDiscoverRecommend(it) }

suspend fun DataApi.getDiscoverMyCollect(): ServerDataResult<BbTopicDataWrapper> =
    suspendCoroutineUninterceptedOrReturn { getDiscoverMyCollect(it) }

/**
 * The reply wraps user info rather than discovery data.
 */
suspend fun DataApi.getUserHome(params: Map<String, Any?>): ServerDataResult<UserInfoWrapper> =
    suspendCoroutineUninterceptedOrReturn { getUserHome(params, it) }

/**
 * contributeSubOps and contributeSubOp are separate DataApi methods with the same params and reply
 * types.
 */
suspend fun DataApi.contributeSubOps(params: Map<String, Any?>): ServerDataResult<SimpleData> =
    suspendCoroutineUninterceptedOrReturn { contributeSubOps(params, it) }

suspend fun DataApi.contributeSubOp(params: Map<String, Any?>): ServerDataResult<SimpleData> =
    suspendCoroutineUninterceptedOrReturn { contributeSubOp(params, it) }
