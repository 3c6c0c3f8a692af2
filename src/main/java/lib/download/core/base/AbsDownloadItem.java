package lib.download.core.base;

import java.io.File;

/**
 * One file to download: its key, URL and the path it is saved to, which the subclass builds from
 * its alias. The download type picks the task the manager runs for it.
 */
public abstract class AbsDownloadItem {
    protected String mKey;
    protected String mUrl;
    protected String mAlias;
    protected String mFilePath;
    private final int mDownloadType;

    protected AbsDownloadItem(int downloadType) {
        mDownloadType = downloadType;
    }

    public abstract String createFilePath();

    public String getKey() {
        return mKey;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getDownloadType() {
        return mDownloadType;
    }

    /** Drops what was downloaded, so the next download starts from the beginning. */
    public void reset() {
        new File(mFilePath).delete();
        new File(mFilePath + AbsDownloadTask.TEMP_SUFFIX).delete();
    }
}
