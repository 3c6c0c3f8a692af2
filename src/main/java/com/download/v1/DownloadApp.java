/*
 * Builds a single engine on first use from the application context: an OkHttp client with 15 s
 * connect and 30 s read timeouts, an opened DownloadDatabase, three downloaders sharing that
 * database, and a controller for each. Each controller is created and given its downloader through
 * init before the downloaders' own init calls run. bindActivity passes the current Activity to all
 * three controllers and keeps only a weak reference to it.
 */
package com.download.v1;

import android.app.Activity;
import android.content.Context;

import com.download.v1.controller.ApkDownloadController;
import com.download.v1.controller.BaseDownloadController;
import com.download.v1.controller.ShortVideoDownloadController;
import com.download.v1.controller.VideoDownloadController;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.video.ApkDownloader;
import com.download.v1.video.ShortVideoDownloader;
import com.download.v1.video.VideoDownloader;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.device.AppContextHolder;
import okhttp3.OkHttpClient;

/**
 * The download engine of the app: builds the database, the three task managers (video, short
 * video, APK) and their controllers, binds them and loads the stored tasks. Made on first use.
 */
public class DownloadApp {
    /**
     * Written only inside the synchronized getInstance. getAppContext reads it without the lock
     * and falls back to AppContextHolder until it is set.
     */
    private static DownloadApp instance;
    /** Whether a download on mobile data asks first. */
    private static volatile boolean mobileTipEnabled = true;

    private final Context context;
    private final OkHttpClient httpClient;
    private final DownloadDatabase database;
    private final VideoDownloadController videoController;
    private final ShortVideoDownloadController shortVideoController;
    private final ApkDownloadController apkController;
    private WeakReference<Activity> topActivity;

    private DownloadApp(Context context) {
        // The engine is held statically, so it keeps the application context rather than an
        // Activity.
        this.context = context.getApplicationContext();
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        this.database = new DownloadDatabase();
        // The database is opened before any downloader is built on it.
        this.database.open();
        VideoDownloader videoDownloader = new VideoDownloader(this.context, database);
        ShortVideoDownloader shortDownloader = new ShortVideoDownloader(this.context, database);
        ApkDownloader apkDownloader = new ApkDownloader(this.context, database);
        videoController = new VideoDownloadController(videoDownloader, this.context);
        shortVideoController = new ShortVideoDownloadController(shortDownloader, this.context);
        apkController = new ApkDownloadController(apkDownloader, this.context);
        this.videoController.init(videoDownloader);
        this.shortVideoController.init(shortDownloader);
        this.apkController.init(apkDownloader);
        videoDownloader.init();
        shortDownloader.init();
        apkDownloader.init();
    }

    public static synchronized DownloadApp getInstance() {
        if (instance == null) {
            // The first call builds everything, including the database open and downloader init,
            // on the calling thread while holding the class lock. Later calls return the same
            // instance.
            instance = new DownloadApp(AppContextHolder.getContext());
        }
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        DownloadApp app = instance;
        // Before the engine exists, this returns AppContextHolder's context.
        return app != null ? app.context : AppContextHolder.getContext();
    }

    /** The engine as the dialogs reach the shared controllers. */
    public static DownloadApp getComponents() {
        return getInstance();
    }

    public static boolean isMobileTipEnabled() {
        return mobileTipEnabled;
    }

    public static void setMobileTipEnabled(boolean enabled) {
        mobileTipEnabled = enabled;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Activity getTopActivity() {
        // Null when never bound, when bound with null, or when the Activity has been collected.
        return topActivity == null ? null : topActivity.get();
    }

    /**
     * The Activity the download prompts show on.
     */
    public void bindActivity(Activity activity) {
        // A null Activity clears the reference, and the controllers still receive the Activity as
        // given, null included.
        topActivity = activity == null ? null : new WeakReference<>(activity);
        videoController.registerEnvironment(activity);
        shortVideoController.registerActivity(activity);
        apkController.registerEnvironmentCall(activity);
    }

    /** The controller the mobile-data prompts act on: the video one. */
    public BaseDownloadController getBaseController() {
        // getBaseController and getDownloadController both return the video controller.
        return videoController;
    }

    public BaseDownloadController getDownloadController() {
        return videoController;
    }

    public VideoDownloadController getVideoController() {
        return videoController;
    }

    public ShortVideoDownloadController getShortVideoController() {
        return shortVideoController;
    }

    public ApkDownloadController getApkController() {
        return apkController;
    }
}
