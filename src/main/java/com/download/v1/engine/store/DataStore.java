/*
 * Keeps a downloader's objects in a map under the key each subclass derives with getKey, in the
 * order they were first added. Every read and write is synchronized on the store, so worker and UI
 * threads can share one instance.
 */
package com.download.v1.engine.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks of a downloader by key, in the order they were added.
 */
public abstract class DataStore<T> {
    private final Map<String, T> items = new LinkedHashMap<>();

    public abstract String getKey(T t);

    public abstract String getTypeName();

    public synchronized T findById(String id) {
        // A null id returns null without touching the map.
        return id == null ? null : items.get(id);
    }

    public synchronized void put(T t) {
        // An object whose key is already present replaces the old one and keeps the old position
        // in the order.
        items.put(getKey(t), t);
    }

    public synchronized T remove(String id) {
        return items.remove(id);
    }

    public synchronized List<T> getAll() {
        // Returns a copy, so callers can iterate it while other threads put or remove.
        return new ArrayList<>(items.values());
    }

    public synchronized void clear() {
        items.clear();
    }
}
