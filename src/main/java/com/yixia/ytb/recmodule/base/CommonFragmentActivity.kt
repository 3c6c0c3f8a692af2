package com.yixia.ytb.recmodule.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.yixia.ytb.recmodule.R

/**
 * A screen that shows one fragment, named by its class, with the arguments given
 * (NavigationImpl and PlayerBridgeImpl open the subscribe pages in it).
 */
class CommonFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.common_fragment_container
        setContentView(container)
        if (savedInstanceState == null) {
            val className = intent.getStringExtra(KEY_FRAGMENT) ?: run {
                finish()
                return
            }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            supportFragmentManager.beginTransaction()
                .add(R.id.common_fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment_class"
        private const val KEY_ARGS = "fragment_args"

        @JvmStatic
        fun startFragment(context: Context, clazz: Class<out Fragment>, bundle: Bundle?) {
            val intent = Intent(context, CommonFragmentActivity::class.java)
            intent.putExtra(KEY_FRAGMENT, clazz.name)
            if (bundle != null) {
                intent.putExtra(KEY_ARGS, bundle)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openFragment(context: Context, clazz: Class<out Fragment>, bundle: Bundle?) {
            startFragment(context, clazz, bundle)
        }
    }
}
