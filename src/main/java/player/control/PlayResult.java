/*
 * Outcome of a source lookup, filled by a loader and read by PlayerController. uri is what gets
 * played. proxyUri replaces it for non-ad playback when the player's decode type is not 1. A
 * non-zero errorCode or an empty uri counts as a failure, with error as the message. mode stays
 * null until a loader sets it.
 */
package player.control;

import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayWrapper;

public class PlayResult
{

    private BbVideoPlayWrapper wrapper;
    private BbVideoPlayUrl playUrl;
    private String uri;
    /**
     * Carried alongside uri but not read by PlayerController.
     */
    private String backupUri;
    private String error;
    /**
     * 0 means success; any other value is treated as an error even when uri is set.
     */
    private int errorCode = 0;
    private String proxyUri;
    private PlayMode mode = null;


    public String getBackupUri()
    {
        return backupUri;
    }

    public BbVideoPlayWrapper getWrapper() {
        return wrapper;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProxyUri() {
        return proxyUri;
    }

    public PlayMode getMode() {
        return mode;
    }

    public String getUri() {
        return uri;
    }

    public BbVideoPlayUrl getPlayUrl() {
        return playUrl;
    }

    public void setBackupUri(String backupUri) {
        this.backupUri = backupUri;
    }

    public void setWrapper(BbVideoPlayWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProxyUri(String proxyUri) {
        this.proxyUri = proxyUri;
    }

    public void setMode(PlayMode mode) {
        this.mode = mode;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setPlayUrl(BbVideoPlayUrl playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Leaves out wrapper, playUrl and mode, so the text shows only the string fields and the error
     * code.
     */
    @Override
    public String toString()
    {
        return "Result{" +
                "uriStr='" + uri + '\'' +
                ", error='" + error + '\'' +
                ", backupUriStr='" + backupUri + '\'' +
                ", proxyUri='" + proxyUri + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

}
