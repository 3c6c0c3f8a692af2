package com.mirovex.event;

/**
 * Posted when the app is opened again from another app (share and login entry activities).
 */
public class ApkPullUpEvent {
}
