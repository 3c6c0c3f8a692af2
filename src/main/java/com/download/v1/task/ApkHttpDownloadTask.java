/*
 * Downloads a file over HTTP into its save path, resuming from the bytes already on disk, and
 * renames it with an ".apk" suffix when it is complete. The task owns at most one DownloadWorker
 * at a time: startWorker submits it to the shared download executor and hands it the Future, and
 * stopWorker or cancelWorker cancel it and drop the reference. The worker reports back through the
 * task's notifyProgress, notifyFinished and notifyError. In the worker, onPrepare allocates the
 * buffer and runDownload does one attempt. onDownloadEnd then reads the completed flag and
 * errorCode that the attempt left behind.
 */
package com.download.v1.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.TextUtils;

import com.download.v1.DownloadApp;
import com.download.v1.bean.ApkDownloadObject;
import com.download.v1.bean.DownloadObject;
import com.download.v1.engine.callback.TaskCallback;
import com.download.v1.engine.task.AbstractDownloadTask;
import com.download.v1.engine.task.worker.AbstractWorker;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.executor.DownloadExecutors;
import com.download.v1.file.DownloadFileUtils;
import com.download.v1.speed.DefaultSpeedCalculator;
import com.download.v1.speed.DownloadCallback;
import com.download.v1.speed.SpeedCalculator;
import video.yixia.tv.lab.utils.AppUtils;
import com.download.v1.utils.DownloadController;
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

import okhttp3.Request;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class ApkHttpDownloadTask extends AbstractDownloadTask<DownloadObject> {
	private static final String TAG = "ApkHttpDownloadTask";

	static final int FLAG_MAX_RETRY = 4;
	/** buffer size. */
	private static final int BUFFER_SIZE = 1024 * 1024;
	/**
	 * Minimum gap between progress notifications during the copy loop, so listeners are told at
	 * most about once every two seconds.
	 */
	private static final int PROGRESS_INTERVAL_MS = 2000;
	private DownloadWorker worker;
	private Context context;

	/**
	 * Passed on to each worker this task creates.
	 */
	private DownloadDatabase database;

	
	/**
	 * Takes the retry limit from the download object itself.
	 */
	public ApkHttpDownloadTask(Context context, DownloadObject downloadObject,DownloadDatabase database) {
		this(context,downloadObject, downloadObject.getMaxRetry(),database);
	}

	public ApkHttpDownloadTask(Context context, DownloadObject downloadObject,
			int maxRetry,DownloadDatabase database) {
		super(downloadObject, maxRetry);
		// Speed is reset so a fresh task never shows the speed left over from an earlier run of
		// the same object.
		downloadObject.speed = 0;
		this.context = context;
		this.database = database;
	}
	
	@Override
	public long getCompleteSize() {
		return ((DownloadObject)getDownloadObject()).getCompleteSize();
	}

	@Override
	protected boolean stopWorker() {
		LogUtils.d(TAG, " onAbort  cancel");
		if (worker != null) {
			worker.cancel();
			worker = null;
		}
		return true;
	}

	@Override
	protected boolean onRealUrlChanged(String newUrl, boolean bySniff) {
		((DownloadObject)getDownloadObject()).realUrl = newUrl;

		worker = null;

		return true;
	}

	@Override
	protected boolean clearWorker() {
		worker = null;
		return true;
	}
	
	@Override
	protected boolean cancelWorker(boolean running) {
		if (worker == null)
			return  true;
		try {
			LogUtils.d(TAG, " onPause  cancel");
			worker.cancel();
			worker = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected boolean startWorker() {
		if (worker != null) {
			return false;
		}

		worker = new DownloadWorker(context,(DownloadObject) getDownloadObject(), this,database);
		Future future = (Future) DownloadExecutors.downloadExecutor.submit(worker);
		worker.setFuture(future);
		return true;
	}
	
	protected static class DownloadWorker extends
			AbstractWorker<DownloadObject> implements TaskCallback,DownloadController.ControllerListener
			,DownloadCallback {

		private volatile boolean stopped = false;
		private DownloadObject downloadObject;
		private AbstractDownloadTask<DownloadObject> listener;
		/**
		 * Replaced in the constructor; counted down and nulled by cancel and by both update
		 * callbacks, so it is released at most once.
		 */
		private CountDownLatch latch = new CountDownLatch(1);
		private DownloadController.ControllerHandle controllerHandle;
		private SpeedCalculator speedMeter = new DefaultSpeedCalculator();
		/**
		 * One buffer of BUFFER_SIZE bytes, allocated in onPrepare and dropped in onDownloadEnd and
		 * onDownloadCancel.
		 */
		private byte[] buffer;
		private Future future;
		private DownloadDatabase database;
		private Context context;
		private String sourceName;
		/**
		 * Set by the failing paths of onPrepare and runDownload, and passed to notifyError by
		 * onDownloadEnd and onDownloadFailed.
		 */
		private String errorCode;
		/** download url. */
		private String downloadUrl;

		/**
		 * Set only by the finishing paths; onDownloadEnd uses it to choose between notifyFinished
		 * and notifyError.
		 */
		private boolean completed = false;

		protected DownloadWorker(Context context,DownloadObject downloadObject,
				AbstractDownloadTask<DownloadObject> listener,
				DownloadDatabase database) {
			// Passes 1 to the AbstractWorker constructor for an ApkDownloadObject and 4 for any
			// other DownloadObject.
			super((downloadObject instanceof ApkDownloadObject) ? 1L : 4L);
			this.context = context;
			this.downloadObject = downloadObject;
			this.listener = listener;
			this.database = database;
			stopped = false;
			latch = new CountDownLatch(1);
		}
		
		/**
		 * Swallows every failure. If close throws, it looks up the close method declared on the
		 * object's own class, makes it accessible and calls it again; errors from that second try
		 * are ignored too.
		 */
		public static void closeQuietly(Closeable closeable) {
			try {
				if (closeable != null) {
					closeable.close();
				}
			} catch (Throwable e) {
				try {
					Method localMethod = closeable.getClass().getDeclaredMethod(
							"close", new Class[0]);
					localMethod.setAccessible(true);
					localMethod.invoke(closeable, new Object[0]);
				} catch (Throwable e2) {
				}
			}
		}
		
		/**
		 * Treats the download as done once the file on disk is at least fileSize bytes long. It
		 * closes the response body, pins completeSize to fileSize, zeroes the speed, stamps
		 * finishTime, renames the file and sets completed. It returns false and changes nothing
		 * when the file is shorter.
		 */
		private boolean finishIfComplete(DownloadObject downloadObject,File saveFileHandle,Response response,
				String contentType,String location) {
			if (saveFileHandle.length() >= downloadObject.fileSize) {
				try {
					if (response != null && response.body() != null) {
						response.body().close();
					}
				} catch (RuntimeException localThrowable) {
				}
				LogUtils.d(TAG, downloadObject.getName()
						+ "，file download finish1 ");
				downloadObject.setCompleteSize(downloadObject.fileSize);
				downloadObject.speed = 0;
				downloadObject.finishTime = System.currentTimeMillis();
				onFileSaved(downloadObject, contentType, location,
						saveFileHandle);

				renameToApk(downloadObject);

				listener.notifyProgress(-1);
				completed = true;
				return true;
			}
			return false;
		}

		/**
		 * Empties the save file and zeroes the progress, so the next attempt asks for the new URL
		 * from byte 0.
		 */
		private void resetFile(DownloadObject downloadObject) throws IOException {
			LogUtils.d(TAG, "sniffer get new path:"+downloadObject.downloadUrl);
			File filename = new File(downloadObject.getSavePath());

			FileUtils.deleteFile(filename);
			FileUtils.createFile(filename);

			downloadObject.setCompleteSize( 0);
			downloadObject.speed = 0;
			listener.notifyProgress(-1);
		}

		/**
		 * On a successful rename, ".apk" is appended to fileName. When aId starts with
		 * packageName, the package name is replaced by the one read from the archive at
		 * getSavePath, if it can be parsed. A failed rename is not reported and the later steps
		 * still run.
		 */
		private void renameToApk(DownloadObject d) {
			String fileName = d.getSavePath();
			File file = new File(fileName);
			File renamed = new File(d.getSavePath() + ".apk");
			if (file.renameTo(renamed)) {
				LogUtils.d(TAG, "download succ rename filename to:"+renamed);
				d.fileName = d.fileName+".apk";
			}
			if (d.aId.startsWith(d.packageName)) {
				PackageInfo pkg = CommonUtils.getApkPackageInfo(
						context.getPackageManager(), d.getSavePath());
				if (pkg != null)
					d.packageName = pkg.packageName;
			}
			DownloadFileUtils.handleDownloadedFile(d.getSavePath());
		}
	

		@Override
		public boolean isActive() {
			return isRunning();
		}

		@Override
		public void onStartUpdateUrl(DownloadObject d) {
			LogUtils.d(TAG, "onStartUpdateUrl");
		}

		@Override
		public boolean onPrepare(DownloadObject d) {
			// Runs on the executor thread, so lowering its priority keeps the download from
			// competing with foreground work.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

			// Requires at least 1048576 bytes (1 MiB) free in the download directory before any
			// network work; otherwise it fails with "-1008".
			if (StorageUtils.isSpaceLow(d.downloadFileDir,
					1048576L)) {
				LogUtils.d(TAG, "sdcard is full...");
				errorCode = "-1008";
				return false;
			}

			downloadUrl = getRealUrl(d);
			if (!isRunning()) {
				return false;
			}
			buffer = new byte[BUFFER_SIZE];
			return true;
		}

		@Override
		public SpeedCalculator getSpeedCalculator() {
			return speedMeter;
		}

		@Override
		public void cancel() {
			super.cancel();
			LogUtils.d(TAG, " cancel");
			if (future != null) {
				future.cancel(true);
			}
			stopped = false;
			if (latch != null) {
				latch.countDown();
				latch = null;
			}
			if (controllerHandle != null) {
				controllerHandle.cancel();
			}
		}
	
		@Override
		public void onDownloadCancel(DownloadObject d) {
			LogUtils.d(TAG, d.getName() + "，download cancel..");
			buffer = null;
			if (controllerHandle != null) {
				controllerHandle.cancel();
			}
		}

		@Override
		public void onUpdateSucceeded(DownloadObject d) {
			LogUtils.d(TAG, "onUpdateSucc:"+d.downloadUrl);
			stopped = false;
			// The new URL is applied only while the worker is still running and d is not null; a
			// failure to recreate the file is ignored. The latch is released in every case.
			if (!isRunning() || d == null)
				;
			else {
				downloadObject.downloadUrl = d.downloadUrl;
				try {
					resetFile(downloadObject);
				} catch (IOException e2) {
				}
			}
			if (latch != null) {
				latch.countDown();
				latch = null;
			}
		}

		@Override
		public void onUpdateFailed(DownloadObject d) {
			LogUtils.d(TAG, "onUpdateError");
			stopped = false;
			if (latch != null) {
				latch.countDown();
				latch = null;
			}

		}

		@Override
		public DownloadObject getDownloadObject() {
			return downloadObject;
		}
		
		@Override
		public void onDownloadEnd(DownloadObject d) {
			buffer = null;
			if (completed) {
				LogUtils.d(TAG, d.getName() + ",download finish!");
				listener.notifyFinished();
			} else {
				LogUtils.d(TAG, d.getName() + ",download error，errorCode:"+errorCode);
				listener.notifyError(errorCode,true);
			}
		}

		@Override
		public void onDownloadFailed(DownloadObject d) {
			listener.notifyError(errorCode,false);
		}

		/**
		 * Hook for subclasses that resolve the URL differently; here it returns the object's
		 * downloadUrl unchanged.
		 */
		protected String getRealUrl(DownloadObject d) {
			LogUtils.e(TAG, "getRealUrl getRetryCount : " + getRetryCount());
			return d.downloadUrl;
		}

		
		@Override
		public boolean runDownload(DownloadObject downloadObject) {
			File saveFileHandle;
			InputStream inputStream = null;
			Response response = null;
			FileOutputStream fileOutputStream = null;
			BufferedInputStream bis = null;
			ResponseBody responseBody = null;
			String contentType = null, location = null, eTag = null;
			int responseCode;

			try {
				speedMeter.clear();

				if (NetworkUtils.getActiveNetworkInfo(context) == null) {
					errorCode = "-1009";
					return false;
				}
				downloadUrl = getRealUrl(downloadObject);
				if (TextUtils.isEmpty(downloadUrl)) {
					errorCode = "-1002";
					return false;
				}

				if (!isRunning()) {
					return false;
				}


				saveFileHandle = new File(downloadObject.getSavePath());
				FileUtils.createFile(saveFileHandle);
				if (LogUtils.isDebug()) {
					LogUtils.d(TAG, downloadObject.getName() + ",download url:"
							+ downloadUrl);
					LogUtils.d(TAG, downloadObject.getName() + ",save path:"
							+ saveFileHandle);
					LogUtils.d(
							TAG,
							String.format(Locale.ENGLISH, "save file size=%d,"
									+ "completeSize=%d,progross=%f",
									downloadObject.fileSize, downloadObject.getCompleteSize(),
									downloadObject.progress));
				}

				long savedFileSize = 0;
				long completeSize = 0;
				if (!saveFileHandle.exists()) {
					savedFileSize = 0;
				} else {
					savedFileSize = saveFileHandle.length();
				}
				completeSize = downloadObject.getCompleteSize();

				LogUtils.d(TAG, downloadObject.getName() + "savedFileSize:"
						+ savedFileSize);
				LogUtils.d(TAG, downloadObject.getName() + "CompleteSize:"
						+ completeSize);
				// The stored progress must agree with the file. A file with bytes but no recorded
				// progress, or progress beyond the file length, cannot be trusted and is emptied.
				// Example: completeSize 5000 with a 3000-byte file gives a fresh empty file.
				if ((completeSize <= 0 || completeSize > savedFileSize)
						&& savedFileSize > 0) {
					LogUtils.d(TAG, downloadObject.getName()
							+ "clear old file!!!!");
					FileUtils.deleteFile(saveFileHandle);
					FileUtils.createFile(saveFileHandle);
					if (!saveFileHandle.exists()) {
						savedFileSize = 0;
					} else {
						savedFileSize = saveFileHandle.length();
					}
				}
				Request.Builder requestBuilder = new Request.Builder()
						.url(downloadUrl);
				// Resumes from the current file length. A 3000-byte file sends "bytes=3000-"; an
				// empty file sends "bytes=0-".
				requestBuilder.addHeader(
						"Range",
						String.format(Locale.ENGLISH,
								"bytes=%d-", savedFileSize >= 0 ? savedFileSize : 0));
				requestBuilder.addHeader("Connection", "Keep-Alive");
				requestBuilder.addHeader("User-Agent", StringUtils
						.sanitize(AppUtils.getUserAgent()));
				// Tags the call with the download id. FORCE_NETWORK stops a cached body from being
				// appended to the partial file.
				requestBuilder.tag(downloadObject.getId());
				requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
				Request request = requestBuilder.get().build();

				response = DownloadApp.getInstance().getHttpClient().newCall(
						request).execute();
				if (response == null) {
					LogUtils.e(TAG, downloadObject.getName()
							+ "http return null response!");
					errorCode = "-1003";
					return false;
				}

				if (!isRunning()) {
					LogUtils.d(TAG, downloadObject.getName() + "is cancled!");
					return false;
				}

				responseBody = response.body();
				if (responseBody == null) {
					LogUtils.d(TAG, downloadObject.getName()
							+ "responseBody=null");
					errorCode = "-1006";
					return false;
				}

				inputStream = responseBody.byteStream();

				if (null == inputStream) {
					LogUtils.d(TAG, downloadObject.getName()
							+ ",服务器响应没有内容，InputStream == null");
					errorCode = "-1004";
					return false;
				}

				responseCode = response.code();

				contentType = response.header("Content-Type");
				// The Location header is taken from the response before the last redirect; without
				// a redirect it is empty.
				if (response.priorResponse() != null) {
					location = response.priorResponse().header("Location");
				} else {
					location = "";
				}

				eTag = response.header("Etag");

				if (LogUtils.isDebug()) {
					LogUtils.d(TAG,
							"+++++++++++debug++++++++++++++++++++++++start");
					String contentDis = response
							.header("Content-Disposition");
					LogUtils.d(TAG, downloadObject.getName() + ",save path=:"
							+ saveFileHandle.getAbsolutePath());
					LogUtils.d(TAG, downloadObject.getName()
							+ "current download url=:" + downloadUrl);
					LogUtils
							.d(TAG, downloadObject.getName()
									+ ",server return status code=:"
									+ responseCode);
					LogUtils.d(TAG, downloadObject.getName()
							+ ",server return Content-Type=:" + contentType);
					LogUtils.d(TAG, downloadObject.getName()
							+ ",server return Content-Disposition=:"
							+ contentDis);
					LogUtils.d(TAG, downloadObject.getName()
							+ ",server return location=:" + location);
					LogUtils.d(TAG, downloadObject.getName()
							+ ",server return Etag=:" + eTag);
					LogUtils.d(TAG,
							"++++++++++++debug+++++++++++++++++++++++end");
				}
				// A 206 reply is always appended, whatever the file length. A 200 reply is
				// appended only when the file is empty, because a 200 carries the whole body from
				// byte 0.
				boolean partial = (responseCode == 206 && savedFileSize >= 0)
						|| (responseCode == 200 && savedFileSize == 0);
				long totalSize = responseBody.contentLength();
				if (responseCode == 200 || partial || responseCode == 416) {
					// A 200 reply to a non-empty file, or a 416 reply on an incomplete file,
					// cannot be appended to the partial file. The file is emptied and this
					// attempt returns false, so the next attempt requests from byte 0.
					if (responseCode == 416 || !partial) {
						// A 416 means the requested start is at or past the end. When the size is
						// known and the file already reaches it, the download is finished rather
						// than restarted.
						if (responseCode == 416 && downloadObject.fileSize > 0
								&& finishIfComplete(downloadObject, saveFileHandle,
										response, contentType, location)) {
							return true;
						}
						// No usable range response: restart from an empty file
						if (saveFileHandle.exists()) {
							saveFileHandle.delete();
							saveFileHandle.createNewFile();
							downloadObject.setCompleteSize( 0);
							downloadObject.speed = 0;
							listener.notifyProgress(-1);
						}
						return false;
					} else {
						LogUtils.d(TAG, downloadObject.getName()
								+ "，ContentLength =" + totalSize);
						// A body with no length is accepted only when the file already holds the
						// known full size. Otherwise it fails with "-1005".
						if (totalSize <= 0 && downloadObject.fileSize > 0
								&& savedFileSize >= downloadObject.fileSize) {
							LogUtils.d(TAG, downloadObject.getName()
									+ "，file download finish1 =" + totalSize);
							onFileSaved(downloadObject, contentType, location,
									saveFileHandle);
							renameToApk(downloadObject);
							completed = true;
							return true;
						}
						if (totalSize <= 0) {
							LogUtils.d(TAG, downloadObject.getName()
									+ "content length error:return error");
							errorCode = "-1005";
							completed = false;
							return false;
						}
						// The body length counts only the remaining bytes, so the full size is the
						// body plus what is already on disk. Example: 3000 bytes saved and a
						// 7000-byte body give 10000, which replaces fileSize if it differs.
						totalSize += savedFileSize;
						if (totalSize > 0 && totalSize != downloadObject.fileSize) {
							LogUtils.d(TAG, downloadObject.getName()
									+ ",total size:" + totalSize);
							downloadObject.fileSize = totalSize;

							downloadObject.etag = eTag;
							onFileSaved(downloadObject, contentType, location,
									saveFileHandle);
							listener.notifyProgress(-1);
						}

						long timeStamp = 0;
						try {
							// Opens the file in append mode, so new bytes land right after the
							// savedFileSize bytes that the Range header skipped.
							fileOutputStream = new FileOutputStream(
									saveFileHandle, true);
							bis = new BufferedInputStream(inputStream);
							int count;
							int len = 0;
							do {
								if (!isRunning()) {
									LogUtils.d(TAG, downloadObject.getName()
											+ " Is Cancelled2");
									return false;
								}
								// Reads into the unused tail of the buffer and writes only when
								// all BUFFER_SIZE bytes are full. Example: reads of 600000 and
								// 448576 bytes give one 1048576-byte write.
								count = bis.read(buffer, len, BUFFER_SIZE
										- len);
								if (count == -1) {
									break;
								}
								savedFileSize += (long) count;
								len += count;
								if (len >= BUFFER_SIZE) {
									fileOutputStream.write(buffer, 0,
											BUFFER_SIZE);
									len = 0;
									// Progress and speed change only after a full buffer is
									// written, so the reported size never exceeds what is on disk.
									// timeStamp starts at 0, so the first full buffer always
									// notifies.
									downloadObject.setCompleteSize(savedFileSize);
									downloadObject.speed = speedMeter
											.calculate(savedFileSize);
									long nowTimeStamp = System
											.currentTimeMillis();
									if (nowTimeStamp - timeStamp >= PROGRESS_INTERVAL_MS) {
										listener.notifyProgress(-1);
										if (LogUtils.isDebug()) {
											LogUtils.d(
													TAG,
													downloadObject.getName()
															+ ",downloaded size:"
															+ savedFileSize
															+ ", "
															+ DownloadUtil.getPercent(
																	savedFileSize,
																	downloadObject.fileSize)
															+ "%,speed="
															+ downloadObject.speed
															+ "B/s");
										}
										timeStamp = nowTimeStamp;
									}
								}
							} while (true);
							// Writes the partly filled last buffer, then syncs the descriptor so
							// the length checked by finishIfComplete matches the data stored.
							if (len > 0) {
								fileOutputStream.write(buffer, 0, len);
							}
							closeQuietly(bis);
							closeQuietly(inputStream);
							FileDescriptor fd = fileOutputStream.getFD();
							if (fd != null) {
								fd.sync();
							}
							closeQuietly(fileOutputStream);
							return finishIfComplete(downloadObject, saveFileHandle,
									response, contentType, location);
						} catch (IOException ioException) {
							LogUtils.d(TAG, "download error:" + errorCode
									+ ":" + ioException.getMessage());
							// An I/O error after the last byte was written still counts as success
							// if the file reaches fileSize.
							if (finishIfComplete(downloadObject, saveFileHandle,
									response, contentType, location)) {
								LogUtils.d(TAG,"ingore exception:file is finished!!");
								return true;
							}

							// Storage errors return true with completed false. The retry ends, and
							// onDownloadEnd reports "-1008" for low space or "-1007" for
							// unavailable storage.
							if (StorageUtils.isSpaceLow(
									downloadObject.downloadFileDir, 1048576L)) {
								LogUtils.d(TAG, "sdcard is full..");
								errorCode = "-1008";
								downloadObject.speed = 0;
								completed = false;
								return true;
							} else if (!StorageUtils.isAvailable(
									downloadObject.downloadFileDir)) {
								LogUtils.d(TAG, "io exception!");
								errorCode = "-1007";
								completed = false;
								downloadObject.speed = 0;
								return true;
							} else {
								// Any other I/O error returns false so that the attempt can be
								// retried.
								return false;
							}
						} finally {
							closeQuietly(bis);
							closeQuietly(inputStream);
							closeQuietly(fileOutputStream);
						}
					}
				} else {
					// Any status other than 200, 206 or 416 fails with "-1006" and refreshes
					// listeners with the zeroed speed.
					errorCode = "-1006";
					completed = false;
					downloadObject.speed = 0;
					listener.notifyProgress(-1);
					return false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e(TAG, "e=" + e);
				// The error code is changed only when the network is gone. Other exceptions keep
				// the code from earlier steps, which may be null.
				if (NetworkUtils.getActiveNetworkInfo(DownloadApp.getContext()) == null) {
					errorCode = "-1009";
				}
				return false;
			} finally {
				try {
					// Runs on every exit so the connection is released even when the body was
					// never read.
					if (response != null && response.body() != null) {
						response.body().close();
					}
				} catch (RuntimeException e) {
				}
			}
		}


		@Override
		public long getUpdateInterval(long localFlashInterval) {
			return 1000;
		}
		

		/**
		 * Called after the size is learned and when the file is finished, but it has no body, so
		 * these calls have no effect.
		 */
		private void onFileSaved(DownloadObject d, String mimeType,
				String refer, File saveFile) {
		}

		public void setFuture(Future future) {
			this.future = future;
		}


		
	}
}
