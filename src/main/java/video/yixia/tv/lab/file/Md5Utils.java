/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, so large files are
 * never held in memory whole.
 */
package video.yixia.tv.lab.file;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class Md5Utils {

    private Md5Utils() {
    }

    /**
     * The lower-case hex MD5 of the file's bytes, or null when it cannot be read.
     */
    public static String fileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each of the 16 digest bytes becomes two hex digits, giving 32 characters;
                // masking with 0xff keeps negative bytes in the range 0 to 255.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any exception, a missing file or a null path included, ends here.
            return null;
        }
    }
}
