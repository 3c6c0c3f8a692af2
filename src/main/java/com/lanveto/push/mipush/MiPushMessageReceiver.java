/*
 * Receives Xiaomi push callbacks and forwards them into PushClient under type code 1. Pass-through
 * messages, notification arrivals and clicks are wrapped as MiMessage; onReceiverMsgBefore is
 * signalled first, and failures go to onReceiverErrMsg. A successful register reports the token,
 * binds the PushClient udid as alias and starts XMPushService, and failed alias binds are retried.
 * Arrivals are handled only on non-Xiaomi devices, where the receiver clears the shown
 * notification itself.
 */
package com.lanveto.push.mipush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanveto.push.IMessage;
import com.lanveto.push.L;
import com.lanveto.push.PushClient;
import com.lanveto.util.Unobfuscatable;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.push.service.XMPushService;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver implements Unobfuscatable {

    public static final String manufacture = Build.MANUFACTURER.toLowerCase();
    private static final String TAG = "MiPush";
    public boolean mDebug = L.isDebug();
    /**
     * Shared by all instances and never reset here, so at most 30 alias retries are issued for the
     * life of the process, not 30 per registration.
     */
    private static volatile int retrySetAliCount = 0;

    // 透传消息到达客户端时调用
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        if (mDebug) {
            L.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        }

        PushClient.shared().onReceiverMsgBefore(1, "");

        try {
            IMessage<MiPushMessage> msg = new MiMessage();
            msg.setMessage(message);
            PushClient.shared().onReceiverMsg(context, msg);
        } catch(Throwable t) {
            PushClient.shared().onReceiverErrMsg(1, t.toString());
        }
    }

    // 应用向服务器申请小米推送服务时的异步回调结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null instead of throwing. For register, the first argument is
        // the id passed to onRegisterSucc.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // A result code of 0 means success. On failure only onRegisterError is reported and no
            // alias is set.
            if (message.getResultCode() == 0L) {
                if (mDebug) {
                    L.e(TAG, "COMMAND_REGISTER is succ:" + cmdArg1);
                }
                PushClient.shared().onRegisterSucc(1, cmdArg1);

                MiPushClient.setAlias(context, PushClient.shared().getUdid(), null);
            } else {
                PushClient.shared().onRegisterError(1);
            }

            // Runs after every register result, success or failure.
            Intent intent = new Intent();
            intent.setClass(context, XMPushService.class);
            context.startService(intent);
        }
        // Each failed set-alias result triggers another setAlias with the same udid, whose result
        // returns here, so the retries form a loop bounded by retrySetAliCount.
        if ("set-alias".equals(command)) {
            if (message.getResultCode() != 0L) {
                if (retrySetAliCount < 30) {
                    retrySetAliCount++;
                    MiPushClient.setAlias(context, PushClient.shared().getUdid(), null);
                }
            }
        }
    }

    // 消息到达客户端时调用。
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (mDebug) {
            L.e(TAG, "onNotificationMessageArrived is called. " + message.toString());
        }

        // On Xiaomi devices this callback only logs, and the notification message reaches
        // PushClient only when the user clicks it.
        if (!isXiaoMI()) {
            PushClient.shared().onReceiverMsgBefore(1, "");

            // 非小米设备上清除已显示的通知
            try {
                String packageName = context.getPackageName();//所在包名
                NotificationManager nManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                L.e(TAG, " clear notify pkgName>>>: " + packageName);
                L.e(TAG, " clear notify id>>>: " + message.getNotifyId());

                // The id is packageName.hashCode() with its last decimal digit set to zero, plus
                // the notify id. For example, hash 1234567 and notify id 5 give 1234560 + 5 =
                // 1234565.
                nManager.cancel(
                        packageName.hashCode() / 10 * 10
                                + message.getNotifyId());
            } catch (Throwable e) {
                L.e(TAG, " clear notify err: " + e.toString());
            }

            if (message.getExtra() != null) {
                try {
                    IMessage<MiPushMessage> msg = new MiMessage();
                    msg.setMessage(message);
                    PushClient.shared().onReceiverMsg(context, msg);
                } catch (Throwable t) {
                    PushClient.shared().onReceiverErrMsg(1, t.toString());
                }
            } else {
                PushClient.shared().onReceiverErrMsg(1, "null msg");
            }

            MiPushClient.clearNotification(context, message.getNotifyId());
        }
    }

    // 用户点击了通知后调用。
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        if (mDebug) {
            L.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        }

        PushClient.shared().onReceiverMsgBefore(1, "");

        if (message.getExtra() != null) {
            try {
                IMessage<MiPushMessage> msg = new MiMessage();
                msg.setMessage(message);
                // Marks the message for immediate navigation, matching how DispatchActivity
                // handles HMS taps.
                msg.setNowJump(true);
                PushClient.shared().onReceiverMsg(context, msg);
            } catch (Throwable t) {
                PushClient.shared().onReceiverErrMsg(1, t.toString());
            }
        } else {
            PushClient.shared().onReceiverErrMsg(1, "null msg");
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (mDebug) {
            L.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    /**
     * Exact match against the lowercased manufacturer string; any other value counts as
     * non-Xiaomi.
     */
    public static boolean isXiaoMI() {
        return manufacture.equals("xiaomi");
    }
}
