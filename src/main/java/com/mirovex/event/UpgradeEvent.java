package com.mirovex.event;

/**
 * An app upgrade was started from the upgrade dialog.
 */
public class UpgradeEvent {
}
