/*
 * Builds view models from an injected map of class to Provider, looking up the exact class first
 * and then the first key that is a subtype of the requested class.
 */
package com.yixia.ytb.recmodule.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yixia.ytb.platformlayer.di.FragmentScope
import javax.inject.Inject
import javax.inject.Provider

/**
 *  ViewModel的创建工厂
 */
@FragmentScope
class ViewModelFactory @Inject constructor(
    private val creators:
        Map<Class<out ViewModel>,
                @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Iteration follows the map's order, so with several subtypes the first one found is
            // chosen.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // This throws when no key equals or extends modelClass.
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        return creator.get() as T
    }
}
