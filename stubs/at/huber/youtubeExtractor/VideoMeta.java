package at.huber.youtubeExtractor;

/**
 * Stand-in for android-youtubeExtractor's VideoMeta: the details of the extracted video. The project
 * only passes it on, so it has no members; the stand-in extractor reports none.
 */
public class VideoMeta {

    private VideoMeta() {
    }
}
