/*
 * Plain holder for page tokens and a list of subscribed-user entries.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import java.util.List;

public class BbDataSubscribe  {

    private String pageToken;
    private String subPageToken;
    private List<BbSubscribeUserBean> list;

}
