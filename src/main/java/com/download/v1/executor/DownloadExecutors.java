package com.download.v1.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads the download workers run on.
 */
public class DownloadExecutors {
    public static final ExecutorService downloadExecutor = Executors.newCachedThreadPool();
}
