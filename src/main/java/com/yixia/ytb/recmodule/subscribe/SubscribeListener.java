/*
 * Callbacks for a subscription list page: visibility changes, refresh, paging, refresh-indicator
 * state and access to its list data.
 */
package com.yixia.ytb.recmodule.subscribe;

import app.play.extras.reward.RewardAdRequest;

public interface SubscribeListener {
    void onPageShown();

    void onPageHidden();

    void onRefresh();

    RewardAdRequest getListData();

    void onLoadMore();

    void setRefreshing(boolean refresh);
}
