package com.mirovex.event;

/**
 * The storage permission is needed; onGranted carries on with what needed it.
 */
public class StoragePermissionEvent {
    public final Runnable onGranted;

    public StoragePermissionEvent(Runnable onGranted) {
        this.onGranted = onGranted;
    }
}
