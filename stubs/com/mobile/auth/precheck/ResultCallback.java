// Stand-in for the carrier number-auth SDK's com.mobile.auth.precheck.ResultCallback (a closed SDK): the
// pre-check result, code 1 with the response body or code 2 with a message.
package com.mobile.auth.precheck;

public interface ResultCallback {
    void onComplete(int code, String result);
}
