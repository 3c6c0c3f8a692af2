package com.yixia.ytb.recmodule.search.web.event

/**
 * The web result page started (true) or finished (false) loading.
 */
class RefreshStateEvent(val refreshing: Boolean)
