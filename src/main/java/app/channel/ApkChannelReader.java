/*
 * Finds the central directory through the zip end record, checks the 24-byte footer just before it
 * (block size plus the two magic words), then walks the ID-value pairs that precede the footer and
 * returns the first value whose ID is CHANNEL_ID. Any bad size or missing magic ends in null
 * rather than an exception.
 */
package app.channel;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the channel that packaging wrote into the APK Signing Block (the block between the zip
 * entries and the central directory, which v2 signing leaves out of the signed data) under
 * CHANNEL_ID, as UTF-8 text.
 */
public final class ApkChannelReader {
    static final int CHANNEL_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkChannelReader() {
    }

    /**
     * Any failure, such as an unreadable file or a broken length, gives null, the same as an APK
     * that has no channel.
     */
    public static String getChannel(Context context) {
        try {
            return readChannel(context.getApplicationInfo().sourceDir);
        } catch (Exception e) {
            return null;
        }
    }

    static String readChannel(String apkPath) throws IOException {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long centralDir = findCentralDirectoryOffset(apk);
            // The 24-byte footer and the block's leading 8-byte size must both fit before the
            // central directory.
            if (centralDir < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            long blockSize = footer.getLong(0);
            // blockSize counts the pairs and the footer but not the leading size field, so it must
            // cover at least the footer, and the block's start, centralDir - blockSize - 8, must
            // not fall below 0.
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            // For centralDir 1000 and blockSize 100, the block starts at 892 and the pairs at 900,
            // past its size field; 76 bytes are read, ending at 976, where the footer begins.
            ByteBuffer pairs = read(apk, centralDir - blockSize - 8 + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // Each pair is an 8-byte length that covers a 4-byte ID and the value; a length
                // below 4 or past the buffer stops the walk, which also keeps the int cast below
                // in range.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    return new String(value, "UTF-8");
                }
            }
            return null;
        }
    }

    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long size = apk.length();
        // The end record is 22 bytes and may be followed by a comment of up to 0xffff bytes, so
        // only that tail is searched, backwards from the last possible start.
        int maxScan = (int) Math.min(size, 22 + 0xffff);
        ByteBuffer tail = read(apk, size - maxScan, maxScan);
        for (int i = maxScan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // Offset 16 of the end record holds where the central directory starts, read as an
                // unsigned 32-bit value.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
