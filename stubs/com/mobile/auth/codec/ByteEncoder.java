// Stand-in for the carrier number-auth SDK's com.mobile.auth.codec.ByteEncoder (a closed SDK): turns bytes
// into text (Base64, one line).
package com.mobile.auth.codec;

import android.util.Base64;

public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
