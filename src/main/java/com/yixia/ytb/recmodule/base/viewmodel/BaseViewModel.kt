package com.yixia.ytb.recmodule.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * A view model over one repository, which subclasses reach as dataSource or repository.
 */
open class BaseViewModel<R>(val dataSource: R) : ViewModel() {
    val repository: R
        get() = dataSource
}
