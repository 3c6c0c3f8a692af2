// Stand-in for the carrier number-auth SDK's com.mobile.auth.gatewayauth.ErrorReporter (a closed SDK, which
// sends its crashes to its maker): writes the error to the Android log.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e("MobileAuth", "error", throwable);
    }
}
