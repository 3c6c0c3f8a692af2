package com.yixia.ytb.playermodule.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.platformlayer.card.view.AbsCardItemViewForMain;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.home.HomeFeedTest;
import com.yixia.ytb.recmodule.home.HomeItemFragment;
import com.yixia.ytb.recmodule.home.pager.MainPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;

/**
 * The home feed's cards play in place, in MainActivity's square player, against the stand-in server on Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class OuterSquarePlayTest {
    private final ApiServer server = new ApiServer();
    private ActivityController<MainActivity> home;
    private MainActivity activity;
    private RecyclerView list;
    private OuterSquarePlayFragment player;

    @Before
    public void openHome() throws Exception {
        server.start();
        server.pointAppAt();
        AppConfig.getInstance().putBoolean("isOpenFeed", false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        setWifi(true);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        showFeed();
    }

    /** An internet connection on Wi-Fi, or on a mobile network. */
    private static void setWifi(boolean wifi) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The square player and the first category's feed, laid out tall enough for all its cards. */
    private void showFeed() throws Exception {
        activity = home.get();
        player = (OuterSquarePlayFragment) activity.getSquarePlayController();
        await(() -> ((ViewPager) activity.findViewById(R.id.home_view_pager)).getChildCount() > 0);
        list = ((ViewPager) activity.findViewById(R.id.home_view_pager)).getChildAt(0).findViewById(R.id.id_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // the first load is a refresh too: its auto-play (400 ms on) passes off Wi-Fi, so each test starts with none
        setWifi(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        setWifi(true);
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /** Runs the main looper and the player's work loopers until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            for (Looper l : ShadowLooper.getAllLoopers()) {
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                    try {
                        shadowOf(l).idle();
                    } catch (IllegalStateException quitting) {
                        // a released player's looper that is still shutting down
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTappedCardPlaysInPlace() throws Exception {
        // the first and the second video card (an ad an earlier page held may sit between them)
        AbsCardItemViewForMain first = (AbsCardItemViewForMain) list.getChildAt(0);
        AbsCardItemViewForMain card = null;
        for (int i = 1, videos = 0; videos < 2; i++) {
            card = (AbsCardItemViewForMain) list.getChildAt(i - 1);
            videos += card.getCardDataItem().getMediaItem() != null ? 1 : 0;
        }
        List<ShadowMediaPlayer> engines = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> engines.add(shadow));
        first.performClick();
        await(() -> player.mPlayerFacade.isPlaying());
        card.performClick();
        await(() -> player.mPlayerFacade.isPlaying() && !"v1".equals(player.getPlayingMediaId()));
        assertEquals("Fried rice with leftovers", card.getCardDataItem().getMediaItem().getBbMediaBasic().getTitle());
        assertEquals(card.getCardDataItem().getMediaItem().getMediaId(), player.getPlayingMediaId());
        assertEquals(player.getPlayingMediaId(), player.mPlayerFacade.getPlayerData().getPlayRequest().getMediaId());
        // the player sits in the card: status 1, its view shown in the player container
        assertEquals(1, player.getPlayViewStatus());
        assertTrue(player.mPolyView.isShown());
        // the square player's mute and unmute set the playing engine's volume
        ShadowMediaPlayer engine = engines.get(engines.size() - 1);
        player.handleCustomEvent("What_Video_mute", 0, 0, null);
        assertEquals(0f, engine.getLeftVolume(), 0f);
        player.handleCustomEvent("What_Video_notmute", 0, 0, null);
        assertEquals(1f, engine.getLeftVolume(), 0f);
        // the card the player left keeps its video: its title shows and a tap plays it again
        assertEquals("Tomato soup in ten minutes", HomeFeedTest.titles(list).get(0));
        first.performClick();
        await(() -> player.mPlayerFacade.isPlaying() && "v1".equals(player.getPlayingMediaId()));
    }

    @Test
    public void restoredPagesStillPlayInPlace() throws Exception {
        home.recreate();
        showFeed();
        list.getChildAt(0).performClick();
        await(() -> player.mPlayerFacade.isPlaying());
        assertEquals(((AbsCardItemViewForMain) list.getChildAt(0)).getCardDataItem().getMediaItem().getMediaId(),
                player.getPlayingMediaId());
    }

    @Test
    public void onWifiARefreshPlaysTheFirstCard() throws Exception {
        HomeItemFragment page = (HomeItemFragment) ((MainPagerAdapter) ((ViewPager) activity.findViewById(
                R.id.home_view_pager)).getAdapter()).getFragmentAt(0);
        assertFalse(player.hasMediaPlaying());
        // a pull-down while a tapped card plays: the first card plays, and every card keeps its video
        list.getChildAt(1).performClick();
        await(() -> player.mPlayerFacade.isPlaying());
        page.scrollToTopAndRefresh(false);
        await(() -> player.mPlayerFacade.isPlaying() && "v1".equals(player.getPlayingMediaId()));
        assertEquals(((AbsCardItemViewForMain) list.getChildAt(0)).getCardDataItem().getMediaItem().getMediaId(),
                player.mPlayerFacade.getPlayerData().getPlayRequest().getMediaId());
        assertEquals(1, player.getPlayViewStatus());
        assertFalse(HomeFeedTest.titles(list).contains(""));
    }
}
