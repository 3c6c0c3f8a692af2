package com.yixia.ytb.recmodule.feature.topic;

import android.app.Activity;
import android.os.Bundle;

import com.yixia.ytb.recmodule.base.CommonFragmentActivity;

/**
 * Opens the topic pages of the discover part: one topic by its id, or the list of topics.
 */
public class TopicLauncher {

    static final String TOPIC_DETAIL_PAGE = "com.yixia.ytb.recmodule.discover.detail.DetailFragment";
    static final String TOPIC_LIST_PAGE = "com.yixia.ytb.recmodule.discover.homepage.HomepageFragment";

    public static void openTopic(Activity activity, String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        CommonFragmentActivity.startFragment(activity, TOPIC_DETAIL_PAGE, bundle);
    }

    public static void openTopicList(Activity activity) {
        CommonFragmentActivity.startFragment(activity, TOPIC_LIST_PAGE, null);
    }
}
