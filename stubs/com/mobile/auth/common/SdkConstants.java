// Stand-in for the carrier number-auth SDK's com.mobile.auth.common.SdkConstants (a closed SDK, which holds
// the app's client id and signing suffix given by the carrier): no carrier account is set up here, so both
// are empty.
package com.mobile.auth.common;

public final class SdkConstants {

    private SdkConstants() {
    }

    public static String getClientId() {
        return "";
    }

    public static String getSignSuffix() {
        return "";
    }
}
