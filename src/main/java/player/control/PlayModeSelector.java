/*
 * Chooses the play mode for a request and reports it to the callback at once, passing the retry
 * flag unchanged.
 */
package player.control;

import android.text.TextUtils;

public class PlayModeSelector
{

    public PlayModeSelector()
    {
    }


    public void dispatchPlayMode(ModeCallback listener, PlayRequest playRequest, boolean retry)
    {
        // Youtube needs a non-empty cvId and a sync status of 1.
        if(TextUtils.isEmpty(playRequest.getCvId()) || playRequest.getSyncStatus() != 1){
            listener.onModeSelected(PlayMode.Friends, retry);
        }else{
            listener.onModeSelected(PlayMode.Youtube, retry);
        }
    }


    public interface ModeCallback
    {
        void onModeSelected(PlayMode mode, boolean orgOrRetry);
    }
}
