/*
 * Copies the factory a search component hands in into the viewModelFactory field of one page type,
 * with one overload per page class, chosen by the declared type of the argument. @JvmStatic lets
 * Java callers call these as static methods. Each page reads the field as a lateinit, so injection
 * must come before its first use.
 */
package com.yixia.ytb.recmodule.search

import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory

/**
 * What the search components inject into the search pages: their view model factory.
 */
object SearchInjector {
    @JvmStatic
    fun injectFragment(fragment: SearchFragment, viewModelFactory: ViewModelFactory) {
        fragment.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    fun injectFragment(fragment: SearchDefaultFragment, viewModelFactory: ViewModelFactory) {
        fragment.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    fun injectFragment(fragment: SearchSuggestFragment, viewModelFactory: ViewModelFactory) {
        fragment.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    fun injectFragment(fragment: SearchResultFragment, viewModelFactory: ViewModelFactory) {
        fragment.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    fun injectFragment(fragment: SearchWebviewFragment, viewModelFactory: ViewModelFactory) {
        fragment.viewModelFactory = viewModelFactory
    }
}
