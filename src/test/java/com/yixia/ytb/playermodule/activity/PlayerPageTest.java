/*
 * Opens PlayerActivityV3 the way a feed list does: items are fetched from the local ApiServer, and
 * PlayerLauncher starts the player at index 1. The tests then check playback, the details list,
 * auto-advance, sharing, downloading, the author's channel and posting comments. Setup fakes Wi-Fi
 * and one-second media before the page is built, so playback starts without a prompt and ends
 * quickly. The await helper drives the player's background loopers as well as the main one.
 * Teardown clears the test flag and stops the server.
 */
package com.yixia.ytb.playermodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.leon.user.share.ShareDialog;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.WelcomeActivity;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.device.SettingsCache;
import app.core.lib.base.common.config.AppFlags;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;

/**
 * The player page as the app opens it (PlayerLauncher from a feed list), against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {

    /**
     * A new server comes with each test object, and setup starts it before anything reads the
     * network.
     */
    private final ApiServer server = new ApiServer();
    /**
     * Set by setup and used by every test; it is the player page built from the launcher's intent.
     */
    private PlayerActivityV3 page;

    @Before
    public void openPage() throws Exception {
        server.start();
        server.pointAppAt();
        // the served clips last a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // on Wi-Fi, where the player starts without asking
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Adding Wi-Fi transport and the internet capability to the active network is what the
        // player checks before it starts without asking.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // A LinkedHashMap keeps the parameters in insertion order: category 102, direction down,
        // page 1.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", "102");
        params.put("type", "down");
        params.put("page", 1);
        // The feed is fetched synchronously with execute(), so setup only continues once the list
        // exists; a failed call would throw here.
        List<BbMediaItem> feed = DataLayerManager.companion.getInstance().getRemoteRepository()
                .getRecommendIndex(params).execute().body().getData().getVideos();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument, 1, is passed as it stands. Play index 1 makes the second feed item
        // the current one.
        new PlayerLauncher.Builder(home, 1).setPlayList(feed).setPlayIndex(1).build().launch();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // setup() runs the page's whole lifecycle, so playback and the details requests start at
        // once.
        page = Robolectric.buildActivity(PlayerActivityV3.class, opened).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // The test flag is switched off before shutdown, so later tests in the process are not
        // pointed at a closed port.
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /** Runs the main looper and the player's work loopers until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds. Each sleeps 10 ms, drains the live background loopers, then moves
        // the main looper 10 ms forward.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            for (Looper l : ShadowLooper.getAllLoopers()) {
                // The main looper is skipped here and advanced on its own below. Loopers whose
                // threads have ended are skipped because they cannot be idled.
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                    try {
                        shadowOf(l).idle();
                    } catch (IllegalStateException quitting) {
                        // a released player's looper that is still shutting down
                    }
                }
            }
            // idleFor advances the main looper's clock as well as running its queue, so delayed
            // posts such as playback progress and completion also fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void playsTheItemAndShowsItsTitleAndRelatedVideos() throws Exception {
        BbMediaItem item = page.getCurrentItem();
        // The title is that of feed item 1, the item the launcher was given.
        assertEquals("Fixing a flat on the trail", item.getBbMediaBasic().getTitle());
        await(() -> page.getPlayerFacade().isPlaying());
        // The player's current request must carry the shown item's id, not that of another list
        // entry.
        assertEquals(item.getMediaId(), page.getPlayerFacade().getPlayerData().getPlayRequest().getMediaId());
        View list = page.findViewById(R.id.player_details_list);
        await(() -> shows(list, "Fixing a flat on the trail"));
        await(() -> page.getDetailsAdapter().getRecVideos() != null && !page.getDetailsAdapter().getRecVideos().isEmpty());
        // The related list must leave out the item that is playing.
        assertFalse(page.getDetailsAdapter().getRecVideos().contains(item));
    }

    @Test
    public void aVideoLinkPlaysTheLinkedItem() throws Exception {
        // the form of the app's own share link, through the launcher
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youguo://bb.web/v?vid=v2"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).create().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).create().get();
        PlayerActivityV3 linked = Robolectric.buildActivity(PlayerActivityV3.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> linked.getPlayerFacade().isPlaying());
        assertEquals("v2", linked.getPlayerFacade().getPlayerData().getPlayRequest().getMediaId());
    }

    @Test
    public void theNextItemOfTheListPlaysAtTheEnd() throws Exception {
        // Auto-play on Wi-Fi is switched on before the first clip ends, so its end moves on to the
        // next item.
        SettingsCache.getInstance().putBoolean("setting_AUTO_PLAYER_WIFI", true);
        List<BbMediaItem> list = (List<BbMediaItem>) page.getIntent().getSerializableExtra(PlayerActivityV3.KEY_PLAY_LIST);
        // Index 2 is the item after the one launched at index 1.
        String next = list.get(2).getMediaId();
        await(() -> page.getPlayerFacade().isPlaying());
        // Waiting for playing first and then for a request with the next id ensures the page
        // advanced after playback had started.
        await(() -> page.getPlayerFacade().isPlaying()
                && next.equals(page.getPlayerFacade().getPlayerData().getPlayRequest().getMediaId()));
        // The page's current item follows the player to the next entry.
        assertEquals(next, page.getCurrentItem().getMediaId());
    }

    @Test
    public void shareOpensTheShareDialogWhoseFavouriteAndWatchLaterReachTheServer() throws Exception {
        View list = page.findViewById(R.id.player_details_list);
        // The header row appears only after the details load, so the share button is awaited
        // before the tap.
        await(() -> list.findViewById(R.id.id_header_share) != null);
        list.findViewById(R.id.id_header_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // Both actions are tapped in the same dialog. The server copy below must show both flags
        // set.
        dialog.findViewById(com.yixia.ytb.usermodule.R.id.share_item_fav).performClick();
        Thread.sleep(250); // taps within 200 ms of each other count once
        dialog.findViewById(com.yixia.ytb.usermodule.R.id.share_item_watch_later).performClick();
        String id = page.getCurrentItem().getMediaId();
        // Reads the item back from the server on each round until favorite and watch later are
        // both true.
        await(() -> {
            BbMediaRelation relation = serverCopy(id).getBbMediaRelation();
            return relation.getFavorite() && relation.isWatchLater();
        });
    }

    /**
     * Fetches the item synchronously, so each await round sees the server's latest relation flags.
     */
    private static BbMediaItem serverCopy(String videoId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("videoId", videoId);
        try {
            return DataLayerManager.companion.getInstance().getRemoteRepository()
                    .getVideoInfo(params).execute().body().getData().getBbMediaItem();
        } catch (java.io.IOException e) {
            // An I/O failure is turned into an AssertionError, so it fails the test instead of
            // needing to be declared in the lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void downloadAddsTheVideoToTheDownloadsAndItFinishes() throws Exception {
        View list = page.findViewById(R.id.player_details_list);
        await(() -> list.findViewById(R.id.id_header_download) != null);
        list.findViewById(R.id.id_header_download).performClick();
        // The download tap opens a dialog, and it is closed before the download state is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_close).performClick();
        // The download component is looked up by its registered name and cast to DownloadManager2.
        DownloadManager2 downloads = (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");
        String url = MediaTextFormatter.getDefaultPlayUrl(page.getCurrentItem()).getUrl();
        // The download is keyed by the item's default play URL and counts as finished once a local
        // path is known for it.
        await(() -> downloads.getVideoPathInfo(url) != null);
    }

    @Test
    public void theAuthorsAvatarAndNameOpenTheirChannel() throws Exception {
        View list = page.findViewById(R.id.player_details_list);
        await(() -> shows(list, "Tomas Berg"));
        // Both the avatar and the name must open the author's channel. Each pass takes the intent
        // its own tap started.
        for (int view : new int[]{R.id.id_header_avatar, R.id.id_header_user_name}) {
            list.findViewById(view).performClick();
            CommonFragmentActivity channel = Robolectric.buildActivity(CommonFragmentActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            View content = channel.findViewById(android.R.id.content);
            // The channel counts as loaded once one of the author's video titles shows.
            await(() -> shows(content, "Ridge ride at sunrise"));
        }
    }

    @Test
    public void postedCommentAppearsInTheList() throws Exception {
        // Tapping the entry adds the comment dialog fragment; idling the main looper commits it
        // before the lookup by tag.
        page.findViewById(R.id.player_comment_entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AddCommentDialog");
        assertNotNull(dialog);
        ((EditText) dialog.requireView().findViewById(R.id.comment_input)).setText("Great fix");
        dialog.requireView().findViewById(R.id.comment_send).performClick();
        await(() -> {
            List<CommentBean> comments = page.getDetailsAdapter().getComments();
            // The new comment must come first in the list, so it is checked at index 0.
            return comments != null && !comments.isEmpty() && "Great fix".equals(comments.get(0).getComment());
        });
        // its row shows, below the header and the related videos
        View list = page.findViewById(R.id.player_details_list);
        // Laying out at 720 by 20000 px attaches enough rows to reach the comment below the header
        // and the related videos. shows can only see views that are attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        assertTrue(shows(list, "Great fix"));
    }
}
