/*
 * Receives HMS push callbacks and forwards them into PushClient. Each data message is wrapped as
 * an HwMessage and passed to onReceiverMsg. Each non-empty refreshed token, from either onNewToken
 * overload, is reported through onRegisterSucc with type code 3, matching GetTokenUtils. Send
 * results and token errors are only logged or passed to the superclass.
 */
package com.lanveto.push.hwpush;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanveto.push.IMessage;
import com.lanveto.push.L;
import com.lanveto.push.PushClient;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

import java.io.UnsupportedEncodingException;

public class HwHmsMessageService extends HmsMessageService {

    private static final String LOG_TAG = "PushDemoLog";
    private static final String ACTION_NAME = "com.huawei.codelabpush.action";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(LOG_TAG, "onMessageReceived is called");
        if (message == null) {
            Log.e(LOG_TAG, "Received message entity is null!");
            return;
        }

        Log.i(LOG_TAG, "get Data: " + message.getData());
        IMessage<String> msg = new HwMessage();
        try {
            // On Android the default charset is UTF-8, so this byte round trip leaves the text
            // unchanged. If it throws, the exception is printed and the message is dropped.
            msg.setMessage(new String(message.getData().getBytes(), "UTF-8"));
            PushClient.shared().onReceiverMsg(this, msg);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Push is switched on again after every non-null message, whether or not forwarding
        // succeeded; the outcome only reaches the log.
        HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.i(LOG_TAG, "turnOnPush Complete");
                } else {
                    Log.e(LOG_TAG, "turnOnPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.i(LOG_TAG, "onMessageSent called, Message id:" + msgId);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        Log.i(LOG_TAG, "received refresh token:" + token);
        if(!TextUtils.isEmpty(token)) {
            PushClient.shared().onRegisterSucc(3, token);
        }
    }

    /**
     * The single-argument overload does the same as the Bundle overload above, plus an extra
     * guarded log line.
     */
    @Override
    public void onNewToken(String token) {
        Log.i(LOG_TAG, "received refresh token:" + token);
        if(!TextUtils.isEmpty(token)) {
            if(L.isDebug()) {
                L.d(LOG_TAG, "获取token和belongId成功，token = " + token);
            }
            PushClient.shared().onRegisterSucc(3, token);
        }
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        Log.i(LOG_TAG, "onSendError called, message id:" + msgId + ", ErrCode:" + ((SendException)exception).getErrorCode() +
                ", description:" + exception.getMessage());
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
    }
}
