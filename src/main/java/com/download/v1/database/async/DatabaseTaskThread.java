/*
 * Runs DatabaseTask objects one at a time on a single worker thread and passes their results to
 * the main thread. post and postDelayed queue tasks under the queue lock and wake run. After each
 * execute, run posts MSG_DELIVER to a main-looper handler, which calls deliverResult. postDelayed
 * also schedules MSG_CANCEL after the delay: if the task finishes first that message is removed,
 * otherwise cancel reports CANCELLED and the later delivery finds no listener.
 */
package com.download.v1.database.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class DatabaseTaskThread extends Thread {
    private static final int MSG_DELIVER = 1, MSG_CANCEL = 2;

    private Queue<DatabaseTask> taskQueue = new LinkedList<>();

    private MainHandler handler;
    private volatile boolean stopped;

    public DatabaseTaskThread() {
        stopped = false;
        handler = new MainHandler(this);
    }

    public void post(DatabaseTask task) {
        synchronized (taskQueue) {
            taskQueue.offer(task);
            taskQueue.notify();
        }
    }

    public void postDelayed(DatabaseTask task, int delay) {
        synchronized (taskQueue) {
            taskQueue.offer(task);
            taskQueue.notify();

            if (handler != null) {
                Message msg = handler.obtainMessage(MSG_CANCEL, task);
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELIVER:
                DatabaseTask task = (DatabaseTask) msg.obj;
                task.deliverResult();
                break;
            case MSG_CANCEL:
                task = (DatabaseTask) msg.obj;
                task.cancel();
                break;
        }
    }

    public void stopThread() {
        if (isAlive()) {
            // Thread.stop is unsupported on Android; the flag ends the loop once the waiting
            // thread is woken.
            synchronized (taskQueue) {
                stopped = true;
                taskQueue.notify();
            }
        }
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                DatabaseTask task;
                synchronized (taskQueue) {
                    if (taskQueue.isEmpty()) {
                        // After a wake-up the loop starts over to re-check stopped and the queue,
                        // so a stop request and a spurious wake-up are both handled the same way.
                        taskQueue.wait();
                        continue;
                    }
                    task = taskQueue.poll();
                }

                // execute runs outside the lock, so other threads can still post tasks while a
                // task is working.
                task.execute();
                if (handler != null) {
                    // Drops this task's pending timeout before delivery. If the timeout already
                    // ran, it has cleared the listener, and deliverResult does nothing.
                    handler.removeMessages(MSG_CANCEL, task);
                    Message msg = handler.obtainMessage(MSG_DELIVER, task);
                    msg.sendToTarget();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static class MainHandler extends Handler {
        WeakReference<DatabaseTaskThread> threadRef;

        MainHandler(DatabaseTaskThread thread) {
            super(Looper.getMainLooper());
            // Holds the thread weakly so queued messages do not keep it reachable. Messages that
            // arrive after the thread is collected are dropped.
            threadRef = new WeakReference<>(thread);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DatabaseTaskThread thread = threadRef.get();
            if (thread == null) {
                return;
            }

            thread.dispatchMessage(msg);
        }
    }
}
