/*
 * Fetches the HMS push token on a new background thread, so the caller's thread never waits on the
 * call. The app id is read from the AGConnect configuration. A non-empty token is reported to
 * PushClient with type code 3, the code HwMessage also uses.
 */
package com.lanveto.push.hwpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanveto.push.PushClient;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class GetTokenUtils {

    public static void requestHwToken(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);;
                    String appId = config.getString("client/app_id");

                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // An empty token is dropped without any report, and an ApiException is only
                    // logged, so the caller gets no signal in either case.
                    if (!TextUtils.isEmpty(token)) {
                        Log.e("getHwToken", token);
                        PushClient.shared().onRegisterSucc(3, token);
                    }
                } catch (ApiException e) {
                    Log.e("getHwToken", "get token failed, " + e);
                }
            }
        }.start();
    }
}
