/*
 * Base for work run on a DatabaseTaskThread. A subclass sets resultCode and result in
 * doInBackground, and the listener is told only once, through deliverResult or cancel, because
 * both clear it under the same lock.
 */
package com.download.v1.database.async;

/**
 * 异步任务执行类。
 * 结束之后，通过 {@link Callback#onResult}回调结果。
 */
public abstract class DatabaseTask {
	public interface Callback {
		int SUCCESS = 200;
		int CANCELLED = -1;

		void onResult(int resultCode, Object result);
	}

	private Callback listener;

	protected int resultCode;
	protected Object result;

	public DatabaseTask(Callback listener) {
		this.listener = listener;
	}

	protected abstract void doInBackground();

	public synchronized void deliverResult() {
		if (listener != null) {
			listener.onResult(resultCode, result);
			listener = null;
		}
	}

	public synchronized void cancel() {
		if (listener != null) {
			listener.onResult(Callback.CANCELLED, null);
			listener = null;
		}
	}

	public void execute() {
		doInBackground();
	}
}
