package com.mirovex.event;

/**
 * The storage permission is needed.
 */
public class StoragePermissionEvent {
}
