/*
 * Lowercases the codec name and matches it. "avc1.64001F" or "H264" give "h264"; "hev1", "hvc1" or
 * "h265" give "h265"; anything else, or null, gives null.
 */
package player.youtube;

import at.huber.youtubeExtractor.YouTubeExtractor;

/**
 * 由解析出的视频编码得到播放器使用的编码类型；播放器不支持的编码得到 null
 */
public class UrlSignatureHelper {

    public static String getCodecType(YouTubeExtractor extractor, String videoCodec) {
        if (videoCodec == null) {
            return null;
        }
        String codec = videoCodec.toLowerCase();
        if (codec.startsWith("avc") || codec.equals("h264")) {
            return "h264";
        }
        if (codec.startsWith("hev") || codec.startsWith("hvc") || codec.equals("h265")) {
            return "h265";
        }
        return null;
    }
}
