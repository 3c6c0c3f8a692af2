/*
 * Runs a pre-check request. preCheck uses the current network type to choose a path: route the
 * request over a requested mobile network (PreCheckTask posted to the main thread, then
 * NetworkCallback), send it directly with no bound Network, or fail at once. sendPreCheck signs
 * and assembles the query parameters, adds device details and issues the request through one
 * shared PreCheckHttpClient. It reports code 1 with the response body, or code 2 on an empty
 * response or an Exception, and releases the SdkManager on those paths. The manager is a lazily
 * created process-wide singleton, and reportNoPassword posts a log payload through the same
 * client.
 */
package com.mobile.auth.precheck;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobile.auth.common.AuthLogger;
import com.mobile.auth.common.AuthUtils;
import com.mobile.auth.common.ParamJoiner;
import com.mobile.auth.common.SdkConstants;
import com.mobile.auth.common.SdkManager;
import com.mobile.auth.gatewayauth.ErrorReporter;
import com.mobile.auth.codec.ByteEncoder;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class PreCheckManager {
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile PreCheckManager instance;
    private PreCheckHttpClient httpClient;
    private Handler mainHandler;

    private PreCheckManager() {
        try {
            // PreCheckTask is posted to this main-looper handler, so mobile-network requests start
            // on the main thread.
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.httpClient = new PreCheckHttpClient();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    public static PreCheckManager getInstance() {
        try {
            // The unsynchronized test skips the lock once the instance exists. The second test
            // inside the lock stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized (PreCheckManager.class) {
                    if (instance == null) {
                        instance = new PreCheckManager();
                    }
                }
            }
            return instance;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
            return null;
        }
    }

    /**
     * Returns the signed request fields as a JSON string. It returns an empty string if any
     * Exception occurs while building them, and null for any other Throwable.
     */
    private String buildPreCheckParams(Context context, int operatorType, String phoneNumberDecrypt) {
        String preCheckParams = "";

        try {
            try {
                String pkgName = context.getPackageName();
                String pkgSign = AuthUtils.getPackageSign(context, context.getPackageName());
                if (pkgName == null) {
                    pkgName = "";
                }

                if (pkgSign == null) {
                    pkgSign = "";
                }

                String appID = SdkConstants.getClientId();
                String businessType;
                // Operator type 2 gets an empty business type, which adds nothing to the signature
                // source and leaves business_type out of the JSON. Any other value uses "1".
                if (operatorType != 2) {
                    businessType = "1";
                } else {
                    businessType = "";
                }

                // One millisecond timestamp string is used both in the signature and in the
                // timeStamp field, so the two always match.
                String timestamp = "" + System.currentTimeMillis();
                // The device fingerprint is encoded with ByteEncoder, and that encoded form is
                // both signed and sent as fp.
                String fingerprint = ByteEncoder.encode(AuthUtils.getDeviceFingerprint(context).getBytes());
                // The caller's key is transformed by AuthUtils.buildKey and then URL-decoded. The
                // decoded value is what gets signed and what is placed under key.
                phoneNumberDecrypt = URLDecoder.decode(AuthUtils.buildKey(phoneNumberDecrypt), "utf-8");
                // The signature source joins, with no separators, the business type, client id,
                // fixed client type, format, fingerprint, key, package name, package signature,
                // timestamp, version and a suffix from SdkConstants. Changing the order or any
                // value changes the signature.
                String signSource = businessType + appID + "30100" + "jsonp" + fingerprint + phoneNumberDecrypt + pkgName + pkgSign + timestamp + "4.3.1AR02B0615" + SdkConstants.getSignSuffix();
                AuthLogger.debug("unsign:" + signSource);
                String sign = AuthUtils.sign(signSource);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("client_id", appID);
                jsonObject.put("client_type", "30100");
                jsonObject.put("format", "jsonp");
                jsonObject.put("version", "4.3.1AR02B0615");
                if (operatorType != 2) {
                    jsonObject.put("business_type", businessType);
                }

                jsonObject.put("packname", pkgName);
                // Only packsign is URL-encoded in the JSON. The signature used the raw pkgSign, so
                // the two differ whenever it contains characters that need encoding.
                jsonObject.put("packsign", URLEncoder.encode(pkgSign, "utf-8"));
                jsonObject.put("timeStamp", timestamp);
                jsonObject.put("key", phoneNumberDecrypt);
                jsonObject.put("fp", fingerprint);
                jsonObject.put("sign", sign);
                preCheckParams = jsonObject.toString();
            } catch (Exception e) {
                // After an Exception, preCheckParams stays empty, and sendPreCheck still goes on
                // to build a URL from that empty string.
                AuthLogger.error("getPreCheckParam error:" + e.getMessage());
            }

            return preCheckParams;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
            return null;
        }
    }

    /**
     * Collects the device model, OS release and device id for the request. Returns null if any of
     * these calls throws.
     */
    private HashMap<String, String> buildDeviceInfo(Context context) {
        try {
            HashMap<String, String> deviceInfo = new HashMap<>();
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("system", Build.VERSION.RELEASE);
            deviceInfo.put("device_id", AuthUtils.getDeviceId(context));
            AuthLogger.debug(deviceInfo.toString());
            return deviceInfo;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
            return null;
        }
    }

    /**
     * Called directly by preCheck with a null network, and from NetworkCallback with the network
     * it was granted.
     */
    final void sendPreCheck(Context context, int operatorType, String phoneNumberDecrypt, String url, Network network, final ResultCallback callback) {
        try {
            try {
                String preCgeckParams = this.buildPreCheckParams(context, operatorType, phoneNumberDecrypt);
                // The url passed in ends with a query marker, so the joined parameters are
                // appended straight after it.
                url = url + ParamJoiner.join(preCgeckParams, "&");
                AuthLogger.info(url);
                HashMap<String, String> deviceInfo = this.buildDeviceInfo(context);
                this.httpClient.request(url, deviceInfo, network, new PreCheckHttpClient.HttpResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            AuthLogger.info("precheck:" + result);
                            // The SdkManager is released before the body is checked, so success
                            // and empty-body responses both free it.
                            SdkManager.getInstance().release();
                            // A null or empty body counts as failure and reports code 2 with an
                            // empty message. Otherwise code 1 carries the raw body.
                            if (TextUtils.isEmpty(result)) {
                                callback.onComplete(2, "");
                                return;
                            }

                            callback.onComplete(1, result);
                        } catch (Throwable throwable) {
                            ErrorReporter.report(throwable);
                        }

                    }
                });
            } catch (Exception e) {
                // An Exception thrown before or during dispatch reports code 2 and releases the
                // SdkManager. An Error reaches only the outer catch, which reports it without
                // calling the callback.
                callback.onComplete(2, "");
                SdkManager.getInstance().release();
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }

    /**
     * Network type 1 defers to the main thread, where PreCheckTask asks SdkManager for a mobile
     * network. Type 0 sends at once with no Network. Any other type fails immediately with code 2
     * and a fixed message.
     */
    public void preCheck(final Context context, final int operatorType, final String phoneNumberDecrypt, final ResultCallback callback) {
        try {
            try {
                AuthLogger.info("onlinetype:" + AuthUtils.getNetworkType(context.getApplicationContext()));
                // getNetworkType is called again for each comparison, so a network change between
                // calls can change which branch runs.
                if (AuthUtils.getNetworkType(context.getApplicationContext()) == 1) {
                    this.mainHandler.post(new PreCheckTask(this, context, operatorType, phoneNumberDecrypt, callback));
                } else if (AuthUtils.getNetworkType(context.getApplicationContext()) == 0) {
                    String url = "https://opencloud.wostore.cn/openapi/netauth/precheck/wp?";
                    this.sendPreCheck(context, operatorType, phoneNumberDecrypt, url, null, callback);
                } else {
                    callback.onComplete(2, "获取鉴权信息失败");
                    SdkManager.getInstance().release();
                }
            } catch (Exception e) {
                callback.onComplete(2, "");
                SdkManager.getInstance().release();
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }

    /**
     * Posts content to a fixed log endpoint and only logs the response. No result reaches the
     * caller, and context is not used.
     */
    public void reportNoPassword(Context context, String content) {
        try {
            this.httpClient.post("https://unilog.wostore.cn:18080/logserver/account/sdknopasswd", content, new PreCheckHttpClient.HttpResponseCallback() {
                @Override
                public void onResponse(String result) {
                    try {
                        AuthLogger.debug(result);
                    } catch (Throwable throwable) {
                        ErrorReporter.report(throwable);
                    }

                }
            });
        } catch (Exception e) {
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }
}
