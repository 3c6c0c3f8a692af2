/*
 * Opens briefly from a notification deep link, passes its payload to the shared PushClient, then
 * closes. Both onCreate and onNewIntent send the intent to one handler, so a reused instance still
 * forwards a new link. onResume always finishes, so nothing stays on screen even when the link is
 * rejected.
 */
package com.lanveto.push.hwpush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanveto.push.IMessage;
import com.lanveto.push.PushClient;

public class DispatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    private void handleIntent(Intent intent) {
        Uri acifDetail = intent.getData();
        if (acifDetail != null) {
            String scheme = acifDetail.getScheme();
            String authority = acifDetail.getAuthority();
            String path = acifDetail.getPath();
            if(TextUtils.equals("youguopush", scheme)&&TextUtils.equals(getPackageName(), authority)) {
                if(path!=null&&path.startsWith("/notify_detail")){
                    String explainBase = acifDetail.getQueryParameter("data");
                    IMessage<String> message = new HwMessage();
                    // Flags the message for an immediate jump, the same way a Xiaomi notification
                    // click does.
                    message.setNowJump(true);
                    try {
                        message.setMessage(explainBase);
                        PushClient.shared().onReceiverMsg(this, message);
                        this.finish();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
