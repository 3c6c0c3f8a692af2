/*
 * Wraps the platform WebView with fixed settings, a guarded loadUrl and a teardown sequence.
 * Construction forces a software layer on one device family, then applies view defaults and web
 * settings, capturing the stock user agent before any setting changes. Every load passes through
 * loadUrl, which records the URL, drops blank or post-destroy requests and can turn the cache off.
 * destroy hides and blanks the page, detaches the view, clears a static platform callback by
 * reflection, releases the cache engine and only then marks the view destroyed. Scroll and layout
 * events go to at most one listener each.
 */
package tv.yixia.bobo.base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

import mobile.web.cache.engine.core.WebCacheEngine;

/**
 * 内置WebView
 */
public class XWebView extends WebView {
    /**
     * Released in destroy when non-null; nothing in this class assigns it.
     */
    protected WebCacheEngine webCacheEngine;
    /**
     * Set before the load is attempted, so it keeps the URL even if the load throws; the
     * about:blank load during teardown also lands here.
     */
    private String currentLoadUrl;
    /**
     * Set true only at the end of destroy; once true, loadUrl ignores every request.
     */
    private boolean destroyed;
    private WebLayoutListener webLayoutListener;
    private ScrollListener scrollListener;
    /**
     * Agent string read before initWebSettings changes anything; getUserAgentOriginal fills it
     * lazily if that read failed.
     */
    private String userAgent;

    public XWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XWebView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        try {
            final int sdk = Build.VERSION.SDK_INT;
            // setLayerType exists from API level 11, so older releases skip it.
            final boolean hasLayerTypeMethod = sdk >= 11;
            // Matching devices render with a software layer instead of hardware; any failure is
            // swallowed so construction continues.
            if (isProblematicDevice() && hasLayerTypeMethod) {
                try {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable ignore) {
        }
        destroyed = false;
        initViewDefaults();
        initWebSettings();
    }

    /**
     * 释放占用资源
     */
    private synchronized void releaseResources() {
        // Page teardown comes first: hide, stop, disable JavaScript and blank the page; a failure
        // here still lets the second block run.
        try {
            setVisibility(View.GONE);
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            // Goes through the overridden loadUrl, which still accepts it because destroy sets the
            // destroyed flag only after this method returns.
            loadUrl("about:blank");
        } catch (Throwable ignore) {
        }
        try {
            // The overridden removeAllViews also detaches this view from its parent.
            clearHistory();
            // 清空sConfigCallback
            clearConfigCallback();
            // 从父控件移除
            removeAllViews();
            // 释放内存
            freeMemory();
            // 销毁绘画缓存
            destroyDrawingCache();
            WebSettings settings = getSettings();
            if (settings != null) {
                settings.setBuiltInZoomControls(false);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 清空sConfigCallback
     */
    private void clearConfigCallback() {
        // Before Jelly Bean the field is reached through WebView's core object and its browser
        // frame; from Jelly Bean on the frame class is looked up by name. A null target sets a
        // static field, and any missing field or class is silently ignored.
        final int ver = Build.VERSION.SDK_INT;
        if (ver < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                final Field stringByIdField = WebView.class.getDeclaredField("mWebViewCore");
                final Class stringByIdClazz = stringByIdField.getType();
                final Field mBrowserFrame = stringByIdClazz.getDeclaredField("mBrowserFrame");
                final Class browserFrame = mBrowserFrame.getType();
                final Field sConfigCallback = browserFrame.getDeclaredField("sConfigCallback");
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);

            } catch (Exception e) {
            }
            return;
        }
        try {
            final Class webViewCoreClass = Class.forName("android.webkit.BrowserFrame");
            final Field sConfigCallback = webViewCoreClass.getDeclaredField("sConfigCallback");
            if (sConfigCallback != null) {
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isProblematicDevice() {
        final String model = Build.MODEL;
        // Both checks must hold: a Samsung model whose name contains "GT-I95", running exactly API
        // 18 (JELLY_BEAN_MR2); the same model on any other level returns false.
        boolean isGT = model != null && model.contains("GT-I95") && "samsung".equals(Build.MANUFACTURER);
        boolean jellybean = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
        return isGT && jellybean;
    }

    public static void setWhiteListFilter(WhiteListFilter filter) {
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String interfaceName) {
        // The new interface is registered first; then three platform-named interfaces are removed
        // on every call, and removal errors are ignored.
        super.addJavascriptInterface(obj, interfaceName);
        try {
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Throwable ignore) {
        }
    }

    protected void initWebSettings() {
        final int sdk = Build.VERSION.SDK_INT;
        try {
            // One try covers all settings, so an exception stops the remaining calls; only the
            // JavaScript switch has its own catch.
            final WebSettings settings = getSettings();
            // 保存 UA
            userAgent = settings.getUserAgentString();
            if (sdk >= 26) {
                settings.setSafeBrowsingEnabled(false);
            }
            // 允许WebView使用File协议
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
                // File URLs may be loaded, but scripts in them cannot read other file or
                // cross-origin content.
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            settings.setAppCacheEnabled(true);
            String appCachePath = getContext().getCacheDir().toString();
            settings.setAppCachePath(appCachePath);
            // LOAD_DEFAULT is the starting mode; loadUrl can switch it to LOAD_NO_CACHE later.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 开启数据库和DOM存储
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            // 关闭定位
            settings.setGeolocationEnabled(false);
            // 设置可以被显示的屏幕控制
            settings.setLoadWithOverviewMode(true);
            // 设置默认为使用large viewport
            settings.setUseWideViewPort(true);
            // 设置支持缩放
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            // 设置 渲染的优先级
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // 设置开启JS
            try {
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 支持JS打开新窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 开启Web调试
            if (sdk >= Build.VERSION_CODES.KITKAT && WebConfig.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets some insecure subresources load on HTTPS pages instead of blocking all
                // mixed content.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Pins text at 100 percent so the system font scale does not resize page text.
            settings.setTextZoom(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViewDefaults() {
        // Drawing and animation caches are on with a transparent (0) cache background; the view
        // takes focus, including by touch, and shows no scroll bars.
        setAlwaysDrawnWithCacheEnabled(true);

        setAnimationCacheEnabled(true);

        setDrawingCacheBackgroundColor(0);

        // 让 WebView 启用绘图缓存，默认关闭
        setDrawingCacheEnabled(true);

        // Controls if a View's drawing should be optimized by not caching the
        // drawing cache.
        setWillNotCacheDrawing(false);

        setSaveEnabled(true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollbarFadingEnabled(true);
    }

    @Override
    public void destroy() {
        // releaseResources runs while the platform view is still alive, super.destroy follows, and
        // destroyed is set last; the lock on this is re-entrant for the synchronized
        // releaseResources and loadUrl calls inside.
        synchronized (this) {
            releaseResources();
            setNetworkAvailable(false);
            super.destroy();
            if (webCacheEngine != null) {
                webCacheEngine.release();
            }
            destroyed = true;
        }
    }

    public String getBoBoUserAgent() {
        return getUserAgentOriginal();
    }

    public String getCurrentLoadUrl() {
        return currentLoadUrl;
    }

    /**
     * 获取原始UA
     */
    public String getUserAgentOriginal() {
        // Falls back to the current agent string if the constructor's read left it null; once set
        // it is cached.
        if (userAgent == null) {
            userAgent = getSettings().getUserAgentString();
        }
        return userAgent;
    }


    public WebCacheEngine getWebCacheEngine() {
        return webCacheEngine;
    }

    @Override
    public synchronized void loadUrl(String url) {
        // Null, whitespace-only or post-destroy URLs are dropped without being recorded.
        if (null == url || url.trim().isEmpty() || destroyed) {
            return;
        }
        currentLoadUrl = url;
        try {
            if (url.contains("nocache=1")) {
                getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        } catch (Throwable ignore) {
        }
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the platform layout and passes the changed flag through.
        if (webLayoutListener != null) {
            webLayoutListener.onWebLayout(changed);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // WebView timers are global to the process, so this resumes timers paused anywhere;
        // onPause does not pause them.
        super.onResume();
        resumeTimers();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public void removeAllViews() {
        ViewParent parent = getParent();
        // Detaches from the parent before clearing children, so destroy also takes the view out of
        // the hierarchy.
        if (null != parent && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        super.removeAllViews();
    }

    /**
     * Holds one listener at a time; passing null stops forwarding.
     */
    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    public void setOnWebLayoutListener(WebLayoutListener l) {
        webLayoutListener = l;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * scroll监听
     */
    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public interface WebLayoutListener {
        void onWebLayout(boolean changed);
    }
}
