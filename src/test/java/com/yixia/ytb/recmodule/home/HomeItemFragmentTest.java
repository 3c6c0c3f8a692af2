package com.yixia.ytb.recmodule.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.recmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class HomeItemFragmentTest {
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.id_title_tx);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void feedListsCategoryVideosAndLoadsMore() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeItemFragment fragment = new HomeItemFragment();
        PageDataModel page = new PageDataModel();
        page.setId("101");
        page.setName("Food");
        fragment.setPageData(page);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(30);
        RecyclerView list = fragment.getRecyclerView();
        List<String> feed = Arrays.asList("Tomato soup in ten minutes", "Fried rice with leftovers",
                "Pancakes without eggs", "Green salad, three dressings");
        // page 1 holds three videos; the list's end asks for page 2, which holds the fourth
        assertEquals(feed, titles(list));

        // a pull-down refresh replaces the list with page 1 again, then pages on from there
        fragment.scrollToTopAndRefresh(false);
        idle(30);
        assertEquals(feed, titles(list));
    }
}
