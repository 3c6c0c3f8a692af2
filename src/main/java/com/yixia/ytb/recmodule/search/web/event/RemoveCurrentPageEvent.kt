package com.yixia.ytb.recmodule.search.web.event

/**
 * Closes the result page shown (the results or the web page) and goes back to the search page.
 */
class RemoveCurrentPageEvent
