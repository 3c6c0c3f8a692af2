/*
 * Callbacks a loader sends through a request's lifecycle; PlayerController's TaskListener
 * implements them.
 */
package player.control;

public interface PlayListener
{

    void onPreExecute(PlayRequest request);

    void onPostExecute(PlayRequest request, PlayResult result);

    void onCancel(PlayRequest request);

    void onError2(PlayRequest request, PlayResult result);
}
