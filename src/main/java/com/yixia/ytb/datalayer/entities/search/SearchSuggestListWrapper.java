package com.yixia.ytb.datalayer.entities.search;

/**
 * Reply of the search-suggest call (DataApi.getSearchSuggest). Nothing reads its content yet: the
 * callers only pass the envelope on.
 */
public class SearchSuggestListWrapper {
}
