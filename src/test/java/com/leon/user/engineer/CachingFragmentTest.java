/*
 * Opens the downloads page from the user page with one video queued through the player's download
 * action, then checks the row through downloading, pausing, resuming and finishing, and offline
 * playback of the downloaded file. The test server serves the file slowly at first so the row can
 * be seen mid-download and paused. The download engine keeps statics, and Robolectric keeps them
 * between tests, so they are reset by reflection before each test. Every media source the player
 * opens is recorded to check which file was played.
 */
package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.download.v1.DownloadApp;
import com.download.v1.database.DownloadDatabase;
import com.leon.user.adapter.DownloadAdapter;
import com.leon.user.base.SimpleFragmentActivity;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager;
import com.yixia.ytb.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadState;

/**
 * The downloads page (user page → 离线缓存) with a video the player added, against the stand-in server: the
 * row shows the task downloading, a tap pauses it and the next resumes it, it ends with its size, and a tap
 * on it plays the downloaded file with the network off.
 */
@RunWith(RobolectricTestRunner.class)
public class CachingFragmentTest {

    private final ApiServer server = new ApiServer();
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // a fresh engine (its statics outlive a test in Robolectric's sandbox)
        Field app = DownloadApp.class.getDeclaredField("instance");
        app.setAccessible(true);
        app.set(null, null);
        // Also clears the download database's static adapter, so it is created again for this
        // test's app.
        Field adapter = DownloadDatabase.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
        server.start();
        server.pointAppAt();
        // Starts each test online.
        network(true);
        // free space, which Robolectric's StatFs reports as none unless told
        Context context = RuntimeEnvironment.getApplication();
        for (File dir : new File[]{context.getFilesDir(), context.getExternalFilesDir(null)}) {
            ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
        }
        // Every data source the media player opens is added to played, and each is reported as a
        // 1000 ms video with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /**
     * Turns the reported network on or off: on gives Wi-Fi capabilities with internet and a
     * connected Wi-Fi NetworkInfo; off gives no active NetworkInfo and empty capabilities.
     */
    private static void network(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Both the legacy NetworkInfo and the NetworkCapabilities are set, so code checking either
        // one sees the same state.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls up to 1000 rounds, each sleeping 10 ms, idling every live looper other than the main
     * one and advancing the main looper by 10 ms; fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            for (Looper l : ShadowLooper.getAllLoopers()) {
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                    try {
                        // A looper whose thread is quitting can throw IllegalStateException when
                        // idled; it is skipped and the loop goes on.
                        shadowOf(l).idle();
                    } catch (IllegalStateException quitting) {
                        // a looper that is shutting down
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     */
    private static boolean shows(View view, String text) {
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

    /**
     * Reads the row's DownloadModel through the view holder stored in the row's tag.
     */
    private static DownloadModel item(View row) {
        return ((DownloadAdapter.DownloadViewHolder) row.getTag()).getCurrentItem();
    }

    @Test
    public void rowShowsProgressPausesResumesAndPlaysOffline() throws Exception {
        // Fetches the recommend list synchronously through the app's own remote repository and
        // takes its first video; the server returns the video to download.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", "103");
        params.put("type", "down");
        params.put("page", 1);
        BbMediaItem video = DataLayerManager.companion.getInstance().getRemoteRepository()
                .getRecommendIndex(params).execute().body().getData().getVideos().get(0);
        // Slows the file the server serves, so the download is still running when the row is
        // checked and paused.
        server.slowFiles(250);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Queues the download through the player's download action before the downloads page
        // opens.
        PlayerDelegateManager.getInstance().handleAction("what_player_download", home, 0, 0, video);
        UserHomeFragment user = new UserHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, user).commitNow();
        // The user page is added to a plain FragmentActivity; its download menu starts the
        // downloads page, which is built from that intent.
        user.requireView().findViewById(R.id.menu_down).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        SimpleFragmentActivity page = Robolectric.buildActivity(SimpleFragmentActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.list_view);

        // Waits until the one row is downloading and its model knows the file size of 8044 bytes.
        await(() -> list.getChildCount() == 1 && item(list.getChildAt(0)).state == DownloadState.DOWNLOADING
                && item(list.getChildAt(0)).fileSize == 8044);
        View row = list.getChildAt(0);
        assertEquals(video.getMediaId(), item(row).videoId);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download_progress).getVisibility());

        // A tap on a downloading row pauses it.
        row.performClick();
        await(() -> item(list.getChildAt(0)).state == DownloadState.PAUSING);
        Thread.sleep(2500); // unpaused, the download would have ended by now
        await(() -> item(list.getChildAt(0)).state == DownloadState.PAUSING);

        // The file is served at full speed again, and the next tap resumes the paused download
        // until it finishes.
        server.slowFiles(0);
        list.getChildAt(0).performClick();
        await(() -> item(list.getChildAt(0)).state == DownloadState.FINISHED);
        // The finished row shows its size: 8044 / 1024 = 7.86, shown as "7.9KB".
        assertTrue(shows(list.getChildAt(0), "7.9KB"));

        // Network off, so the tap must play the downloaded file without fetching anything.
        network(false);
        list.getChildAt(0).performClick();
        // The player page is built from the intent the downloads row started.
        Intent player = shadowOf(page).getNextStartedActivity();
        PlayerActivityV3 playerPage = Robolectric.buildActivity(PlayerActivityV3.class, player).setup().get();
        await(() -> playerPage.getPlayerFacade().isPlaying());
        // The file on disk has the full 8044 bytes, the play request points at its path, and the
        // last source the media player opened is that path.
        File file = new File(item(list.getChildAt(0)).getLocalPath());
        assertEquals(8044, file.length());
        assertEquals(file.getPath(), playerPage.getPlayerFacade().getPlayerData().getPlayRequest().getLocalPath());
        assertEquals(DataSource.toDataSource(file.getPath()), played.get(played.size() - 1));
    }
}
