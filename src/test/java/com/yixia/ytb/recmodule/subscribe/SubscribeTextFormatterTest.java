/*
 * Checks that formatSearchResultStats prints both counts as 0, both when a SearchResultItem's user
 * details are null and when they are an empty BbMediaUserBasicDetails.
 */
package com.yixia.ytb.recmodule.subscribe;

import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;

import org.junit.Test;

public class SubscribeTextFormatterTest {

    @Test
    public void aSearchResultWithoutStatsCountsZero() {
        SubscribeTextFormatter formatter = new SubscribeTextFormatter();
        assertEquals("0订阅 · 0视频", formatter.formatSearchResultStats(new SearchResultItem(null, null, 1)));
        assertEquals("0订阅 · 0视频", formatter.formatSearchResultStats(new SearchResultItem(null, new BbMediaUserBasicDetails(), 1)));
    }
}
