package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

import javax.inject.Inject;

/**
 * The messages page's repository over the API.
 */
public class CollectRepository {

    final DataApi remoteApi;

    @Inject
    public CollectRepository(DataApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
