package com.download.v1.engine;

import java.util.Comparator;

/**
 * Order in which queued tasks start.
 */
public interface TaskComparator<T> extends Comparator<T> {
}
