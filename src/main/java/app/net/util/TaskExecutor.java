/*
 * Process-wide pool of two fixed worker threads, created when getInstance first loads the holder
 * class; submit queues a Runnable and returns its Future, and extra tasks wait in the queue.
 */
package app.net.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    private static class InstanceHolder {
        static TaskExecutor instance =new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private ExecutorService executor;

    private TaskExecutor(){
        this.executor = Executors.newFixedThreadPool(2);
    }

    public Future<?> submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }
}
