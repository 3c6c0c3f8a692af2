/*
 * Extension helpers that manage a Fragment's child fragments: lookup by tag, finding a fragment of
 * a given type under the activity's first fragment, and hiding or showing child fragments. Hiding
 * and showing each build one transaction on childFragmentManager and commit it, so the change
 * applies later, not at return.
 */
package com.yixia.ytb.recmodule.search.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.yixia.ytb.recmodule.R

inline fun Fragment.findFragmentByTag(tag: String): Fragment? {
    return this.childFragmentManager.findFragmentByTag(tag)
}

@MainThread
inline fun <T> Fragment.getNavFragment(clazz: Class<T>): Fragment? {
    val fragments = activity?.supportFragmentManager?.fragments
    if (fragments != null) {
        if (fragments.isNotEmpty()) {
            // Requires the activity's first fragment to be a NavHostFragment; anything else makes
            // this cast throw.
            val navHostFragment = fragments.get(0) as NavHostFragment
            val popFragments = navHostFragment.childFragmentManager.fragments
            if (popFragments.size > 0) {
                for (popFragment in popFragments) {
                    // isAssignableFrom also matches subclasses, so the first fragment in list
                    // order that is clazz or a subtype wins.
                    if (clazz.isAssignableFrom(popFragment.javaClass)) {
                        return popFragment
                    }
                }
            }

        }
    }
    return null

}

inline fun Fragment.hideFragment(
    tag: String? = null,
    fragment: Fragment? = null,
    useAnimal: Boolean = false
) {
    //优先取按tag查找到的fragment，找不到时使用传递过来的值
    var tempFragment = this.childFragmentManager.findFragmentByTag(tag)
    // A tag match takes priority; the passed fragment is used only when the tag finds nothing.
    if (tempFragment == null) {
        tempFragment = fragment
    }
    // Fragments that are not added or are already hidden are skipped, and no transaction starts.
    if (tempFragment != null && tempFragment.isAdded && !tempFragment.isHidden) {
        val fragmentTransaction = this.childFragmentManager.beginTransaction()
        if (useAnimal) {
            // The animations apply only to this transaction.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_left_in,
                R.anim.slide_right_out
            )
        }

        fragmentTransaction.hide(tempFragment)
        fragmentTransaction.commit()

    }
}

inline fun <T : Fragment> Fragment.showFragment(
    @IdRes containerViewId: Int,
    clazz: Class<T>,
    args: Bundle? = null,
    tag: String? = null
): Boolean {
    val fragment = this.childFragmentManager.findFragmentByTag(tag)
    val fragmentTransaction = this.childFragmentManager.beginTransaction()
    // No fragment has this tag, so a new instance of clazz is created with args and added under
    // the tag.
    if (fragment == null) {
        val transaction = this.childFragmentManager.beginTransaction()
        transaction.add(
            containerViewId, clazz, args, tag
        )
        transaction.commit()
        return true
    } else {
        // The same instance is added again, and its arguments are replaced only when args is
        // non-null.
        if (!fragment.isAdded) {
            args?.run {
                fragment.arguments = args
            }
            fragmentTransaction.add(
                containerViewId, fragment, tag
            )
            fragmentTransaction.commit()
            return true
        } else {
            if (fragment.isHidden) {
                args?.run {
                    fragment.arguments = args
                }
                fragmentTransaction.show(fragment)
                fragmentTransaction.commit()
                return true
            }
            // The fragment is already visible, so nothing changes; every branch returns true.
            return true
        }
    }


}
