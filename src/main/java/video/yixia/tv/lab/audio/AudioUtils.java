package video.yixia.tv.lab.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The media (music stream) volume.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getCurrentVolume(Context context) {
        AudioManager manager = audioManager(context);
        return manager == null ? 0 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The highest media volume step; at least 1, so that callers may divide by it.
     */
    public static int getMaxVolume(Context context) {
        AudioManager manager = audioManager(context);
        return manager == null ? 1 : Math.max(1, manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Sets the media volume, kept within 0..max, without showing the system volume panel.
     */
    public static void setVolume(Context context, int volume) {
        AudioManager manager = audioManager(context);
        if (manager != null) {
            int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
        }
    }
}
