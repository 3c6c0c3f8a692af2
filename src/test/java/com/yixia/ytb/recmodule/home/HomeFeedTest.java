package com.yixia.ytb.recmodule.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.home.pager.MainPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.device.PrefsStore;
import app.core.lib.base.common.config.AppFlags;

/**
 * MainActivity's home page against the stand-in server: the category tabs, the shown category's feed (paged,
 * refreshed, a feed ad placed). A tap on a card plays it in place: OuterSquarePlayTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final ApiServer server = new ApiServer();
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        server.start();
        server.pointAppAt();
        // the config object outlives a test: feed ads stay off unless a test turns them on
        AppConfig.getInstance().putBoolean("isOpenFeed", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Food", pager.getAdapter().getPageTitle(0));
        list = pager.getChildAt(0).findViewById(R.id.id_recycler_view);
        idle();
    }

    @After
    public void stopServer() throws Exception {
        AppConfig.getInstance().putBoolean("isOpenFeed", false);
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The titles of the feed's rows once the list is laid out tall enough for all of them. */
    public static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.id_title_tx);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void homeListsTheCategoryFeedAndLoadsMore() throws Exception {
        List<String> feed = Arrays.asList("Tomato soup in ten minutes", "Fried rice with leftovers",
                "Pancakes without eggs", "Green salad, three dressings");
        // page 1 holds three videos; the list's end asks for page 2, which holds the fourth
        assertEquals(feed, titles(list));

        // a pull-down refresh replaces the list with page 1 again, then pages on from there
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        ((HomeItemFragment) ((MainPagerAdapter) pager.getAdapter()).getFragmentAt(0)).scrollToTopAndRefresh(false);
        idle();
        assertEquals(feed, titles(list));
    }

    @Test
    public void aRefreshPlacesAFeedAd() throws Exception {
        AppConfig.getInstance().putBoolean("isOpenFeed", true);
        AppConfig.getInstance().putInt("feedFirstAdPosition", 1);
        PrefsStore.getInstance().putBoolean("close_new_user", true);
        HomeItemFragment page = (HomeItemFragment) ((MainPagerAdapter) ((ViewPager) activity.findViewById(
                R.id.home_view_pager)).getAdapter()).getFragmentAt(0);
        // the first ask finds no ad loaded and loads some; the next refresh places one ahead of the second video
        page.scrollToTopAndRefresh(false);
        idle();
        page.scrollToTopAndRefresh(false);
        idle();
        titles(list);
        assertNotNull(list.getChildAt(0).findViewById(R.id.id_ad_title_tx));
        assertEquals("Tomato soup in ten minutes",
                ((TextView) list.getChildAt(1).findViewById(R.id.id_title_tx)).getText().toString());
    }
}
