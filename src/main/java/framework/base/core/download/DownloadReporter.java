package framework.base.core.download;

import android.util.Log;

/**
 * Reports the end of a video download (code "200" or the worker's error code).
 */
public class DownloadReporter {
    private static final String TAG = "DownloadReporter";
    private static final DownloadReporter INSTANCE = new DownloadReporter();

    public static DownloadReporter getInstance() {
        return INSTANCE;
    }

    public void reportResult(String url, String reportExtra, String reportSource, String name, String code) {
        Log.d(TAG, "download result url=" + url + " extra=" + reportExtra + " source=" + reportSource
                + " name=" + name + " code=" + code);
    }
}
