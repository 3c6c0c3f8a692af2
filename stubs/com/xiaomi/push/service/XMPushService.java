package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Xiaomi MiPush's XMPushService: the SDK's service that keeps the connection to the
 * MiPush server. There is no server here, so a start has nothing to keep up and the service stops.
 */
public class XMPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
