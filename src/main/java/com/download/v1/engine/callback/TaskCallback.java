package com.download.v1.engine.callback;

/**
 * Marks a worker that reports back to its task.
 */
public interface TaskCallback {
}
