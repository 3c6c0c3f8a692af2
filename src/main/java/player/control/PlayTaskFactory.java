/*
 * Creates a new loader for one lookup from a play mode and hands it the listener that will receive
 * its results.
 */
package player.control;

import android.content.Context;

import player.youtube.BasePlayLoader;
import app.play.core.control.loader.FriendsPlayLoader;
import app.play.core.control.loader.PlayLoader;
import player.youtube.YouTubePlayLoader;

public class PlayTaskFactory
{

    public static PlayLoader createPlayTask(Context ctx, PlayMode playMode, PlayListener listener, boolean retry)
    {
        // Null is rejected here, before it can reach the switch.
        if (playMode == null)
        {
            throw new IllegalArgumentException("play mode is invalid");
        }

        BasePlayLoader trackTask = null;

        switch (playMode)
        {
            case Friends:
                // Only the Friends loader receives the retry flag; the Youtube loader is built
                // without it.
                trackTask = new FriendsPlayLoader(ctx, listener, retry);
                break;
            case Youtube:
                trackTask = new YouTubePlayLoader(ctx, listener);
                break;
            default:
                break;
        }

        return trackTask;
    }

}
