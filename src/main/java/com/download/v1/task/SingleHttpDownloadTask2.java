/*
 * Downloads one file over HTTP in a background worker and resumes partial files with a Range
 * request from the current file length. The task creates a single HttpDownloadWorker, submits it
 * to a shared executor and keeps its Future so cancel can interrupt it. runDownload waits for any
 * pending URL refresh, picks the primary or backup URL, checks status code and content type, and
 * appends the body to the save file in buffer-sized chunks while updating completeSize, speed and
 * progress. The shared DownloadObject carries progress, fileSize and fileType between attempts.
 * Finished, error and progress events go back through the parent task's notify methods.
 */
package com.download.v1.task;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.download.v1.DownloadApp;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.ShortVideoObject;
import com.download.v1.bean.VideoDownObject;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.engine.callback.TaskCallback;
import com.download.v1.engine.task.AbstractDownloadTask;
import com.download.v1.engine.task.worker.AbstractWorker;
import com.download.v1.executor.DownloadExecutors;
import com.download.v1.speed.DefaultSpeedCalculator;
import com.download.v1.speed.DownloadCallback;
import com.download.v1.speed.SpeedCalculator;
import video.yixia.tv.lab.utils.AppUtils;
import com.download.v1.utils.DownloadController;
import com.download.v1.utils.FileTypeUtils;
import com.download.v1.utils.NetworkUtils;
import com.download.v1.utils.StorageUtils;

import app.blur.DownloadUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class SingleHttpDownloadTask2 extends AbstractDownloadTask<DownloadObject> {
    static final int DEFAULT_PRIORITY = 4;
    private static final String TAG = "SingleHttpDownloadTask";
    /**
     * One MiB; used both as the read buffer size and as the free-space threshold passed to
     * StorageUtils.isSpaceLow.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;
    private static final int PROGRESS_INTERVAL = 2000;
    private DownloadDatabase database;
    private HttpDownloadWorker worker;
    private Context context;

    public SingleHttpDownloadTask2(Context context, DownloadObject downloadObject, DownloadDatabase database) {
        // Uses the download object's own retry limit.
        this(context, downloadObject, downloadObject.getMaxRetry(), database);
    }

    public SingleHttpDownloadTask2(Context context, DownloadObject downloadObject, int maxRetry, DownloadDatabase database) {
        super(downloadObject, maxRetry);
        // Speed is reset so a newly built task never shows a speed left over from an earlier run.
        downloadObject.speed = 0;
        this.context = context;
        this.database = database;
    }

    private static boolean isKkShareUrl(String url) {
        boolean ret = false;
        if (url != null) {
            ret = url.startsWith("kk_share_");
        }
        return ret;
    }

    @Override
    public long getCompleteSize() {
        // Delegates to the shared download object, which the worker updates after each full buffer
        // is written.
        DownloadObject o = (DownloadObject) getDownloadObject();
        return o.getCompleteSize();
    }

    @Override
    protected boolean stopWorker() {
        // Cancels the running worker and drops the reference, so a later startWorker call can
        // create a fresh one.
        if (worker != null) {
            worker.cancel();
            worker = null;
        }
        return true;
    }

    @Override
    protected boolean onRealUrlChanged(String url, boolean isNeedCache) {
        // Stores the new real URL on the shared object and drops the worker reference, so the next
        // startWorker builds a worker that reads the updated object.
        DownloadObject downloadObject = (DownloadObject) getDownloadObject();
        downloadObject.realUrl = url;
        if (worker != null) {
            worker = null;
        }
        return true;
    }

    @Override
    protected boolean clearWorker() {
        worker = null;
        return true;
    }

    @Override
    protected boolean cancelWorker(boolean onPause) {
        // With no worker there is nothing to cancel, which counts as success.
        if (worker == null) {
            return true;
        }
        try {
            worker.cancel();
            worker = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected boolean startWorker() {
        // Only one worker may exist at a time; a second start while one is held returns false.
        if (worker != null) {
            return false;
        }
        worker = new HttpDownloadWorker(context, getDownloadObject(), this, database);
        // The Future is stored on the worker so its cancel can interrupt the executor thread.
        Future<?> task = DownloadExecutors.downloadExecutor.submit(worker);
        worker.setFuture(task);
        return true;
    }

    /**
     * Runs one download attempt at a time for the parent task and also listens for URL refresh
     * results from DownloadController. Its state (buffer, errorCode, finished, urlUpdating,
     * urlLatch) is shared between the download thread and the controller callbacks, and
     * onDownloadEnd reads finished and errorCode to pick between notifyFinished and notifyError.
     */
    protected static class HttpDownloadWorker extends AbstractWorker<DownloadObject>
            implements TaskCallback, DownloadController.ControllerListener, DownloadCallback {
        private Context context;
        private DownloadObject downloadObject;
        private String downloadUrl;

        private DownloadController.ControllerHandle urlUpdateTask;
        private byte[] buffer;
        private String errorCode;
        private String fileName;
        private AbstractDownloadTask<DownloadObject> parentTask;
        private DownloadDatabase database;
        /**
         * Fed the running byte count after each full buffer so it can derive object.speed; it is
         * cleared at the start of every runDownload.
         */
        private SpeedCalculator speedCalculator = new DefaultSpeedCalculator();
        /**
         * Set true only when the file is judged complete; onDownloadEnd uses it to report finish
         * instead of error.
         */
        private boolean finished = false;
        /**
         * Volatile because the URL refresh callbacks clear it on another thread while
         * waitForUrlUpdate polls it.
         */
        private volatile boolean urlUpdating = false;
        /**
         * Released by onUpdateSucceeded, onUpdateFailed or cancel to wake the thread blocked in
         * waitForUrlUpdate; it is replaced with a new latch whenever a new refresh starts.
         */
        private CountDownLatch urlLatch = new CountDownLatch(1);
        private Future future;

        protected HttpDownloadWorker(Context c, DownloadObject d, AbstractDownloadTask<DownloadObject> task
                , DownloadDatabase db) {
            // Short videos get priority 1 (4 minus 3); every other object gets 4.
            super(d instanceof ShortVideoObject ? DEFAULT_PRIORITY - 3L : DEFAULT_PRIORITY);
            this.context = c;
            downloadObject = d;
            parentTask = task;
            database = db;
            urlUpdating = false;
            urlLatch = new CountDownLatch(1);
        }

        public static void closeQuietly(Closeable closeable) {
            // If close throws, the declared close method is looked up and invoked reflectively as
            // a second attempt, and any failure there is swallowed.
            if (closeable == null) return;
            try {
                closeable.close();
            } catch (Throwable t) {
                try {
                    Method m = closeable.getClass().getDeclaredMethod("close");
                    m.setAccessible(true);
                    m.invoke(closeable);
                } catch (Throwable ignored) {
                }
            }
        }

        private void waitForUrlUpdate(DownloadObject d) {
            // A refresh is started when the chosen URL is empty or the controller reports the URL
            // needs updating before any request is made.
            if (TextUtils.isEmpty(getRealUrl(d)) || DownloadController.needUpdateUrl(d, -1, null, 0)) {
                LogUtils.debug(TAG, "need update path for " + d.downloadUrl);
                urlUpdating = true;
                urlLatch = new CountDownLatch(1);
                urlUpdateTask = DownloadController.updateUrl(d, this);
            }
            // Also waits for a refresh started by an earlier attempt, such as the one runDownload
            // starts after an unusable response. Each latch release rechecks isRunning and
            // urlUpdating, and an interrupt only logs and loops again.
            while (isRunning() && urlUpdating) {
                try {
                    LogUtils.debug(TAG, "wait for url update...");
                    CountDownLatch latch = urlLatch;
                    if (latch != null) {
                        latch.await();
                    }
                    LogUtils.debug(TAG, "comp url update...");
                } catch (InterruptedException e) {
                    LogUtils.error(TAG, "e " + e);
                } finally {
                    LogUtils.debug(TAG, "end for url update.");
                }
            }
        }

        private boolean finishIfComplete(final DownloadObject d, final File file, final Response resp, final String contentType, final String location) {
            final long savedFileSize = d.fileSize;
            long currentSize = file.length();
            // Completion requires a known size: with fileSize 0 this never succeeds. With fileSize
            // 5000 and a file of 5000 or more bytes it does, and completeSize is set to fileSize,
            // not to the actual file length.
            if (currentSize >= savedFileSize && savedFileSize > 0) {
                try {
                    // The body is closed first because the file is complete and nothing more will
                    // be read from it.
                    if (resp != null && resp.body() != null) {
                        resp.body().close();
                    }
                } catch (RuntimeException e) {
                }
                LogUtils.debug(TAG, d.getDisplayName() + "，file download finish1 " + d.fileSize);
                d.setCompleteSize(d.fileSize);
                d.speed = 0;
                d.finishTime = System.currentTimeMillis();
                resolveFileType(d, contentType, location, file);
                renameByFileType(d);
                // Passing -1 is the progress call used throughout this worker after the shared
                // object changes.
                parentTask.notifyProgress(-1);
                finished = true;
                if (d instanceof VideoDownObject) {
                    try {
                        LogUtils.debug(TAG, "sendMediaScanFile : " + d.getSavePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            if (LogUtils.isDebug()) {
                LogUtils.debug(TAG, "onFinish err :filesize= " + d.fileSize);
            }
            return false;
        }

        // url has been reset,so we reset on progress file
        private void resetForNewPath(DownloadObject downloadObject) throws IOException {
            LogUtils.debug(TAG, "sniffer get new path:" + downloadObject.downloadUrl);
            // The file is deleted and recreated empty, and completeSize is zeroed, so the next
            // runDownload finds length 0 and requests from byte 0.
            final File file = new File(downloadObject.getSavePath());
            FileUtils.deleteFile(file);
            FileUtils.createFile(file);
            downloadObject.setCompleteSize(0);
            downloadObject.speed = 0;
            parentTask.notifyProgress(-1);
        }

        // append the detected file type as extension to a finished short video
        private void renameByFileType(DownloadObject d) {
            if (d == null) {
                return;
            }
            if (d instanceof ShortVideoObject) {
                // Files whose type stays unknown keep their name.
                if (!TextUtils.equals(FileTypeUtils.FileType.UNKNOWN.suffix, d.fileType)) {
                    File source = new File(d.getSavePath());
                    File dist = new File(d.getSavePath() + "." + d.fileType);
                    // The stored name changes only when the rename on disk succeeds. For example,
                    // with fileName "clip" and fileType "mp4", the file and name both become
                    // "clip.mp4".
                    if (source.renameTo(dist)) {
                        LogUtils.debug(TAG, "download succ rename filename to:" + dist);
                        // The suffix goes on the custom name when one is set, since that name
                        // takes precedence; otherwise it goes on fileName.
                        if (!TextUtils.isEmpty(d.customFileName)) {
                            d.customFileName += "." + d.fileType;
                        } else {
                            d.fileName += "." + d.fileType;
                        }
                    }
                }
            }
        }

        private void resolveFileType(DownloadObject d, String contentType, String location, File file) {
            // Only runs while the type is empty or unknown, so a type already found is never
            // overwritten.
            if (TextUtils.isEmpty(d.fileType) || TextUtils.equals(FileTypeUtils.FileType.UNKNOWN.suffix, d.fileType)) {
                // try get file type from content type
                d.fileType = FileTypeUtils.fromContentType(contentType).getSuffix();
                LogUtils.debug(TAG, "get file type(by content type)=" + d.fileType);

                if (TextUtils.equals(d.fileType, FileTypeUtils.FileType.UNKNOWN.suffix)) {
                    // try get file type from file header
                    d.fileType = FileTypeUtils.fromFileHeader(file.getAbsolutePath()).suffix;
                    LogUtils.debug(TAG, "get file type(by file header)=" + d.fileType);
                }
            }
        }

        @Override
        public boolean isActive() {
            return isRunning();
        }

        @Override
        public void onStartUpdateUrl(DownloadObject downloadObject) {
            LogUtils.debug(TAG, "onStartUpdateUrl");
        }

        @Override
        public SpeedCalculator getSpeedCalculator() {
            return speedCalculator;
        }

        @Override
        public void cancel() {
            // Stops the worker through the base class, then interrupts the executor thread through
            // the Future.
            super.cancel();
            if (future != null) {
                future.cancel(true);
            }
            // Clearing the flag and releasing the latch lets a thread blocked in waitForUrlUpdate
            // leave its loop.
            urlUpdating = false;
            CountDownLatch latch = urlLatch;
            if (latch != null) {
                latch.countDown();
                urlLatch = null;
            }
            // Stops any URL refresh still in flight so its callbacks do not reset the file
            // afterwards.
            if (urlUpdateTask != null) {
                urlUpdateTask.cancel();
            }
        }

        @Override
        public void onUpdateSucceeded(DownloadObject downloadObject) {
            LogUtils.debug(TAG, "onUpdateSucc:" + downloadObject.downloadUrl);
            // Cleared before the latch is released so the woken waiter sees the refresh as done.
            urlUpdating = false;
            // Only a running worker takes the new URL and discards the partial file, since bytes
            // fetched from the old URL cannot be resumed against the new one.
            if (isRunning() && downloadObject != null) {
                this.downloadObject.downloadUrl = downloadObject.downloadUrl;
                try {
                    resetForNewPath(this.downloadObject);
                } catch (IOException e) {
                    //ignore
                }
            }
            CountDownLatch latch = urlLatch;
            if (latch != null) {
                latch.countDown();
                urlLatch = null;
            }
        }

        @Override
        public void onUpdateFailed(DownloadObject downloadObject) {
            LogUtils.debug(TAG, "onUpdateError");
            // On failure the URL is left as it was; the waiter is released and the next step uses
            // the current URL.
            urlUpdating = false;
            CountDownLatch latch = urlLatch;
            if (latch != null) {
                latch.countDown();
                urlLatch = null;
            }
        }

        @Override
        public DownloadObject getDownloadObject() {
            return downloadObject;
        }

        @Override
        public long getUpdateInterval(long retryCount) {
            // The same value is returned for every retry count.
            return 1000;
        }

        // the first half of the retries use the primary url, the rest the backup url
        protected String getRealUrl(DownloadObject d) {
            LogUtils.error(TAG, "getRealUrl getRetryCount : " + getRetryCount());
            // With maxRetryCount 5 the threshold is 5 / 2 = 2, so retries 0 and 1 use downloadUrl
            // and retries from 2 use backupUrl. With a limit of 0 or 1 the threshold is 0, so
            // backupUrl is used from the start.
            if (getRetryCount() < maxRetryCount / 2) {
                return d.downloadUrl;
            }
            return d.backupUrl;
        }

        @Override
        public void onDownloadCancel(DownloadObject d) {
            LogUtils.debug(TAG, d.getDisplayName() + "，download cancel..");
            // Drops the 1 MiB buffer so it can be reclaimed; onPrepare allocates a fresh one.
            buffer = null;
            if (urlUpdateTask != null) {
                urlUpdateTask.cancel();
            }
        }

        @Override
        public void onDownloadEnd(DownloadObject d) {
            buffer = null;
            if (finished) {
                LogUtils.debug(TAG, d.getDisplayName() + ",download finish!");
                parentTask.notifyFinished();
            } else {
                LogUtils.debug(TAG, d.getDisplayName() + ",download error，errorCode:" + errorCode);
                parentTask.notifyError(errorCode, true);
            }
        }

        @Override
        public boolean onPrepare(DownloadObject d) {
            // Lowers the priority of the executor thread that runs this worker.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Fails early with an error code when the download directory has less room than one
            // buffer.
            if (StorageUtils.isSpaceLow(d.downloadFileDir, BUFFER_SIZE)) {//1m
                LogUtils.debug(TAG, "sdcard is full...");
                errorCode = "-1008";
                return false;
            }
            // Resolved here as well as in runDownload, because the retry count and a refreshed URL
            // can change the choice between attempts.
            downloadUrl = getRealUrl(d);
            if (!isRunning()) {
                return false;
            }
            // Allocated per attempt and released again in onDownloadCancel and onDownloadEnd.
            buffer = new byte[BUFFER_SIZE];
            return true;
        }

        @Override
        public void onDownloadFailed(DownloadObject d) {
            // Unlike onDownloadEnd, this passes false as the second argument to notifyError.
            parentTask.notifyError(errorCode, false);
        }

        @Override
        public boolean runDownload(DownloadObject object) {
            InputStream inputStream = null;
            String contentType = null;
            String eTag = null;
            String location = "";
            File file = null;
            int code = 0;
            Response response = null;
            FileOutputStream write = null;
            BufferedInputStream br = null;

            try {
                speedCalculator.clear();
                // Without an active network no request is made.
                if (NetworkUtils.getActiveNetworkInfo(context) == null) {
                    errorCode = "-1009";
                    return false;
                }
                // Blocks until any pending URL refresh ends, then picks the URL again, since the
                // refresh may have replaced downloadUrl.
                waitForUrlUpdate(object);
                downloadUrl = getRealUrl(object);
                if (TextUtils.isEmpty(downloadUrl)) {
                    errorCode = "-1002";
                    return false;
                }
                if (!isRunning()) {
                    return false;
                }
                file = new File(object.getSavePath());
                FileUtils.createFile(file);
                if (LogUtils.isDebug()) {
                    LogUtils.debug(TAG, object.getDisplayName() + ",download url:" + downloadUrl);
                    LogUtils.debug(TAG, object.getDisplayName() + ",save path:" + file);
                    LogUtils.debug(TAG, String.format(Locale.ENGLISH, "save file size=%d,completeSize=%d,progross=%f", object.fileSize
                            , object.getCompleteSize(), object.progress));
                }
                long savedFileSize = 0;
                // The file length on disk, not the stored completeSize, is the resume point.
                if (!file.exists()) {
                    savedFileSize = 0;
                } else {
                    savedFileSize = file.length();
                }
                long completeSize = object.getCompleteSize();
                LogUtils.debug(TAG, object.getDisplayName() + "savedFileSize:" + savedFileSize);
                LogUtils.debug(TAG, object.getDisplayName() + "CompleteSize:" + completeSize);
                // A nonempty file is discarded when no progress was recorded or when the record
                // claims more than the file holds. For example, a file of 500 bytes with
                // completeSize 700 restarts from 0, while completeSize 300 keeps the file and
                // resumes at byte 500.
                if ((completeSize <= 0 || completeSize > savedFileSize) && savedFileSize > 0) {
                    LogUtils.debug(TAG, object.getDisplayName() + "clear old file!!!!");
                    FileUtils.deleteFile(file);
                    FileUtils.createFile(file);
                    if (!file.exists()) {
                        savedFileSize = 0;
                    } else {
                        savedFileSize = file.length();
                    }
                }
                Request.Builder builder = new Request.Builder().url(downloadUrl);
                // Asks only for the bytes after those already on disk, for example "bytes=500-"
                // for a 500-byte file.
                builder.addHeader("Range", String.format(Locale.ENGLISH, "bytes=%d-", savedFileSize < 0 ? 0 : savedFileSize));
                builder.addHeader("Connection", "Keep-Alive");
                builder.addHeader("User-Agent", StringUtils.sanitize(AppUtils.getUserAgent()));
                // Tags the call with the download id, so the HTTP client can find this call by
                // that tag.
                builder.tag(object.getId());
                // FORCE_NETWORK makes OkHttp skip its response cache, so each attempt reaches the
                // server.
                builder.cacheControl(CacheControl.FORCE_NETWORK);
                Request request = builder.get().build();
                response = DownloadApp.getInstance().getHttpClient().newCall(request).execute();
                if (response == null) {
                    LogUtils.error(TAG, object.getDisplayName() + "http return null response!");
                    errorCode = "-1003";
                    return false;
                }

                if (!isRunning()) {
                    LogUtils.debug(TAG, object.getDisplayName() + "is cancled!");
                    return false;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    LogUtils.debug(TAG, object.getDisplayName() + "responseBody=null");
                    errorCode = "-1006";
                    return false;
                }
                inputStream = responseBody.byteStream();
                if (inputStream == null) {
                    LogUtils.debug(TAG, object.getDisplayName() + ",服务器响应没有内容，InputStream == null");
                    errorCode = "-1004";
                    return false;
                }
                code = response.code();
                contentType = response.header("Content-Type");
                // For a redirected request, the Location header of the previous response is kept
                // to help resolve the file type later.
                if (response.priorResponse() != null) {
                    location = response.priorResponse().header("Location");
                }
                eTag = response.header("Etag");
                if (LogUtils.isDebug()) {
                    LogUtils.debug(TAG, "+++++++++++debug++++++++++++++++++++++++start");
                    String Content_Disposition = response.header("Content-Disposition");
                    LogUtils.debug(TAG, object.getDisplayName() + ",save path=:" + file.getAbsolutePath());
                    LogUtils.debug(TAG, object.getDisplayName() + "current download url=:" + downloadUrl);
                    LogUtils.debug(TAG, object.getDisplayName() + ",server return status code=:" + code);
                    LogUtils.debug(TAG, object.getDisplayName() + ",server return Content-Type=:" + contentType);
                    LogUtils.debug(TAG, object.getDisplayName() + ",server return Content-Disposition=:" + Content_Disposition);
                    LogUtils.debug(TAG, object.getDisplayName() + ",server return location=:" + location);
                    LogUtils.debug(TAG, object.getDisplayName() + ",server return Etag=:" + eTag);
                    LogUtils.debug(TAG, "++++++++++++debug+++++++++++++++++++++++end");
                }

                boolean ok200 = code == 200;// HttpURLConnection.HTTP_OK == code
                // A 206 Partial Content means the server honoured the Range header and the body
                // continues the existing file.
                boolean ok206 = code == 206 && savedFileSize >= 0;
                long contentLength = responseBody.contentLength();
                // When the controller decides the response means a stale URL, a refresh is started
                // and the attempt fails; the next attempt's waitForUrlUpdate then waits for the
                // new URL.
                if (DownloadController.needUpdateUrl(object, code, contentType, contentLength)) {
                    LogUtils.debug(TAG, "=====update path for:" + object.webUrl);
                    urlUpdating = true;
                    urlLatch = new CountDownLatch(1);
                    urlUpdateTask = DownloadController.updateUrl(object, this);
                    object.speed = 0;
                    parentTask.notifyProgress(-1);
                    return false;
                } else if (!ok200 && !ok206 && code != 416) {
                    errorCode = "-1006";
                    this.finished = false;
                    object.speed = 0;
                    parentTask.notifyProgress(-1);
                    return false;
                }

                // Responses that are neither media nor binary, such as an error page, are rejected
                // before anything is written.
                if (!FileTypeUtils.isMediaType(contentType) && !FileTypeUtils.isBinaryType(contentType)) {
                    errorCode = "-1005";
                    this.finished = false;
                    object.speed = 0;
                    parentTask.notifyProgress(-1);
                    return false;
                }
                // Only a 206, or a 200 for a download starting at byte 0, reaches the writing loop.
                // When contentLength is unknown (0 or less), the download counts as done only if
                // the file already holds at least fileSize bytes.
                if (code != 416 && (ok206 || (ok200 && savedFileSize == 0))) {
                    LogUtils.debug(TAG, object.getDisplayName() + "，ContentLength =" + contentLength);
                    if (contentLength <= 0) {
                        final long savedFileSize1 = object.fileSize;
                        if (savedFileSize1 > 0 && savedFileSize >= savedFileSize1) {
                            LogUtils.debug(TAG, object.getDisplayName() + "，file download finish1" + " =" + contentLength);
                            resolveFileType(object, contentType, location, file);
                            renameByFileType(object);
                            this.finished = true;
                            return true;
                        } else {
                            LogUtils.debug(TAG, object.getDisplayName() + "content length error" + ":" + "return error");
                            errorCode = "-1005";
                            this.finished = false;
                            return false;
                        }
                    }
                    // The full size is the bytes already on disk plus the remaining length. For
                    // example, 1,000,000 saved plus 4,000,000 returned gives a fileSize of
                    // 5,000,000, and the ETag is stored with it.
                    long totalFileSize = savedFileSize + contentLength;
                    if (totalFileSize > 0 && totalFileSize != object.fileSize) {
                        LogUtils.debug(TAG, object.getDisplayName() + "," + "total size:" + totalFileSize);
                        object.fileSize = totalFileSize;
                        object.etag = eTag;
                        resolveFileType(object, contentType, location, file);
                        parentTask.notifyProgress(-1);
                    }
                } else {
                    // A 416 counts as success only when the file already holds at least fileSize
                    // bytes.
                    if (code == 416 && finishIfComplete(object, file, response, contentType, location)) {
                        return true;
                    }
                    // delete file,ready for new download
                    if (file.exists()) {
                        file.delete();
                        file.createNewFile();
                        object.setCompleteSize(0);
                        object.speed = 0;
                        parentTask.notifyProgress(-1);
                    }
                    return false;
                }

                try {
                    br = new BufferedInputStream(inputStream);
                    // Opens in append mode, so new bytes follow the resumed part of the file.
                    write = new FileOutputStream(file, true);
                    long currentSize = savedFileSize;
                    int current = 0;
                    long onProgressTime = 0l;
                    while (true) {
                        // Checked before each read so a cancel stops the loop within one read.
                        if (!isRunning()) {
                            LogUtils.debug(TAG, object.getDisplayName() + " Is Cancelled2");
                            return false;
                        }
                        int rbc = br.read(buffer, current, buffer.length - current);
                        if (rbc == -1) {
                            break;
                        }
                        currentSize += rbc;
                        current += rbc;
                        // Bytes accumulate until the whole 1 MiB buffer is full. For example, 64
                        // KiB reads fill it after 16 reads, and only then is it written and
                        // completeSize and speed updated.
                        if (current < buffer.length) {
                            continue;
                        }
                        write.write(buffer, 0, buffer.length);
                        current = 0;
                        object.setCompleteSize(currentSize);
                        object.speed = speedCalculator.calculate(currentSize);
                        long cur = System.currentTimeMillis();
                        // Progress is reported at most once every 2000 milliseconds, however many
                        // buffers are written in between.
                        if (cur - onProgressTime >= 2000) {
                            parentTask.notifyProgress(-1);
                            if (LogUtils.isDebug()) {
                                LogUtils.debug(TAG, object.getDisplayName() + ",downloaded size:" + currentSize + ", " + DownloadUtil.getPercent(currentSize, object.fileSize) + "%," +
                                        "speed" + "=" + object.speed + "B/s");
                            }
                            onProgressTime = cur;
                        }
                    }
                    // Writes the partly filled last buffer after end of stream. completeSize is
                    // not updated for these bytes; finishIfComplete sets it to fileSize when the
                    // file is long enough.
                    if (current > 0) {
                        write.write(buffer, 0, current);
                    }
                    closeQuietly(br);
                    closeQuietly(inputStream);
                    // Syncs the file to storage before the length check in finishIfComplete.
                    FileDescriptor fd = write.getFD();
                    if (fd != null) {
                        fd.sync();
                    }
                    closeQuietly(write);
                    if (finishIfComplete(object, file, response, contentType, location)) {
                        return true;
                    }
                    return false;
                } catch (IOException e) {
                    LogUtils.debug(TAG, "download error:" + errorCode + ":" + e.getMessage());
                    // A read or write error after all bytes arrived still counts as a finished
                    // download.
                    if (finishIfComplete(object, file, response, contentType, location)) {
                        LogUtils.debug(TAG, "ingore exception:file is finished!!");
                        return true;
                    }
                    // For low space or unavailable storage, the method returns true with finished
                    // still false, so onDownloadEnd reports the stored error code through
                    // notifyError. Any other IOException returns false.
                    if (StorageUtils.isSpaceLow(object.downloadFileDir, BUFFER_SIZE)) {//1m
                        LogUtils.debug(TAG, "sdcard is full..");
                        errorCode = "-1008";
                        object.speed = 0;
                        this.finished = false;
                    } else if (!StorageUtils.isAvailable(object.downloadFileDir)) {
                        LogUtils.debug(TAG, "io exception!");
                        errorCode = "-1007";
                        this.finished = false;
                        object.speed = 0;
                    } else {
                        return false;
                    }
                    return true;
                } finally {
                    // Closes the streams again on every exit path, including the early returns
                    // inside the loop.
                    closeQuietly(br);
                    closeQuietly(inputStream);
                    closeQuietly(write);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "e=" + e);
                // Any other failure sets the no-network code only when connectivity is gone;
                // otherwise errorCode keeps its earlier value.
                if (NetworkUtils.getActiveNetworkInfo(DownloadApp.getContext()) == null) {
                    errorCode = "-1009";
                }
                return false;
            } finally {
                try {
                    // The response body is closed on every exit from runDownload.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                } catch (RuntimeException e) {
                }
            }
        }

        /**
         * Set by startWorker right after submitting the worker; cancel uses it to interrupt the
         * executor thread.
         */
        public void setFuture(Future future) {
            this.future = future;
        }
    }
}
