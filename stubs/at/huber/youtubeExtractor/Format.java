package at.huber.youtubeExtractor;

/**
 * Stand-in for android-youtubeExtractor's Format: what a stream holds. The project calls its getters
 * by their obfuscated names: a() audio bitrate (-1 = video only), c() file extension, e() video
 * height, f() video codec.
 */
public class Format {

    private final int audioBitrate;
    private final String ext;
    private final int height;
    private final String videoCodec;

    Format(int audioBitrate, String ext, int height, String videoCodec) {
        this.audioBitrate = audioBitrate;
        this.ext = ext;
        this.height = height;
        this.videoCodec = videoCodec;
    }

    public int a() {
        return audioBitrate;
    }

    public String c() {
        return ext;
    }

    public int e() {
        return height;
    }

    public String f() {
        return videoCodec;
    }
}
