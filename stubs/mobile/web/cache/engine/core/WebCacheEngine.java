package mobile.web.cache.engine.core;

/**
 * Stands for the web page cache engine (an outside library that can't be had) as XWebView holds
 * it: an engine a subclass may attach, released when the view is destroyed. Nothing in the tree
 * makes one.
 */
public interface WebCacheEngine {
    void release();
}
