package com.yixia.ytb.recmodule.search;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;

/**
 * Taps on a search result row: the row, its subscribe button, its user name, or one of its videos.
 */
public interface SearchCallback<T extends SearchResultItem> {
    void onItemClick(T item);

    void onFavoriteClick(T item);

    void onNameClick(T item);

    void onMediaItemClick(BbMediaItem mediaItem);
}
