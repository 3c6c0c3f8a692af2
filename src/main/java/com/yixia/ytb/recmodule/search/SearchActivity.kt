/*
 * Hosts one SearchFragment in a FrameLayout made in code and hands back presses to that fragment
 * first.
 */
package com.yixia.ytb.recmodule.search

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.yixia.ytb.recmodule.R

/**
 * The search screen (NavigationImpl.openSearch): it shows SearchFragment with the extras "from"
 * and "searchContent" (a keyword to search for at once).
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The container needs this id so the fragment manager can find it, both when adding the
        // fragment and when restoring it after recreation.
        container.id = R.id.search_activity_container
        setContentView(container)
        // After recreation the fragment manager restores the fragment by itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = SearchFragment()
            // All intent extras, not only from and searchContent, become the fragment's arguments.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.search_activity_container, fragment, SearchFragment.TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(SearchFragment.TAG) as? SearchFragment
        // The activity handles back itself only when no SearchFragment carries the tag or the
        // fragment did not consume it.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
