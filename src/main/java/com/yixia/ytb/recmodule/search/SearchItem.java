package com.yixia.ytb.recmodule.search;

/**
 * An entry of the search pages as their bindings hold it.
 */
public interface SearchItem {
}
