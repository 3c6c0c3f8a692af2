package com.yixia.ytb.recmodule.subscribe;

/**
 * Callbacks a subscribe page receives for visibility, refresh and paging.
 */
public interface SubscribeListener {
    void onPageShown();

    void onPageHidden();

    void onRefresh();

    RewardAdRequest getListData();

    void onLoadMore();

    void setRefreshing(boolean refresh);
}
