package at.huber.youtubeExtractor;

/**
 * Stand-in for android-youtubeExtractor's YtFile: one resolved stream (its format and address).
 * The stand-in extractor finds none.
 */
public class YtFile {

    private final Format format;
    private final String url;

    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
