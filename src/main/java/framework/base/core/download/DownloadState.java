package framework.base.core.download;

/**
 * State of a download task. Stored rows keep the ordinal, so the order of the constants must not
 * change.
 */
public enum DownloadState {
    WAITING,
    DEFAULT,
    STARTING,
    DOWNLOADING,
    FINISHED,
    FAILED,
    PAUSING,
    PAUSING_NO_NETWORK,
    PAUSING_NO_WIFI,
    PAUSING_SDFULL,
    PAUSING_SDREMOVE,
    /** A finished app download whose package is installed (ad downloads, AdEntity.bindView). */
    INSTALL
}
