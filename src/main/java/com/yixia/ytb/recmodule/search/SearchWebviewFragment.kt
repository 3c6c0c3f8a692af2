/*
 * Hosts a WebView for one URL from the arguments and reports its loading through the default
 * EventBus. The page client posts RefreshStateEvent(true) when a page starts and
 * RefreshStateEvent(false) when it finishes, and this fragment is itself subscribed to that event.
 * The WebView is created for each view and torn down in onDestroyView, while the bus registration
 * lasts from onCreate to onDestroy.
 */
package com.yixia.ytb.recmodule.search

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SearchWebFragmentBinding
import com.yixia.ytb.recmodule.search.di.SearchWebviewFragmentComponentImpl
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory
import com.yixia.ytb.recmodule.search.web.event.RefreshStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A web page a search leads to (argument "url"); its loading state goes out as RefreshStateEvent.
 */
class SearchWebviewFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SearchWebFragmentBinding
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchWebviewFragmentComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_search_web_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = WebView(requireContext())
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                EventBus.getDefault().post(RefreshStateEvent(true))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                EventBus.getDefault().post(RefreshStateEvent(false))
            }
        }
        binding.webContainer.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView = web
        // Without a url argument the view stays blank.
        arguments?.getString("url")?.let { web.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Detaching comes before destroy(), and clearing the field afterwards lets the bus handler
        // see null and do nothing once the view is gone.
        webView?.let {
            binding.webContainer.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStateEvent(event: RefreshStateEvent) {
        // a finished load stops any refresh left running on the page
        if (!event.refreshing) {
            // Any false on the default bus reaches this, whichever page posted it; ThreadMode.MAIN
            // runs the handler on the main thread, where the WebView must be used.
            webView?.stopLoading()
        }
    }

    companion object {
        const val TAG = "SearchWebviewFragment"
    }
}
