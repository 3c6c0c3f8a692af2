package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * Stand-in for Xiaomi MiPush's MiPushClient: the app's commands to the SDK. There is no MiPush
 * server here: an alias is taken as set, and the "set-alias" result (code 0) comes back as a
 * broadcast to the app's PushMessageReceiver, as the SDK answers commands.
 */
public final class MiPushClient {

    public static final String COMMAND_SET_ALIAS = "set-alias";

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_COMMAND_RESULT);
        intent.putExtra(PushMessageReceiver.EXTRA_PAYLOAD,
                new MiPushCommandMessage(COMMAND_SET_ALIAS, Collections.singletonList(alias), 0L));
        context.sendBroadcast(intent);
    }

    /** The stand-in posts no notifications of its own, so it has none to clear. */
    public static void clearNotification(Context context, int notifyId) {
    }
}
