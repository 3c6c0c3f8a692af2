/*
 * Drives the user's list pages end to end under Robolectric. Each test signs in through the
 * captcha flow against a local ApiServer and creates server-side entries through the app's own UI
 * paths. It then opens the list pages from the main activity and checks both the rows on screen
 * and the server's lists. Helpers fetch videos and list ids through the app's DataApi, read row
 * titles out of the RecyclerView, and build a SimpleFragmentActivity from a captured intent. Every
 * wait goes through await, which pumps the main looper and the other live loopers so asynchronous
 * network and player work can finish.
 */
package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.user.UserModuleDelegate;
import com.leon.user.base.SimpleFragmentActivity;
import com.leon.user.interest.LoginRepository;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.playermodule.activity.PlayerLauncher;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;
import com.yixia.ytb.usermodule.R;
import com.yixia.ytb.usermodule.binding.BaseUserListFragmentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlinx.coroutines.GlobalScope;

/**
 * The user's list pages (SimpleFragmentActivity pages 8, 9, 10 and 23, opened from the user
 * page's menu) for a user signed in by captcha, against the stand-in server: they list what the
 * user liked, favourited, put on watch later and played; a tap plays, a delete leaves the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server;
     * signIn starts it and stopServer shuts it down.
     */
    private final ApiServer server = new ApiServer();
    /**
     * Taken only after pointAppAt has run; video, serverList and serverHistory all make their
     * requests through it.
     */
    private DataApi api;

    @Before
    public void signIn() throws Exception {
        server.start();
        server.pointAppAt();
        api = DataLayerManager.companion.getInstance().getRemoteRepository();
        LoginRepository login = new LoginRepository(api);
        // MainScope dispatches on the main looper, so the request advances only while await idles
        // that looper.
        login.sendCode(kotlinx.coroutines.CoroutineScopeKt.MainScope(), "13800000001");
        // startLogin needs the code, so the test waits until the server's store holds one for this
        // number and then reads it back.
        await(() -> server.store().captcha("13800000001") != null);
        login.startLogin(GlobalScope.INSTANCE, "13800000001", server.store().captcha("13800000001"));
        // No test body runs until KgUserInfo reports a signed-in user.
        await(() -> KgUserInfo.getInstance().isLogin());
    }

    @After
    public void stopServer() throws Exception {
        // Signs out first so the next test's signIn starts logged out, then resets the
        // test-environment flag to false and stops the server.
        KgUserInfo.getInstance().logout();
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void likedFavouredAndWatchLaterPagesListPlayAndDelete() throws Exception {
        // A bare activity that only hosts the share dialog.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : new String[]{"v1", "v2"}) {
            BbMediaItem item = video(id);
            // the details header's like, the share dialog's favourite and watch later
            RectViewModel header = new RectViewModel(RuntimeEnvironment.getApplication());
            header.setBbMediaItem(item);
            header.toggleUpDown();
            UserModuleDelegate.getInstance().showShare(player, 0, ShareMediaConverter.toShareBean(item, 0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.share_item_fav).performClick();
            Thread.sleep(250); // the dialog counts taps within 200 ms once
            dialog.findViewById(R.id.share_item_watch_later).performClick();
            // The three server writes are asynchronous, so the loop waits for all of them before
            // it moves on to the next id.
            await(() -> serverList("watchLater").contains(id) && serverList("up").contains(id)
                    && serverList("favorite").contains(id));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.yixia.ytb.browser.R.id.main_tab_user).performClick();
        // Lets the tab switch finish before the menu views are looked up.
        ShadowLooper.idleMainLooper();
        for (int menu : new int[]{R.id.menu_zan, R.id.menu_see_later, R.id.menu_collect}) {
            main.findViewById(menu).performClick();
            // Each menu click records a start intent on main; open builds the list page's activity
            // from it.
            BaseUserListFragmentBinding page = open(shadowOf(main).getNextStartedActivity());
            await(() -> titles(page).equals(Arrays.asList("Fried rice with leftovers", "Tomato soup in ten minutes")));
            if (menu == R.id.menu_collect) {
                // a tap plays the list from that row
                row(page, 1).performClick();
                // The player is started from the list page's own activity, so the intent is read
                // from that activity's shadow and not from main.
                Intent played = shadowOf((Activity) page.getRoot().getContext()).getNextStartedActivity();
                assertEquals(PlayerActivityV3.class.getName(), played.getComponent().getClassName());
                // edit, pick the first row, delete
                page.emptyText.performClick();
                row(page, 0).performClick();
                page.followText.performClick();
                // Both the server's list and the page's rows must change; the first row removed is
                // v2, so v1 is what remains.
                await(() -> serverList("favorite").equals(Arrays.asList("v1")) && titles(page).size() == 1);
            }
        }
    }

    @Test
    public void playedVideosShowInTheHistoryPage() throws Exception {
        // the user page is open (its strip empty) while two videos are played and left before their end
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.yixia.ytb.browser.R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        // The user fragment is found by the tag it is added under, so its strip's adapter can be
        // checked later.
        UserHomeFragment user = (UserHomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_user");
        // Every media source reports a 60000 ms duration, so 2 s of play stays far from the end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Makes the active network report Wi-Fi with internet access for any code that inspects
        // its capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : new String[]{"v4", "v6"}) {
            // Launching only records a start intent on home; the player activity is built from
            // that intent on the next line.
            new PlayerLauncher.Builder(home, 1).setPlayList(new ArrayList<>(Arrays.asList(video(id)))).setPlayIndex(0).build().launch();
            org.robolectric.android.controller.ActivityController<PlayerActivityV3> page =
                    Robolectric.buildActivity(PlayerActivityV3.class, shadowOf(home).getNextStartedActivity()).setup();
            // the app takes a play's end from its once-a-second progress poll, in whole seconds: by 2 s
            // of play that poll has seen at least 1 s, even when the player thread started after it was armed
            await(() -> page.get().getPlayerFacade().isPlaying() && page.get().getPlayerFacade().getPlayPosition() >= 2000);
            // Taking the page through pause, stop and destroy is how each video is left before its
            // end.
            page.pause().stop().destroy();
        }
        // v6 was played last, so it comes first.
        await(() -> serverHistory().equals(Arrays.asList("v6", "v4")));
        // the open page's strip took them in (the player keeps the end position in the item's ext)
        await(() -> user.getBinding().rectContent.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.head_rect_title).performClick();
        BaseUserListFragmentBinding page = open(shadowOf(main).getNextStartedActivity());
        await(() -> titles(page).size() == 2);
        // Same edit, pick and delete steps as on the favourite page; the first row is v6.
        page.emptyText.performClick();
        row(page, 0).performClick();
        page.followText.performClick();
        await(() -> serverHistory().equals(Arrays.asList("v4")) && titles(page).size() == 1);
    }

    /**
     * Expects the started activity's first fragment to be a UserListFragment and returns its
     * binding, so callers can reach the list and its buttons.
     */
    private BaseUserListFragmentBinding open(Intent intent) throws Exception {
        SimpleFragmentActivity activity = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        return ((UserListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getBinding();
    }

    /**
     * Idles the main looper first so pending layout has placed the rows. The index counts attached
     * child views, which matches the list position only while no row has scrolled off.
     */
    private static View row(BaseUserListFragmentBinding page, int index) {
        ShadowLooper.idleMainLooper();
        return page.recyclerView.getChildAt(index).findViewById(R.id.item_layout);
    }

    /**
     * Blocks the test thread on a synchronous Retrofit execute and returns the item from the
     * response data.
     */
    private BbMediaItem video(String id) throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("videoId", id);
        return api.getVideoInfo(params).execute().body().getData().getBbMediaItem();
    }

    /**
     * Reads at most 20 entries of the server list named by action ("up", "favorite" or
     * "watchLater" in these tests).
     */
    private List<String> serverList(String action) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("size", 20);
        return ids(() -> api.getCollectList(params).execute().body().getData().getVideos());
    }

    private List<String> serverHistory() {
        return ids(() -> api.getHistoryVideoList(new LinkedHashMap<>()).execute().body().getData().getVideos());
    }

    /**
     * Lets ids take a fetch that throws checked exceptions, which a plain Supplier cannot.
     */
    private interface Fetch {
        List<BbMediaItem> get() throws Exception;
    }

    /**
     * Rethrows any failure as an AssertionError so the fetch can run inside await's
     * BooleanSupplier; the ids keep the server's order.
     */
    private static List<String> ids(Fetch fetch) {
        List<String> ids = new ArrayList<>();
        try {
            for (BbMediaItem item : fetch.get()) {
                ids.add(item.getMediaId());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    /**
     * Reads the title of each attached row in display order; a page that has not loaded yet gives
     * an empty list.
     */
    private static List<String> titles(BaseUserListFragmentBinding page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            titles.add(((android.widget.TextView) row.findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    /** Runs the main looper and the player's work loopers until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, each a 10 ms sleep followed by idling, stopping early once done is
        // true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            for (Looper l : ShadowLooper.getAllLoopers()) {
                // The main looper is advanced separately below; loopers of dead threads are
                // skipped because they can no longer run work.
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                    try {
                        shadowOf(l).idle();
                    } catch (IllegalStateException quitting) {
                        // a released player's looper that is still shutting down
                    }
                }
            }
            // Moves the main looper's clock on 10 ms, so delayed posts such as the player's
            // once-a-second poll come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue(done.getAsBoolean());
    }
}
