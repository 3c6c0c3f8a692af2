package com.yixia.ytb.browser.launcher;

import static com.yixia.ytb.recmodule.ViewTexts.textView;
import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.WelcomeActivity;
import com.yixia.ytb.browser.appbase.SystemWebViewActivity;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A deep link reaches the launcher, which only parses it; MainActivity routes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        // The topic test signs the user in directly, so teardown resets that flag for the next
        // test.
        KgUserInfo.getInstance().setIsLogin(false);
        AppFlags.setTestEnv(false);
        // The h5 tests start no server, so the field can still be null here.
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Only tests that need server data call this; the h5 routing works without a network.
     */
    private void startServer() throws Exception {
        server = new ApiServer();
        server.start();
        server.pointAppAt();
    }

    /** What the launcher starts for the link: MainActivity with the parsed link. */
    private static Intent linkIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only create() runs on the launcher, and its started intent is the one MainActivity
        // receives.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).create().get();
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static MainActivity openLink(String link) {
        // create() alone is enough for MainActivity to read the link and start the target
        // activity.
        return Robolectric.buildActivity(MainActivity.class, linkIntent(link)).create().get();
    }

    private static View openPage(String link) {
        MainActivity home = openLink(link);
        // The routed intent is built as a CommonFragmentActivity, and its content root holds the
        // page's views.
        CommonFragmentActivity page = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        return page.findViewById(android.R.id.content);
    }

    @Test
    public void h5LinkOpensItsPageInTheAppsWebView() {
        // The url parameter is percent-encoded, so the router must decode it once before passing
        // it on.
        MainActivity home = openLink("youguo://bb.web/h5?url=https%3A%2F%2Fexample.org%2Fhelp&title=Help");

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/help", page.getStringExtra(SystemWebViewActivity.EXTRA_URL));
        assertEquals("Help", page.getStringExtra(SystemWebViewActivity.EXTRA_TITLE));
    }

    @Test
    public void h5LinkKeepsTheQueryOfItsTargetUrl() {
        // The target URL carries its own encoded query. Decoding must keep a=1&b=2 as part of the
        // URL, not split them off as parameters of the link.
        MainActivity home = openLink("youguo://bb.web/h5?url=https%3A%2F%2Fexample.org%2Fhelp%3Fa%3D1%26b%3D2&title=Help");

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("https://example.org/help?a=1&b=2", page.getStringExtra(SystemWebViewActivity.EXTRA_URL));
        assertEquals("Help", page.getStringExtra(SystemWebViewActivity.EXTRA_TITLE));
    }

    @Test
    public void homePageLinkShowsItsCategoryTab() throws Exception {
        startServer();
        // setup() runs the whole lifecycle, because the tabs are filled only after the category
        // data loads.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                linkIntent("youguo://bb.web/homePage?cateId=102")).setup().get();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertTrue(waitForText(home.findViewById(R.id.home_category_tabs), "Outdoors"));
        // The pager's current page must be the tab whose id, 102, the link named.
        assertEquals("Outdoors", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void followedUsersLinkOpensTheirChannelWithAllTheirVideosAndUnfollows() throws Exception {
        startServer();
        BbMediaUserDetails user = new BbMediaUserDetails();
        user.setUserId("u3");
        // The follow is made through the repository against the server before the page opens, so
        // the page loads already followed.
        SubscribeOptRepository opt = new SubscribeOptRepository(DataLayerManager.companion.getInstance().getRemoteRepository());
        // runBlocking waits for the suspend call to finish, passing the continuation that the
        // Kotlin function expects from Java.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> opt.subscribeSingle(user, true, continuation));

        // The uid in the link selects the followed user's channel page.
        View content = openPage("youguo://bb.web/u?uid=u3");
        assertTrue(waitForText(content, "Lea Okoro"));
        // The follow label shows the followed state because of the subscription made above.
        assertTrue(waitForText(content, "已订阅"));
        // her follower count, from the server's subscriptions
        assertTrue(waitForText(content, "1订阅 · 4视频"));
        // four videos, three a page: scrolled to the list's end, it asks for the fourth
        List<String> seen = scrollUntil(content, "Piano scales for beginners");
        // Every one of the four titles must appear, which proves the fourth one came from a second
        // page request.
        for (String title : Arrays.asList("Pancakes without eggs", "Lake walk in the rain",
                "Old folk song on guitar", "Piano scales for beginners")) {
            assertTrue(title, seen.contains(title));
        }
        // A large negative scroll brings each list back to its top, so the header with the follow
        // label is laid out again before it is tapped.
        scrollLists(content, -100000);
        textView(content, "已订阅").performClick();
        // After the unfollow request, the label changes back to its plain follow text.
        assertTrue(waitForText(content, "订阅"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void topicLinkOpensTheTopicsPageThatPagesCollectsAndPlays() throws Exception {
        startServer();
        // Collecting needs a signed-in user, so the flag is set before the page opens.
        KgUserInfo.getInstance().setIsLogin(true);
        View content = openPage("youguo://bb.web/topic?tid=t1");
        assertTrue(waitForText(content, "Quick dinners"));
        assertTrue(waitForText(content, "4视频"));
        // the hot tab's list, most played first; scrolled to its end, it asks for the fourth
        ViewGroup pages = (ViewGroup) ((ViewGroup) content.findViewById(R.id.viewPager)).getChildAt(0);
        List<String> hottest = Arrays.asList("Tomato soup in ten minutes", "Fried rice with leftovers",
                "Pancakes without eggs", "Green salad, three dressings");
        assertTrue(waitForText(pages, "Tomato soup in ten minutes"));
        // The seen texts are filtered down to the four titles, so the comparison checks only their
        // order of first appearance: most played first, with the fourth loaded on scrolling.
        assertEquals(hottest, scrollUntil(pages, "Green salad, three dressings").stream().filter(hottest::contains).collect(Collectors.toList()));
        // Scrolls back to the top so that the first row is attached again before it is tapped.
        scrollLists(pages, -100000);

        // The collect label turns into its collected form once the server accepts the request.
        textView(content, "收藏").performClick();
        assertTrue(waitForText(content, "已收藏"));

        // This is the first row of the list inside the first page.
        ViewGroup rows = (ViewGroup) ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
        rows.getChildAt(0).performClick();
        // The page's context is its activity, which is where the player intent was started.
        Intent player = shadowOf((android.app.Activity) content.getContext()).getNextStartedActivity();
        assertEquals(PlayerActivityV3.class.getName(), player.getComponent().getClassName());
        // The play list handed to the player starts with the item of the tapped first row, v1.
        assertEquals("v1", ((List<BbMediaItem>) player.getSerializableExtra(PlayerActivityV3.KEY_PLAY_LIST)).get(0).getMediaId());
    }

    /** The texts shown, in the order they first show, while the lists under the view scroll down until it shows the text. */
    private static List<String> scrollUntil(View view, String text) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        // At most 250 rounds of about 20 ms. Each round runs pending main-thread work, adds any
        // new texts in the order they first appear, then scrolls 60 px. The loop ends once the
        // wanted text has been seen.
        for (int i = 0; i < 250 && !seen.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String shown : texts(view)) {
                if (!seen.contains(shown)) {
                    seen.add(shown);
                }
            }
            scrollLists(view, 60);
            Thread.sleep(20);
        }
        return seen;
    }

    private static void scrollLists(View view, int dy) {
        // A RecyclerView is scrolled itself and is then, as a ViewGroup, descended into as well.
        if (view instanceof RecyclerView) {
            view.scrollBy(0, dy);
        }
        // The walk recurses into every child, so lists nested inside pagers or other lists are
        // scrolled too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i), dy);
            }
        }
    }
}
