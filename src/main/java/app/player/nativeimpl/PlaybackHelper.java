/*
 * Static helpers that take a PlayerView plus playlist data or a lock flag; as written, neither
 * method body performs any action.
 */
package app.player.nativeimpl;

import com.daldevik.player.bean.PlayRequest;

import java.util.List;

public final class PlaybackHelper {

    public static void applyVideoList(PlayerView playerView, PlayRequest request, int index, List videoList) {
    }

    public static void applyLockState(PlayerView playerView, boolean locked) {
    }
}
