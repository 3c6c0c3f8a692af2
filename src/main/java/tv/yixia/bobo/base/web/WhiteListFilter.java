package tv.yixia.bobo.base.web;

/**
 * Decides which pages an XWebView may load; handed to {@link XWebView#setWhiteListFilter}.
 */
public interface WhiteListFilter {
}
