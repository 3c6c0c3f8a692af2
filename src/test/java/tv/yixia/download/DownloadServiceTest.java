/*
 * Drives the download component that ComponentCenter returns, against a MockWebServer that serves
 * whichever byte array the test has put in body. setUp clears the engine's static singletons by
 * reflection, reports connected Wi-Fi and installs a dispatcher that serves from the Range offset;
 * calling resetEngine again in the middle of a test acts as an app restart, so tasks must come
 * back from the database. Work runs on other threads, and waitFor polls each condition while
 * idling the main looper so that callbacks posted there run. slow and body are volatile because
 * the server thread reads them while a test sets them.
 */
package tv.yixia.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.FileObserver;
import android.os.Looper;

import com.download.v1.DownloadApp;
import com.download.v1.bean.DownloadObject;
import com.download.v1.controller.ApkDownloadController;
import com.download.v1.controller.VideoDownloadController;
import com.download.v1.database.AppAdapter;
import com.download.v1.database.DownloadDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.AppContextHolder;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadState;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The download component as the registry hands it out, downloading from a local server that
 * answers Range requests with 206.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * 300 KiB, 307200 bytes: the length of the default body and so of each finished video file.
     */
    private static final int SIZE = 300 * 1024;
    private MockWebServer server;
    private Context context;
    /**
     * When true, responses are throttled so that a task stays in progress long enough to be seen
     * running, paused or watched.
     */
    private volatile boolean slow;
    /**
     * JUnit makes a new instance for each test, so a body or slow set by one test starts over for
     * the next.
     */
    private volatile byte[] body = new byte[SIZE];

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(context);
        // The engine lives in static fields, so it is cleared here to give each test a fresh
        // engine instead of one left behind by an earlier test.
        resetEngine();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                long from = 0;
                String range = request.getHeader("Range");
                if (range != null) {
                    // Keeps only the digits, so "bytes=1024-" gives 1024; with no Range header the
                    // offset stays 0 and the whole file is sent.
                    from = Long.parseLong(range.replaceAll("[^0-9]", ""));
                }
                // Reads body once, so the headers and the slice both come from the same array even
                // if a test swaps body meanwhile.
                byte[] file = body;
                // The answer is 206 even from offset 0. From 1024 with SIZE 307200 it carries
                // "bytes 1024-307199/307200" and the last 306176 bytes.
                MockResponse response = new MockResponse().setResponseCode(206)
                        .setHeader("Content-Type", request.getPath().endsWith(".apk")
                                ? "application/vnd.android.package-archive" : "video/mp4")
                        .setHeader("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length)
                        .setBody(new Buffer().write(file, (int) from, (int) (file.length - from)));
                if (slow) {
                    // Sends a sixteenth of the file every 200 ms, so a whole body takes about 16
                    // periods, roughly 3.2 s, whatever its size.
                    response.throttleBody(file.length / 16, 200, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                return response;
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void resetEngine() throws Exception {
        // Each name must match a private static field; if one is renamed, getDeclaredField throws
        // NoSuchFieldException and every test fails in setUp.
        setStatic(DownloadApp.class, "instance", null);
        setStatic(DownloadDatabase.class, "adapter", null);
        setStatic(Class.forName("com.download.v1.utils.PreferenceHelper"), "instance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static DownloadManager2 service() {
        // The registry key must match the one the download module registers under; any other type
        // returned makes the cast fail.
        return (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall-clock time. The condition is checked after each idle and
        // then the loop sleeps 20 ms so worker threads can move on; at the deadline an
        // AssertionError names the awaited state.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private int storedRows(String table) {
        // Opens a separate read-only connection to the engine's database file, closed in finally;
        // rows with needdel set are left out of the count.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(AppAdapter.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select count(*) from " + table + " where needdel = 0", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    private DownloadModel video(String path) {
        DownloadModel model = new DownloadModel();
        // The full server URL becomes the task's key, and each later lookup on the manager uses
        // it.
        model.url = server.url(path).toString();
        model.name = path;
        return model;
    }

    @Test
    public void videoDownloadFinishesAndSurvivesRestart() throws Exception {
        final DownloadManager2 dm = service();
        final DownloadModel model = video("/videos/clip.mp4");
        dm.loadVideoTasks(context, model, null);
        // A non-null path info is taken as the sign that the download has finished.
        waitFor("finished video", () -> dm.getVideoPathInfo(model.url) != null);

        // info[0] is the saved file's path and info[1] the local play duration as text: "0" when
        // new, "1200" after the update below.
        String[] info = dm.getVideoPathInfo(model.url);
        assertEquals(SIZE, new File(info[0]).length());
        assertEquals("0", info[1]);
        assertTrue(dm.hasVideoTask(model.url));
        assertEquals(1, dm.getVideoTaskCount());
        dm.updateLocalPlayDuration(model.url, 1200);
        // The stored row must be written before the restart below, or the reloaded engine would
        // have nothing to read back.
        waitFor("stored row", () -> storedRows("download_tbl") == 1);

        // A second reset stands for an app restart: the new engine has only the database to
        // rebuild the finished task and its 1200.
        resetEngine();
        final DownloadManager2 again = service();
        waitFor("reloaded video", () -> again.getVideoPathInfo(model.url) != null);
        assertEquals(info[0], again.getVideoPathInfo(model.url)[0]);
        assertEquals("1200", again.getVideoPathInfo(model.url)[1]);
        assertEquals(DownloadState.FINISHED, again.getVideoTaskList().get(0).state);
    }

    @Test
    public void videoDownloadFinishesWhenServerIgnoresRange() throws Exception {
        // This dispatcher ignores Range and answers a plain 200 with the whole body and no
        // Content-Range; the task must still end with all SIZE bytes.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(body));
            }
        });
        final DownloadManager2 dm = service();
        final DownloadModel model = video("/videos/whole.mp4");
        dm.loadVideoTasks(context, model, null);
        waitFor("finished video", () -> dm.getVideoPathInfo(model.url) != null);
        assertEquals(SIZE, new File(dm.getVideoPathInfo(model.url)[0]).length());
    }

    @Test
    public void apkDownloadFinishesAndItsPackageNameIsRead() throws Exception {
        // The app's own linked package (manifest and resources) stands for an ad's APK.
        body = Files.readAllBytes(new File("target/app.ap_").toPath());
        final DownloadManager2 dm = service();
        final DownloadModel model = new DownloadModel();
        model.setKey("ad");
        model.setUrl(server.url("/ads/ad.apk").toString());
        // An APK starts only with an activity on top to ask about mobile data.
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
        dm.bindDownloadActivity(top.get());
        // Throttling stretches the APK transfer to about 3.2 s, leaving time to stop the watcher
        // below before the finished file is renamed.
        slow = true;
        dm.loadApkTasks(context, model, null);
        waitFor("apk task", () -> dm.getApkTaskInfoByUrl(model.url) != null);
        // Robolectric's FileObserver (a WatchService) reports the rename to .apk as a delete, where
        // inotify reports a move, and the watcher would drop the task: it is stopped.
        Field watcher = ApkDownloadController.class.getDeclaredField("fileWatcher");
        watcher.setAccessible(true);
        ((FileObserver) watcher.get(DownloadApp.getInstance().getApkController())).stopWatching();
        waitFor("finished apk", () -> {
            DownloadModel m = dm.getApkTaskInfoByUrl(model.url);
            return m != null && m.state == DownloadState.FINISHED;
        });
        DownloadModel done = dm.getApkTaskInfoByUrl(model.url);
        // The package name is read from the downloaded archive's manifest, which here is the app's
        // own.
        assertEquals("com.lanmeza.video.push", done.sPackage);
        assertEquals(body.length, new File(done.savePath, "ad.apk").length());
        // Takes the bound activity through the rest of its lifecycle.
        top.pause().stop().destroy();
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        final DownloadManager2 dm = service();
        final DownloadModel model = video("/videos/gone.mp4");
        dm.loadVideoTasks(context, model, null);
        waitFor("finished video", () -> dm.getVideoPathInfo(model.url) != null);
        File file = new File(dm.getVideoPathInfo(model.url)[0]);
        waitFor("stored row", () -> storedRows("download_tbl") == 1);

        // Deletion is checked in three places: the in-memory task, the stored row and the file on
        // disk.
        dm.deleteVideoTask(model);
        waitFor("task gone", () -> !dm.hasVideoTask(model.url));
        waitFor("row gone", () -> storedRows("download_tbl") == 0);
        assertFalse(file.exists());
    }

    @Test
    public void shortVideoPausesAndResumes() throws Exception {
        // Slow from the start, so that the task can be seen DOWNLOADING before it could finish.
        slow = true;
        final DownloadManager2 dm = service();
        final DownloadModel model = video("/short/a.mp4");
        List<DownloadModel> batch = new ArrayList<>();
        batch.add(model);
        dm.loadShortVideoTasks(context, true, batch, null);
        waitFor("running", () -> {
            DownloadModel m = dm.getShortVideoTaskInfo(model.url);
            return m != null && m.state == DownloadState.DOWNLOADING;
        });

        dm.pauseShortVideoTask(model.url);
        // PAUSING is the state the task reports once it has been paused.
        waitFor("paused", () -> dm.getShortVideoTaskInfo(model.url).state == DownloadState.PAUSING);
        assertNull(dm.getFinishedShortVideoPath(model.url));

        // The throttle is lifted, so the resumed request, which the dispatcher serves from its
        // Range offset, finishes quickly; a final length of SIZE shows that the two parts join up.
        slow = false;
        // Named for pausing, this one starts all short-video tasks again (its body).
        dm.pauseAllShortVideoTasks();
        waitFor("finished", () -> dm.getFinishedShortVideoPath(model.url) != null);
        assertEquals(SIZE, new File(dm.getFinishedShortVideoPath(model.url)[0]).length());
    }

    @Test
    public void shortVideoCacheKeepsFifteenAndSparesWelcome() throws Exception {
        final DownloadManager2 dm = service();
        List<DownloadModel> batch = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            DownloadModel model = video("/short/" + i + ".mp4");
            // Only the first of the 17 tasks gets the welcome name.
            if (i == 0) {
                model.customFileName = "welcome_0.mp4";
            }
            batch.add(model);
        }
        dm.loadShortVideoTasks(context, true, batch, null);
        waitFor("17 held", () -> dm.isShortVideoTaskPresent(batch.get(16).url));

        DownloadModel extra = video("/short/late.mp4");
        List<DownloadModel> one = new ArrayList<>();
        one.add(extra);
        dm.loadShortVideoTasks(context, true, one, null);
        // the oldest are the surplus (2 or 3, as the late one is counted before or after the trim runs);
        // the welcome file among them stays.
        waitFor("trimmed", () -> !dm.isShortVideoTaskPresent(batch.get(1).url));
        assertTrue(dm.isShortVideoTaskPresent(batch.get(0).url));
        // Index 3 surviving shows that the trim removes at most the three oldest, of which the
        // welcome one is spared.
        assertTrue(dm.isShortVideoTaskPresent(batch.get(3).url));
        assertTrue(dm.isShortVideoTaskPresent(extra.url));
    }

    @Test
    public void controllerWithoutManagerStartsTheManagers() throws Exception {
        // A controller made with null for its first argument gives no task; setUp cleared
        // DownloadApp.instance and nothing here calls service(), so a non-null instance afterwards
        // shows the controller created it.
        VideoDownloadController unbound = new VideoDownloadController(null, context);
        assertNull(unbound.createTask(context, video("/videos/early.mp4")));
        Field instance = DownloadApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        assertNotNull(instance.get(null));
    }
}
