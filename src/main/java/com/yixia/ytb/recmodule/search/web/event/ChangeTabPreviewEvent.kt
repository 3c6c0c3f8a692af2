package com.yixia.ytb.recmodule.search.web.event

/**
 * Shows or hides the search bar's divider while a result page is shown.
 */
class ChangeTabPreviewEvent(val showPreview: Boolean)
