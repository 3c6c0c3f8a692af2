package com.leon.user.utils;

import android.text.TextUtils;

import com.mirovex.statistic.StatisticReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Account hooks of the user module: a sign-in that created a new account is reported once, when
 * the user is stored.
 */
public final class Api {

    private Api() {
    }

    public static void onRegister(String msg) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }
        StatisticReporter.trackEvent("register", params);
    }
}
