/*
 * Classifies a downloaded file either from its HTTP Content-Type or by reading up to 12 bytes from
 * the start of the file and matching known signatures. It also answers whether a Content-Type is
 * media or a binary package. Each check runs in a fixed order, and the first match wins, so the
 * order of the tests decides ambiguous inputs.
 */
package com.download.v1.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The type of a downloaded file, from its Content-Type or its first bytes.
 */
public class FileTypeUtils {
    public enum FileType {
        UNKNOWN("unknown"), MP4("mp4"), FLV("flv"), M3U8("m3u8"), TS("ts"), MP3("mp3"), APK("apk"), VIDEO("video");

        /**
         * The suffix is the file extension that goes with each type.
         */
        public final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    public static FileType fromContentType(String contentType) {
        if (contentType == null) {
            return FileType.UNKNOWN;
        }
        // Lowercasing with a fixed locale keeps the match independent of the device language; in
        // Turkish, for example, "I" would not lowercase to "i".
        String type = contentType.toLowerCase(Locale.ENGLISH);
        // This test comes first because "audio/mpegurl" also starts with "audio/mpeg" and would
        // otherwise be taken as MP3.
        if (type.contains("mpegurl")) {
            return FileType.M3U8;
        }
        if (type.startsWith("video/mp4")) {
            return FileType.MP4;
        }
        if (type.startsWith("video/x-flv")) {
            return FileType.FLV;
        }
        if (type.startsWith("video/mp2t")) {
            return FileType.TS;
        }
        if (type.startsWith("audio/mpeg")) {
            return FileType.MP3;
        }
        if (type.startsWith("application/vnd.android.package-archive")) {
            return FileType.APK;
        }
        // The general video test comes after the specific ones, so "video/mp4" gives MP4 while
        // "video/webm" gives VIDEO.
        if (type.startsWith("video/")) {
            return FileType.VIDEO;
        }
        return FileType.UNKNOWN;
    }

    public static FileType fromFileHeader(String path) {
        // n is the number of bytes actually read. An empty file gives -1, which fails every length
        // check and yields UNKNOWN.
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = in.read(head);
        } catch (IOException e) {
            return FileType.UNKNOWN;
        }
        // MP4 files carry the four characters "ftyp" at offset 4, after the box size.
        if (n >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            return FileType.MP4;
        }
        if (n >= 3 && head[0] == 'F' && head[1] == 'L' && head[2] == 'V') {
            return FileType.FLV;
        }
        // Only the first seven bytes are compared, so a playlist file is recognised by its header
        // line.
        if (n >= 7 && new String(head, 0, 7).equals("#EXTM3U")) {
            return FileType.M3U8;
        }
        if (n >= 3 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            return FileType.MP3;
        }
        // Any file that begins with the zip signature "PK" is reported as APK.
        if (n >= 2 && head[0] == 'P' && head[1] == 'K') {
            return FileType.APK;
        }
        // This one-byte test comes last, so a file matching any longer signature above is
        // classified by that signature first.
        if (n >= 1 && head[0] == 0x47) {
            return FileType.TS;
        }
        return FileType.UNKNOWN;
    }

    public static boolean isMediaType(String contentType) {
        if (contentType == null) {
            return false;
        }
        String type = contentType.toLowerCase(Locale.ENGLISH);
        // Playlist types such as "application/vnd.apple.mpegurl" count as media even though they
        // are neither video nor audio.
        return type.startsWith("video/") || type.startsWith("audio/") || type.contains("mpegurl");
    }

    public static boolean isBinaryType(String contentType) {
        if (contentType == null) {
            return false;
        }
        String type = contentType.toLowerCase(Locale.ENGLISH);
        // "octet-stream" is matched anywhere in the string, while the package and zip types must
        // lead it.
        return type.contains("octet-stream") || type.startsWith("application/vnd.android.package-archive")
                || type.startsWith("application/zip");
    }
}
