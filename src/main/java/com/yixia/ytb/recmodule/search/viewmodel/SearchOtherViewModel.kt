package com.yixia.ytb.recmodule.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the search page and its child pages (held by the activity): the keyword to search for,
 * and the text typed so far.
 */
class SearchOtherViewModel : ViewModel() {
    val searchKey = MutableLiveData<String>()
    val inputText = MutableLiveData<String>()
}
