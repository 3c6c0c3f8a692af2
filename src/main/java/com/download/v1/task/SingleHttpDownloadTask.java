/*
 * Downloads a playlist-based video by fetching its playlist, downloading each listed segment over
 * HTTP with byte-range resume, and pointing a local copy of the playlist at the saved segments.
 * The outer task owns at most one HttpDownloadWorker at a time, submits it to
 * DownloadExecutors.downloadExecutor and keeps the returned Future so that cancel can interrupt
 * the running thread. Inside the worker, onPrepare builds segmentUrls and allocates buffer,
 * runDownload walks the list through downloadToFile, and the downloadFinished and errorCode fields
 * it leaves behind decide whether onDownloadEnd reports completion or an error. buffer is shared
 * by every segment and is released in onDownloadEnd and onDownloadCancel, so onPrepare must run
 * before any segment is read.
 */
package com.download.v1.task;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.download.v1.DownloadApp;
import com.download.v1.bean.DownloadObject;
import com.download.v1.engine.callback.TaskCallback;
import com.download.v1.engine.task.AbstractDownloadTask;
import com.download.v1.engine.task.worker.AbstractWorker;
import com.download.v1.database.DownloadDatabase;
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
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class SingleHttpDownloadTask extends AbstractDownloadTask<DownloadObject> {
    private static final String TAG = "SingleHttpDownloadTask";
    private Context context;
    /**
     * Null means no worker is running for this task; startWorker refuses to create a second one
     * while this is set.
     */
    private HttpDownloadWorker worker;
    private DownloadDatabase database;

    /**
     * Takes the retry limit from the DownloadObject itself and delegates to the four-argument
     * constructor.
     */
    public SingleHttpDownloadTask(Context context, DownloadObject object, DownloadDatabase database) {
        this(context, object, object.getMaxRetry(), database);

    }

    public SingleHttpDownloadTask(Context context, DownloadObject object, int maxRetry, DownloadDatabase database) {

        super(object, maxRetry);
        // A task always begins with a reported speed of 0, whatever value the object carried
        // before.
        object.speed = 0;
        this.context = context;
        this.database = database;
    }

    @Override
    public long getCompleteSize() {
        return getDownloadObject().getCompleteSize();
    }

    protected static String getUrl(DownloadObject object) {
        return object.downloadUrl;
    }

    @Override
    protected boolean onRealUrlChanged(String newSavePath, boolean stillResume) {
        ((DownloadObject) getDownloadObject()).downloadFileDir = newSavePath;
        worker = null;
        return true;
    }

    @Override
    protected boolean stopWorker() {
        if (worker != null) {
            worker.cancel();
            worker = null;
        }
        return true;
    }

    @Override
    protected boolean startWorker() {
        if (null != worker) {//already started
            return false;
        }
        worker = new HttpDownloadWorker(context, getDownloadObject(), this, database);
        Future future = DownloadExecutors.downloadExecutor.submit(worker);
        worker.setFuture(future);
        return true;
    }

    @Override
    protected boolean clearWorker() {
        worker = null;
        return true;
    }

    @Override
    protected boolean cancelWorker(boolean force) {
        if (null == worker) {
            return true;
        }
        try {
            worker.cancel();
            worker = null;
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Runs one download on an executor thread and also receives path-update results from
     * DownloadController and speed queries as a DownloadCallback.
     */
    protected static class HttpDownloadWorker extends AbstractWorker<DownloadObject> implements TaskCallback, DownloadController.ControllerListener, DownloadCallback {
        /**
         * 16384 bytes: the size of each write to disk and also the free-space threshold passed to
         * StorageUtils.isSpaceLow.
         */
        private static final int BUFFER_SIZE = 1024 * 16;
        /**
         * Attached as the OkHttp tag of every playlist request and used as a log prefix for
         * playlist and segment messages.
         */
        private static final String REQUEST_TAG = "requestM3U8Tag";
        private Context context;
        private DownloadObject downloadObject;
        private byte[] buffer;
        private String errorCode;
        private AbstractDownloadTask<DownloadObject> parentTask;
        /**
         * Copied from downloadUrl in onPrepare; it is the address of the first playlist requested.
         */
        private String m3u8Url;
        private static final String M3U8_SUFFIX = ".m3u8";
        /**
         * Filled in onPrepare, either from a playlist already on disk or by fetchSegmentList, and
         * iterated by runDownload; it stays null or empty when both sources fail.
         */
        private LinkedList<String> segmentUrls;
        // local copy of the playlist whose segment urls are replaced by local file paths
        private static final String COMPANY_TS = "company.ts";
        private DownloadDatabase database;
        /**
         * waitingForUpdate and updateLatch form a handshake: waitForPathUpdate blocks on the latch
         * while the flag is set, and onUpdateSucceeded, onUpdateFailed and cancel clear the flag
         * and count the latch down. After a release the field is set to null so a later release is
         * skipped.
         */
        private volatile boolean waitingForUpdate = false;
        /**
         * Handle of the running URL update, kept so cancel and onDownloadCancel can stop it.
         */
        private DownloadController.ControllerHandle pathUpdateTask;
        private CountDownLatch updateLatch = new CountDownLatch(1);
        private SpeedCalculator speedCalculator = new DefaultSpeedCalculator();
        /**
         * Set by runDownload and finishIfComplete and read by onDownloadEnd to choose between
         * notifyFinished and notifyError.
         */
        private boolean downloadFinished = false;
        private String savePath;
        /**
         * Set by setFuture just after the worker is submitted; cancel uses it to interrupt the
         * thread.
         */
        private Future workFuture;
        protected HttpDownloadWorker(Context context, DownloadObject downloadObject, AbstractDownloadTask<DownloadObject> parentTask, DownloadDatabase database) {
            super(4);
            this.context = context;
            this.downloadObject = downloadObject;
            this.parentTask = parentTask;
            this.database = database;
            waitingForUpdate = false;
            updateLatch = new CountDownLatch(1);
        }


        private void renameWithExtension(DownloadObject downloadObject) {

            if (TextUtils.equals("m3u8", downloadObject.fileType) ||
                    TextUtils.equals("video", downloadObject.fileType)
                    || TextUtils.equals(FileTypeUtils.FileType.UNKNOWN.suffix, downloadObject.fileType)) {
                return;
            }

            File sourceFile = new File(downloadObject.getFilePath());
            File targetFile = new File(downloadObject.getFilePath() + downloadObject.fileType);
            if (sourceFile.renameTo(targetFile)) {
                LogUtils.debug(TAG, "download succ rename filename to:" + targetFile);
                if (!TextUtils.isEmpty(downloadObject.customFileName)) {
                    downloadObject.customFileName += downloadObject.fileType;
                } else {
                    downloadObject.fileName += downloadObject.fileType;
                }
            }
        }

        private void detectFileType(DownloadObject object, String contentType, String location, File file) {
            // Acts only when no type is known yet: the Content-Type header is tried first, and
            // only if it maps to the unknown type are the file's leading bytes inspected. The
            // location argument is not consulted.
            if (TextUtils.isEmpty(object.fileType) || TextUtils.equals(FileTypeUtils.FileType.UNKNOWN.suffix, object.fileType)) {
                object.fileType = FileTypeUtils.fromContentType(contentType).getSuffix();
                LogUtils.debug(TAG, "get file type(by content type)=" + object.fileType);
                if (TextUtils.equals(object.fileType, FileTypeUtils.FileType.UNKNOWN.suffix)) {
                    object.fileType = FileTypeUtils.fromFileHeader(file.getAbsolutePath()).suffix;
                    LogUtils.debug(TAG, "get file type(by file header)=" + object.fileType);
                }
            }
        }

        /**
         * 下载网络视频到指定目录之中
         *
         * @param str           网络文件url
         * @param fileSaveName  文件保存路径
         */
        public boolean downloadToFile(String str, File fileSaveName, DownloadObject downloadObject) {
            // Each call measures speed for this segment alone, so earlier segments do not skew the
            // figure.
            speedCalculator.clear();
            // With no active network the request is not attempted and errorCode is set to "-1009".
            if (NetworkUtils.getActiveNetworkInfo(context) == null) {
                errorCode = "-1009";
                return false;
            }
            if (!isRunning()) {
                return false;
            }
            // The resume offset is the length of the file on disk, not the stored complete size,
            // which is only logged. For example, a 40000-byte .tmp file yields "bytes=40000-"; a
            // missing file yields "bytes=0-".
            FileUtils.prepareFile(fileSaveName);
            long downloadSize = 0;

            if (!fileSaveName.exists()) {
                downloadSize = 0;
            } else {
                downloadSize = fileSaveName.length();
            }
            long downloadSize2 = downloadObject.getCompleteSize();

            LogUtils.debug(TAG, downloadObject.getName() + "downloadSize:" + downloadSize);
            LogUtils.debug(TAG, downloadObject.getName() + "downloadSize2:" + downloadSize2);
            Request.Builder builder = new Request.Builder().url(str);
            builder.addHeader("Range", String.format(Locale.ENGLISH, "bytes=%d-", downloadSize < 0 ? 0 : downloadSize));
            builder.addHeader("Connection", "Keep-Alive");
            builder.addHeader("User-Agent", AppUtils.getUserAgent());
            // The download id is attached as the request tag; FORCE_NETWORK below makes OkHttp
            // skip its cache, so range responses always come from the server.
            builder.tag(downloadObject.getId());
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            Request request = builder.get().build();
            Call c = DownloadApp.getInstance().getHttpClient().newCall(request);
            Response response = null;
            try {
                // 发起请求，等待相应
                response = c.execute();
                if (response == null) {
                    LogUtils.error(TAG, downloadObject.getName() + "http return null response!");
                    errorCode = "-1003";
                    return false;
                }
                //客户端已被取消
                if (!isRunning()) {
                    LogUtils.debug(TAG, downloadObject.getName() + "is cancled!");
                    return false;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    LogUtils.debug(TAG, downloadObject.getName() + "responseBody=null");
                    errorCode = "-1006";
                    return false;
                }
                InputStream is = responseBody.byteStream();
                if (is == null) {
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "服务器响应没有内容，InputStream == null");
                    errorCode = "-1004";
                    return false;
                }
                int code = response.code();
                String contentType = response.header("Content-Type");
                String location = "";
                // When redirects were followed, the Location header of the previous response is
                // kept for the debug log and for detectFileType.
                if (response.priorResponse() != null) {
                    location = response.priorResponse().header("Location");
                }
                String eTag = response.header("Etag");
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.debug(TAG, "+++++++++++debug++++++++++++++++++++++++start");
                    String contentDisposition = response.header("Content-Disposition");
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "save path=:" + fileSaveName.getAbsolutePath());
                    LogUtils.debug(TAG, downloadObject.getName() + "current download url=:" + str);
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "server return status code=:" + code);
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "server return Content-Type=:" + contentType);
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "server return Content-Disposition=:" + contentDisposition);
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "server return location=:" + location);
                    LogUtils.debug(TAG, downloadObject.getName() + "," + "server return Etag=:" + eTag);
                    LogUtils.debug(TAG, "++++++++++++debug+++++++++++++++++++++++end");
                }
                // Only 200, 206 and 416 continue; any other status sets errorCode "-1006", zeroes
                // speed, publishes progress and fails this segment.
                boolean isOK = code == HttpURLConnection.HTTP_OK;
                boolean isRangeRequestSuccess = code == HttpURLConnection.HTTP_PARTIAL && downloadSize >= 0;
                long contentLength = responseBody.contentLength();
                if (!isOK && !isRangeRequestSuccess && code != 416) {
                    //发送异常
                    errorCode = "-1006";
                    downloadFinished = false;
                    downloadObject.speed = 0;
                    parentTask.notifyProgress(-1);
                    return false;
                }

                // A 206 appends to the file and a 200 rewrites it from the start. A 416 falls through to the reset below.
                if (code != 416 && (isRangeRequestSuccess || isOK)) {
                    // A 200 means the server ignored the Range header and is sending the whole
                    // body, so the byte count restarts at 0 and the file is overwritten below.
                    if (isOK) {
                        downloadSize = 0;
                    }
                    LogUtils.debug(TAG, downloadObject.getName() + "，" + "ContentLength =" + contentLength);
                    //文件大小等于0, 文件可能已经下载完成
                    if (contentLength > 0) {
                        // The total is the bytes still to come plus the bytes already on disk. For
                        // example, 40000 bytes on disk and a Content-Length of 60000 give
                        // fileSize 100000. Progress is announced only when the value changes.
                        long totalSize = contentLength + downloadSize;
                        if (totalSize > 0 && totalSize != downloadObject.fileSize) {
                            LogUtils.debug(TAG, downloadObject.getName() + "," + "total size:" + totalSize);
                            downloadObject.fileSize = totalSize;
                            downloadObject.etag = eTag;
                            detectFileType(downloadObject, contentType, location, fileSaveName);
                            parentTask.notifyProgress(-1);
                        }
                    } else {
                        //文件已经下载完成
                        if (downloadObject.fileSize > 0 && downloadSize >= downloadObject.fileSize) {
                            LogUtils.debug(TAG, downloadObject.getName() + "，" + "file download finish1 =" + contentLength);
                            detectFileType(downloadObject, contentType, location, fileSaveName);
                            renameWithExtension(downloadObject);
                            return true;
                        }
                        //文件大小有误,返回出错
                        else {
                            LogUtils.debug(TAG, downloadObject.getName() + "content length error:return error");
                            errorCode = "-1005";
                            downloadFinished = false;
                            return false;
                        }
                    }
                    IOException error = null;
                    //下载文件
                    BufferedInputStream inputStream = null;
                    FileOutputStream fos = null;
                    try {
                        inputStream = new BufferedInputStream(is);
                        // Append mode matches the Range start, so bytes already on disk are kept. A 200 overwrites them.
                        fos = new FileOutputStream(fileSaveName, !isOK);
                        // Starting at 0 makes the first full buffer publish progress at once.
                        long tLastUpdateTime = 0;//上次更新时间
                        int bufferReadSize = 0;//最新读取的buffer大小
                        boolean reachedEnd = false;
                        // Reads fill buffer until it holds exactly BUFFER_SIZE bytes before one
                        // write, since each read asks only for the room left. For example, reads
                        // of 10000 and then 6384 bytes produce one 16384-byte write. Complete size
                        // and speed are updated only on these full writes.
                        while (isRunning()) {
                            int readed = inputStream.read(buffer, bufferReadSize, BUFFER_SIZE - bufferReadSize);
                            if (readed == -1) {
                                reachedEnd = true;
                                break;
                            }
                            downloadSize += readed;
                            bufferReadSize += readed;
                            if (bufferReadSize >= BUFFER_SIZE) {
                                fos.write(buffer, 0, BUFFER_SIZE);
                                downloadObject.setCompleteSize(downloadSize);
                                long speed = speedCalculator.calculate(downloadSize);
                                downloadObject.speed = speed;
                                bufferReadSize = 0;
                                long currentTime = System.currentTimeMillis();
                                // Progress is published to the parent task at most once every 2000
                                // ms while bytes keep arriving.
                                if ((currentTime - tLastUpdateTime) >= 2000) {
                                    tLastUpdateTime = currentTime;
                                    parentTask.notifyProgress(-1);
                                    if (LogUtils.isDebugEnabled()) {
                                        LogUtils.debug(TAG, downloadObject.getName() + ",downloaded size:" + downloadSize + ", " + DownloadUtil.getPercent(downloadSize, downloadObject.fileSize) + "%,speed=" + downloadObject.speed + "B/s");
                                    }
                                }

                            }
                        }
                        // Leaving the loop without end of stream means isRunning turned false.
                        // Bytes still held in buffer are not written, and because the next Range
                        // starts at the file length they are requested again.
                        if (!reachedEnd) {
                            LogUtils.debug(TAG, downloadObject.getName() + " Is Cancelled2");
                            return false;
                        }
                        // The last partial buffer is written only after end of stream.
                        if (bufferReadSize > 0) {
                            fos.write(buffer, 0, bufferReadSize);
                        }
                        closeQuietly(inputStream);
                        closeQuietly(is);
                        // The descriptor is synced before the stream is closed so the segment's
                        // bytes reach storage before the caller renames the file.
                        FileDescriptor fd = fos.getFD();
                        if (fd != null) {
                            fd.sync();
                        }
                        closeQuietly(fos);
                        return true;
                    } catch (IOException e) {
                        error = e;
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(is);
                        closeQuietly(fos);
                    }
                    // After a read or write error the checks run in order: a file already at
                    // fileSize counts as finished, then low space gives "-1008", then an
                    // unavailable directory gives "-1007". If none applies, errorCode keeps
                    // whatever value it held before.
                    if (error != null) {
                        LogUtils.debug(TAG, "download error:" + errorCode + ":" + error.getMessage());
                        //检查是否已经下载完成
                        if (finishIfComplete(downloadObject, fileSaveName, response, contentType, location)) {
                            LogUtils.debug(TAG, "ingore exception:file is finished!!");
                            return true;
                        }
                        //检查sdcard是否已满
                        if (StorageUtils.isSpaceLow(downloadObject.downloadFileDir, BUFFER_SIZE)) {
                            LogUtils.debug(TAG, "sdcard is full..");
                            errorCode = "-1008";
                            downloadObject.speed = 0;
                            downloadFinished = false;
                            return false;
                        }
                        //检查sdcard目录是否存在
                        if (!StorageUtils.isAvailable(downloadObject.downloadFileDir)) {
                            LogUtils.debug(TAG, "io exception!");
                            errorCode = "-1007";
                            downloadFinished = false;
                            downloadObject.speed = 0;
                            return false;
                        }
                    }
                    return false;
                }

                // 416 (range larger than the file): reset the partial file
                if (fileSaveName.exists()) {
                    fileSaveName.delete();
                    fileSaveName.createNewFile();
                    downloadObject.setCompleteSize(0);
                    downloadObject.speed = 0;
                    parentTask.notifyProgress(-1);
                }
            } catch (IOException e) {
                // IOExceptions from execute, createNewFile or elsewhere in the request land here;
                // errorCode changes only when the network has gone, otherwise it keeps its earlier
                // value.
                LogUtils.error(TAG, "e=" + e);
                if (NetworkUtils.getActiveNetworkInfo(DownloadApp.getAppContext()) == null) {
                    errorCode = "-1009";
                }
            } finally {
                try {
                    // The body is closed on every path; a RuntimeException during close is ignored
                    // so it cannot replace the result.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                } catch (RuntimeException e) {

                }
            }

            return false;
        }

        private boolean finishIfComplete(DownloadObject object, File file, Response response, String contentType, String location) {
            // Compares the bytes on disk with fileSize; when fileSize is still 0 any file length
            // passes this test. On success the response body is closed before the object is marked
            // complete.
            if (file.length() >= object.fileSize) {
                try {

                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                } catch (RuntimeException e) {

                }
                LogUtils.debug(TAG, object.getName() + "，" + "file download finish1 ");
                // The downloaded size is clamped to fileSize. downloadFinished is set so that
                // onDownloadEnd reports completion instead of an error.
                object.setCompleteSize(object.fileSize);
                object.speed = 0;
                detectFileType(object, contentType, location, file);
                renameWithExtension(object);
                parentTask.notifyProgress(-1);
                downloadFinished = true;
                return true;
            }
            return false;
        }


        private static LinkedList<String> readPlaylist(String playlistFile) {
            // Keeps only lines starting with "http", so tag lines and relative entries are
            // dropped. Any exception is printed and the lines collected so far are returned; the
            // result is never null.
            LinkedList<String> urls = new LinkedList<String>();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(playlistFile));
                String str;
                while ((str = in.readLine()) != null) {
                    if (str.startsWith("http")) {
                        urls.add(str);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeQuietly(in);
            }
            return urls;

        }


        public static void closeQuietly(Closeable closeable) {
            // A null argument is ignored. If close throws, close is looked up among the methods
            // declared by the object's own class and invoked reflectively; every failure on that
            // path is swallowed.
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Throwable t) {
                try {
                    Method method = closeable.getClass().getDeclaredMethod("close");
                    method.setAccessible(true);
                    method.invoke(closeable);
                } catch (Throwable ex) {
                    // fail silently
                }
            }
        }

        private static boolean writeStreamToFile(InputStream inputStream, File file) {
            // Opens the file in append mode, so callers that want a fresh copy delete it first, as
            // downloadM3U8 does. Data is written in full 16384-byte chunks plus a final partial
            // chunk, and the result is true at end of stream and false after any exception.
            BufferedInputStream is = null;
            FileOutputStream os = null;
            try {
                is = new BufferedInputStream(inputStream);
                os = new FileOutputStream(file, true);
                byte[] data = new byte[BUFFER_SIZE];
                int bufferReadSize;
                while (true) {
                    bufferReadSize = 0;
                    while (true) {
                        int readed = is.read(data, bufferReadSize, BUFFER_SIZE - bufferReadSize);
                        if (readed == -1) {
                            if (bufferReadSize > 0) {
                                os.write(data, 0, bufferReadSize);
                            }
                            closeQuietly(is);
                            closeQuietly(inputStream);
                            os.getFD().sync();
                            closeQuietly(os);
                            os.flush();
                            return true;
                        }
                        bufferReadSize += readed;
                        if (bufferReadSize >= BUFFER_SIZE) {
                            os.write(data, 0, BUFFER_SIZE);
                            break;
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                closeQuietly(is);
                closeQuietly(os);
            }
        }

        private static String downloadM3U8(String url, String filePath) {
            // Returns a status string rather than throwing: "noError" on a saved file,
            // "unKnownError" on a write failure or IOException, and an error code for missing or
            // rejected responses. The Range header always asks for the whole file from byte 0.
            Request.Builder builder = new Request.Builder().url(url);
            builder.addHeader("Range", String.format(Locale.ENGLISH, "bytes=%d-", 0));
            builder.addHeader("Connection", "Keep-Alive");
            builder.addHeader("User-Agent", AppUtils.getUserAgent());
            builder.tag(REQUEST_TAG);
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            Request request = builder.get().build();
            Call c = DownloadApp.getInstance().getHttpClient().newCall(request);
            try {
                Response response = c.execute();
                if (response == null) {
                    LogUtils.error(TAG, REQUEST_TAG + " http return null response!");
                    return "-1003";
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    LogUtils.warn(TAG, REQUEST_TAG + " responseBody=null");
                    return "-1006";
                }
                InputStream is = responseBody.byteStream();
                if (is == null) {
                    LogUtils.warn(TAG, REQUEST_TAG + ", " + "服务器响应没有内容，InputStream == null");
                    return "-1004";
                }


                int code = response.code();
                String contentType = response.header("Content-Type");
                String location = "";
                if (response.priorResponse() != null) {
                    location = response.priorResponse().header("Location");
                }
                String eTag = response.header("Etag");
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.debug(TAG, "+++++++++++debug++++++++++++++++++++++++start");
                    String contentDisposition = response.header("Content-Disposition");
                    LogUtils.debug(TAG, REQUEST_TAG + "current download url=:" + url);
                    LogUtils.debug(TAG, REQUEST_TAG + "," + "server return status code=:" + code);
                    LogUtils.debug(TAG, REQUEST_TAG + "," + "server return Content-Type=:" + contentType);
                    LogUtils.debug(TAG, REQUEST_TAG + "," + "server return Content-Disposition=:" + contentDisposition);
                    LogUtils.debug(TAG, REQUEST_TAG + "," + "server return location=:" + location);
                    LogUtils.debug(TAG, REQUEST_TAG + "," + "server return Etag=:" + eTag);
                    LogUtils.debug(TAG, "++++++++++++debug+++++++++++++++++++++++end");
                }
                boolean isOK = code == HttpURLConnection.HTTP_OK;
                boolean isRangeRequestSuccess = code == HttpURLConnection.HTTP_PARTIAL;
                long contentLength = responseBody.contentLength();
                // A 416 is not rejected here; its body is saved like any other.
                if (!isOK && !isRangeRequestSuccess && code != 416) {
                    LogUtils.warn(TAG, REQUEST_TAG + "，Range error");
                    closeQuietly(responseBody);
                    return "-1006";
                }
                LogUtils.debug(TAG, REQUEST_TAG + "，" + "ContentLength = " + contentLength);

                File saveFile = new File(filePath);
                // An existing playlist is deleted so the append-mode write in writeStreamToFile
                // produces a fresh copy.
                if (saveFile.isFile() && saveFile.exists()) {
                    LogUtils.debug(TAG, REQUEST_TAG + "，" + "delete = " + saveFile.delete());
                }
                boolean saveResult = writeStreamToFile(is, saveFile);
                LogUtils.debug(TAG, REQUEST_TAG + "，" + "saveResult = " + saveResult);
                return saveResult ? "noError" : "unKnownError";
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "unKnownError";
        }

        private static LinkedList<String> fetchSegmentList(String url, String m3u8Path) {
            // Saves the playlist, then parses its URLs. When the first URL ends in ".m3u8" the
            // playlist points to another playlist, which is fetched into the same path, replacing
            // the first, and parsed in turn. Returns null when any download fails or the list is
            // empty.
            LogUtils.debugTagged(TAG, REQUEST_TAG, "url = " + url + "; filePath = " + m3u8Path);
            String error = downloadM3U8(url, m3u8Path);
            if (TextUtils.equals(error, "noError")) {
                LinkedList<String> urls = readPlaylist(m3u8Path);
                if (urls == null || urls.isEmpty()) {
                    return null;
                }
                if (LogUtils.isDebugEnabled()) {
                    for (String str : urls) {
                        LogUtils.debugTagged(TAG, REQUEST_TAG, "url = " + str);
                    }
                }
                // Only the first entry decides whether to descend; a list whose first entry is a
                // segment is returned unchanged.
                String str = urls.get(0);
                if (str.endsWith(M3U8_SUFFIX)) {
                    return fetchSegmentList(str, m3u8Path);
                } else {
                    return urls;
                }
            }
            return null;
        }

        @Override
        public boolean isActive() {
            return isRunning();
        }

        @Override
        public long getUpdateInterval(long remain) {
            return 10 * 1000;
        }

        @Override
        public SpeedCalculator getSpeedCalculator() {
            return speedCalculator;
        }


        @Override
        public void cancel() {
            super.cancel();
            if (workFuture != null) {
                workFuture.cancel(true);
            }
            waitingForUpdate = false;
            CountDownLatch latch = updateLatch;
            if (null != latch) {
                latch.countDown();
                updateLatch = null;
            }
            if (null != pathUpdateTask) {
                pathUpdateTask.cancel();
            }
        }

        private void waitForPathUpdate(DownloadObject object) {
            // Starts a URL update only when DownloadController says one is needed, then blocks
            // until a callback or cancel clears waitingForUpdate. An interrupt is logged and the
            // loop checks the flags again.
            if (DownloadController.needUpdateUrl(object, -1, null, 0)) {
                LogUtils.debug(TAG, "need update path for " + object.downloadUrl);
                //如果需要更新且嗅探有新地址则更新路径
                pathUpdateTask = DownloadController.updateUrl(object, this);
                waitingForUpdate = true;
                updateLatch = new CountDownLatch(1);
            }
            while (isRunning() && waitingForUpdate) {
                try {
                    LogUtils.debug(TAG, "wait for url update...");
                    CountDownLatch latch = updateLatch;
                    if (null != latch) {
                        latch.await();
                    }
                } catch (InterruptedException e) {
                    LogUtils.error(TAG, "e " + e);
                } finally {
                    LogUtils.debug(TAG, "end for url update.");
                }
            }
        }

        private void replaceInFile(String path, String target, String replacement) {
            // Reads the whole file as UTF-8 and replaces every occurrence of target, not only the
            // first.
            CharSequence originSequence = FileUtils.readFile(path, "utf-8");
            String newContent = originSequence.toString().replace(target, replacement);
            FileUtils.writeFile(path, newContent);
        }

        @Override
        public void onUpdateSucceeded(DownloadObject downloadObject) {
            LogUtils.debug(TAG, "=====update path success for:" + downloadObject.title);
            waitingForUpdate = false;
            if (isRunning() && null != downloadObject) {
                this.downloadObject.downloadUrl = downloadObject.downloadUrl;
                try {
                    resetForNewPath(this.downloadObject);
                } catch (IOException e) {

                }
            }
            CountDownLatch latch = updateLatch;
            if (null != latch) {
                latch.countDown();
                updateLatch = null;
            }
        }

        @Override
        public void onUpdateFailed(DownloadObject downloadObject) {
            waitingForUpdate = false;
            CountDownLatch latch = updateLatch;
            if (null != latch) {
                latch.countDown();
                updateLatch = null;
            }
        }


        @Override
        public DownloadObject getDownloadObject() {
            return downloadObject;
        }

        /**
         * 更换文件路径后，重置下载信息，重新下载
         *
         * @throws IOException
         */
        private void resetForNewPath(DownloadObject downloadObject) throws IOException {
            LogUtils.debug(TAG, "sniffer get new path:" + downloadObject.downloadUrl);
            File f = new File(downloadObject.getFilePath());
            FileUtils.deleteFile(f);
            FileUtils.prepareFile(f);
            //从缓存加载的未嗅探文件类型数据，如果下载地址更换，需要重新嗅探
            if (TextUtils.equals(downloadObject.fileType, "m3u8") &&
                    !TextUtils.isEmpty(downloadObject.downloadUrl)) {
                downloadObject.fileType = FileTypeUtils.FileType.UNKNOWN.suffix;
            }
            downloadObject.setCompleteSize(0);
            downloadObject.speed = 0;
            parentTask.notifyProgress(-1);
        }

        @Override
        public void onDownloadStart(DownloadObject downloadObject) {

        }

        @Override
        public void onDownloadCancel(DownloadObject downloadObject) {
            LogUtils.debug(TAG, downloadObject.getName() + "，" + "download cancel..");
            buffer = null;
            if (null != pathUpdateTask) {
                pathUpdateTask.cancel();
            }
        }

        @Override
        public void onDownloadEnd(DownloadObject downloadObject) {
            // The shared buffer is released first because no further reads follow the end of the
            // download.
            buffer = null;
            // Completion is reported only when downloadFinished is set. Every other
            // end is reported as an error carrying the last errorCode.
            if (downloadFinished) {
                LogUtils.debug(TAG, downloadObject.getName() + "," + "download finish!");
                parentTask.notifyFinished();
            } else {
                LogUtils.debug(TAG, downloadObject.getName() + "," + "download error，errorCode:" + errorCode);
                parentTask.notifyError(errorCode, true);
            }
        }

        @Override
        public boolean onPrepare(DownloadObject downloadObject) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            if (StorageUtils.isSpaceLow(downloadObject.downloadFileDir, BUFFER_SIZE)) {
                LogUtils.debug(TAG, "sdcard is full...");
                errorCode = "-1008";
                return false;
            }
            m3u8Url = getUrl(downloadObject);
            if (!isRunning()) {
                return false;
            }
            if (StringUtils.isEmpty(m3u8Url)) {
                errorCode = "-1002";
                return false;
            }
            buffer = new byte[BUFFER_SIZE];
            // The playlist sits beside the download with ".m3u8" appended, e.g. "/sdcard/d/video"
            // gives "/sdcard/d/video.m3u8".
            String m3u8Path = downloadObject.getFilePath() + M3U8_SUFFIX;
            File mp = new File(m3u8Path);
            if (mp.exists()) {
                segmentUrls = readPlaylist(m3u8Path);
            }
            if (null == segmentUrls || segmentUrls.isEmpty()) {
                FileUtils.prepareFile(mp);
                segmentUrls = fetchSegmentList(m3u8Url, m3u8Path);
            } else {
                LogUtils.debugTagged(TAG, REQUEST_TAG, "get m3u8 file from local");
                return true;
            }
            if (null != segmentUrls && !segmentUrls.isEmpty()) {
                LogUtils.debugTagged(TAG, REQUEST_TAG, "get m3u8 file from online");
                // The COMPANY_TS copy lives in the playlist's directory and is created only when
                // absent, so segment paths already written into it by earlier runs are kept.
                File f = new File(mp.getParent(), COMPANY_TS);
                if (!f.exists()) {
                    FileUtils.copyFile(mp.getPath(), f.getPath());
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onDownloadFailed(DownloadObject downloadObject) {
            parentTask.notifyError(errorCode, false);
        }

        @Override
        public boolean runDownload(DownloadObject downloadObject) {
            boolean ifAllSuccess = true;
            for (String url : segmentUrls) {
                if (!isRunning()) {
                    return false;
                }
                String fileSaveName = downloadObject.downloadFileDir + "/" + url.substring(url.lastIndexOf("/"));
                LogUtils.debugTagged(TAG, REQUEST_TAG, "str " + url + "; fileSaveName = " + fileSaveName);
                File file = new File(fileSaveName);
                if (file.exists()) {
                    LogUtils.debugTagged(TAG, REQUEST_TAG, "segment have download");
                    continue;
                }
                //下载文件到缓存路径
                File tmpFile = new File(fileSaveName + ".tmp");
                boolean result = downloadToFile(url, tmpFile, downloadObject);
                LogUtils.debugTagged(TAG, REQUEST_TAG, "result " + result);
                if (result) {
                    boolean reNameResult = tmpFile.renameTo(file);
                    LogUtils.debugTagged(TAG, REQUEST_TAG, "reNameResult " + reNameResult);
                    replaceInFile(downloadObject.downloadFileDir + "/" + COMPANY_TS, url, "file://" + file.getAbsolutePath());
                }
                if (!result) {
                    ifAllSuccess = false;
                }
            }
            // Cancellation returns earlier and leaves downloadFinished untouched; reaching here
            // records whether every segment succeeded.
            downloadFinished = ifAllSuccess;
            return ifAllSuccess;
        }

        public void setFuture(Future future) {
            // Called by startWorker right after submission; cancel uses this Future to interrupt
            // the executor thread.
            this.workFuture = future;
        }
    }

}
