/*
 * Implements the RC4 stream cipher, with a built-in default key for the overloads that take no
 * password. Each call builds a fresh S-box from the key, so calls share no keystream state;
 * because output is input XOR keystream, a second pass with the same key restores the input, and
 * the encrypt and decrypt methods differ only in whether input and output are hex, bytes or a
 * String. The needRc4 flag is only stored and returned, with a log line on each access.
 */
package app.net.util;

import android.util.Log;

public class Rc4Utils {
    private static boolean needRc4;
    private static final String key = "RC4_KEY_PLACEHOLDER";

    /**
     * Reads two hex characters per byte, e.g. "4a0f" gives {0x4a, 0x0f}; an odd trailing character
     * is ignored, and a non-hex character makes Byte.decode throw NumberFormatException.
     */
    private static byte[] hexToBytes(String hexstring) {
        byte[] bts = new byte[hexstring.length() / 2];
        byte[] param = hexstring.getBytes();

        for (int i = 0; i < bts.length; i++) {
            bts[i] = asc2(param[2 * i], param[2 * i + 1]);
        }
        return bts;
    }

    private static byte[] rc4Crypt(byte[] data, String pwd) {
        byte[] sBox = buildSBox(pwd);
        byte[] resultByte = new byte[data.length];

        int i = 0, j = 0;
        for (int k = 0; k < data.length; k++) {
            // Masking with 0xff keeps indexes in 0..255 and reads signed bytes as unsigned, e.g.
            // byte -1 counts as 255.
            i = (i + 1) & 0xff;
            j = (j + (sBox[i] & 0xff)) & 0xff;

            //swap
            byte temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;

            int midIdx = (((sBox[i] & 0xff) + (sBox[j] & 0xff)) & 0xff);
            resultByte[k] = (byte) (data[k] ^ sBox[midIdx]);
        }
        return resultByte;
    }

    private static String bytesToString(byte[] bytes) {
        StringBuffer rt = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The cast sign-extends, so byte 0x80 becomes char 0xFF80; bytesToHex masks it back to
            // 0x80.
            rt.append((char) bytes[i]);
        }
        return rt.toString();
    }

    public static String encryptString(String data) {
        return encryptString(data, key);
    }

    /**
     * Takes hex input, which is decoded, run through RC4 and turned into a String with the
     * platform default charset.
     */
    public static String encryptString(String data, String pwd) {
        if (data == null || pwd == null) {
            return null;
        }
        byte[] bts = hexToBytes(data);
        byte[] result = rc4Crypt(bts, pwd);
        return new String(result);
    }


    public static String decryptBytes(byte[] data) {
        return decryptBytes(data, key);
    }

    public static String decryptBytes(byte[] data, String pwd) {
        if (data == null || pwd == null) {
            return null;
        }
        byte[] result = rc4Crypt(data, pwd);
        return new String(result);
    }

    public static byte[] encryptBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] result = rc4Crypt(data, key);
        return result;
    }

    public static byte[] encryptToBytes(String content) {
        return encryptToBytes(content, key);
    }

    public static byte[] encryptToBytes(String content, String pwd) {
        if (content == null || pwd == null) {
            return null;
        }
        byte[] result = rc4Crypt(content.getBytes(), pwd);
        return result;
    }

    public static String encryptToHex(String content) {
        return encryptToHex(content, key);
    }

    public static String encryptToHex(String content, String pwd) {
        if (content == null || pwd == null) {
            return null;
        }
        byte[] encryptBytes = encryptToBytes(content, pwd);
        return bytesToHex(bytesToString(encryptBytes));
    }

    private static byte[] buildSBox(String key) {
        byte[] sBox = new byte[256];
        byte[] keyByte = key.getBytes();
        for (int i = 0; i < 256; i++) {
            sBox[i] = (byte) i;
        }

        if (keyByte == null || keyByte.length == 0) {
            return null;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Key scheduling: j advances by the key byte at i modulo the key length plus S[i],
            // then S[i] and S[j] swap, so a 3-byte key is reused at i = 0, 3, 6 and so on.
            j = (j + (keyByte[i % keyByte.length] & 0xff) + (sBox[i] & 0xff)) & 0xff;
            byte temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        return sBox;
    }

    private static byte asc2(byte b1, byte b2) {
        // asc1 returns 0..15, so after shifting the first nibble by 4 the bits don't overlap and
        // the XOR acts as an OR.
        return (byte) (asc1(b1) << 4 ^ asc1(b2));
    }

    private static byte asc1(byte b) {
        String s0 = "0x" + new String(new byte[]{b});
        return Byte.decode(s0).byteValue();
    }

    public static boolean isNeedRc4() {
        Log.i("RC4Utils", "needRC4 = " + needRc4);
        return needRc4;
    }

    public static void setNeedRc4(boolean needRc4) {
        Log.i("RC4Utils", "setNeedRC4 = " + Rc4Utils.needRc4);
        Rc4Utils.needRc4 = needRc4;
    }

    private static String bytesToHex(String bin) {
        String hex = "";
        for (int index = 0; index < bin.length(); index++) {
            // Each character becomes two lower-case hex digits, with a single digit padded, e.g.
            // 0x05 gives "05".
            String s = Integer.toHexString(bin.charAt(index) & 0xff);
            if (s.length() == 1) {
                s = "0" + s;
            }
            hex += s;
        }
        return hex;
    }
}
