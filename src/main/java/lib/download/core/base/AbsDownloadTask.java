/*
 * Runs one download on the engine's executor. startWorker hands a new Worker to DownloadExecutors;
 * the engine calls its hooks, which call openFolder before the transfer and stream the body into a
 * ".tmp" sibling of the target. On success the temp file is renamed over the target. onDownloadEnd
 * then asks getType for a result code and reports finished or error, while onDownloadFailed
 * reports the last HTTP status or ERROR_IO. completeSize and totalSize are written by the worker
 * thread and read through the getters from other threads, hence volatile.
 */
package lib.download.core.base;

import android.os.SystemClock;

import com.download.v1.engine.task.AbstractDownloadTask;
import com.download.v1.engine.task.worker.AbstractWorker;
import com.download.v1.executor.DownloadExecutors;
import com.download.v1.speed.DefaultSpeedCalculator;
import com.download.v1.speed.SpeedCalculator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one item on the engine's worker: the subclass prepares the folder first
 * ({@link #openFolder}), then processes the complete file ({@link #getType}, 0 when it is done,
 * otherwise the error code), and hears the result ({@link #onResult}). The file is written as
 * &lt;path&gt;.tmp and resumed with a Range request after a failed attempt.
 */
public abstract class AbsDownloadTask<T extends AbsDownloadItem> extends AbstractDownloadTask<T> {
    static final String TEMP_SUFFIX = ".tmp";
    /** The request failed before an answer came (no network, broken stream). */
    public static final int ERROR_IO = -1;
    /**
     * Minimum milliseconds between progress notifications in the read loop, measured with
     * SystemClock.elapsedRealtime.
     */
    private static final long PROGRESS_INTERVAL = 300;

    protected final String TAG = getClass().getSimpleName();
    protected final T mDownloadItem;
    protected final DownloadListener mListener;
    OkHttpClient httpClient;
    /**
     * Copied into maxRetryCount when a Worker is constructed, so a change here affects only
     * workers started later.
     */
    int retryCount = 1;
    /**
     * stopWorker reads this into a local first, so a concurrent clearWorker setting it to null
     * cannot strike between the null check and cancel.
     */
    private volatile Worker worker;
    /**
     * Includes the bytes kept from an earlier attempt when a Range request resumes.
     */
    private volatile long completeSize;
    /**
     * Stays -1 while the server gives no content length; fixed after the last byte is read.
     */
    private volatile long totalSize;

    public AbsDownloadTask(T item, DownloadListener listener) {
        super(item, 0);
        mDownloadItem = item;
        mListener = listener;
    }

    /** Prepares the folder of the file, before the download. */
    protected abstract void openFolder();

    /** Processes the downloaded file; 0 when the download is done, otherwise an error code. */
    protected abstract int getType();

    protected abstract void onResult(int resultCode);

    @Override
    public String getTaskId() {
        return mDownloadItem.getKey();
    }

    @Override
    public long getCompleteSize() {
        return completeSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    @Override
    protected boolean startWorker() {
        // A worker that is still running blocks a second start; a finished or cancelled one is
        // simply replaced.
        if (worker != null && worker.isRunning()) {
            return false;
        }
        worker = new Worker();
        DownloadExecutors.downloadExecutor.execute(worker);
        return true;
    }

    @Override
    protected boolean cancelWorker(boolean onPause) {
        // Pause and cancel both only cancel the worker; the temp file is left in place, so the
        // next start can resume from it.
        return stopWorker();
    }

    @Override
    protected boolean stopWorker() {
        Worker w = worker;
        if (w == null) {
            return false;
        }
        w.cancel();
        return true;
    }

    @Override
    protected boolean clearWorker() {
        worker = null;
        return true;
    }

    @Override
    protected boolean onRealUrlChanged(String url, boolean isNeedCache) {
        mDownloadItem.mUrl = url;
        return true;
    }

    private class Worker extends AbstractWorker<T> {
        private final SpeedCalculator speedCalculator = new DefaultSpeedCalculator();
        private int errorCode = ERROR_IO;

        Worker() {
            super(4);
            maxRetryCount = retryCount;
        }

        @Override
        public T getDownloadObject() {
            return mDownloadItem;
        }

        @Override
        public boolean isActive() {
            return isRunning();
        }

        @Override
        public long getUpdateInterval(long retryCount) {
            // Grows linearly with the retry count: 1 gives 500, 3 gives 1500.
            return 500 * retryCount;
        }

        @Override
        public SpeedCalculator getSpeedCalculator() {
            return speedCalculator;
        }

        @Override
        public boolean onPrepare(T t) {
            openFolder();
            return true;
        }

        @Override
        public boolean runDownload(T t) {
            File file = new File(t.getFilePath());
            File temp = new File(t.getFilePath() + TEMP_SUFFIX);
            // File.length gives 0 for a missing file, so a first attempt sends no Range header.
            long saved = temp.length();
            Request.Builder builder = new Request.Builder().url(t.mUrl);
            if (saved > 0) {
                builder.addHeader("Range", "bytes=" + saved + "-");
            }
            try (Response response = httpClient.newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                // Only a 206 answering our Range counts as a resume. A 200 means the whole file is
                // coming, so saved is reset and the stream opens without append, overwriting the
                // old temp file.
                boolean resumed = response.code() == 206 && saved > 0;
                if ((response.code() != 200 && !resumed) || body == null) {
                    errorCode = response.code();
                    return false;
                }
                if (!resumed) {
                    saved = 0;
                }
                long length = body.contentLength();
                // Resuming at 1000 with 4000 bytes left gives a total of 5000; an unknown length
                // (-1) leaves -1.
                totalSize = length < 0 ? -1 : saved + length;
                completeSize = saved;
                long lastNotify = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, resumed)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Stopping mid-stream leaves the temp file partly written, ready for a
                        // later Range resume.
                        if (!isRunning()) {
                            return true;
                        }
                        out.write(buffer, 0, read);
                        completeSize += read;
                        long now = SystemClock.elapsedRealtime();
                        // With the 300 ms interval, reads at 0, 120 and 310 ms after the last
                        // notice notify only at 310.
                        if (now - lastNotify >= PROGRESS_INTERVAL) {
                            lastNotify = now;
                            notifyProgress(-1);
                        }
                    }
                }
                // With an unknown length, the total becomes the bytes actually written, so the
                // final notice reports equal done and total sizes.
                if (totalSize < 0) {
                    totalSize = completeSize;
                }
                notifyProgress(-1);
                // The rename result is the download result; a failed rename leaves the data in the
                // temp file.
                return temp.renameTo(file);
            } catch (IOException e) {
                errorCode = ERROR_IO;
                return false;
            }
        }

        @Override
        public void onDownloadEnd(T t) {
            // Runs only after a successful transfer. A code of 0 finishes the task; any other code
            // is reported as an error string.
            int result = getType();
            onResult(result);
            if (result == 0) {
                notifyFinished();
            } else {
                notifyError(String.valueOf(result), true);
            }
        }

        @Override
        public void onDownloadFailed(T t) {
            onResult(errorCode);
            notifyError(String.valueOf(errorCode), false);
        }

        @Override
        public void onDownloadCancel(T t) {
        }
    }
}
