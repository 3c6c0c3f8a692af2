// Stand-in for the per-download settings of the ByteDance socialbase downloader, under the package
// vendor.lib.app.download.core.setting that DownloadWriter names (shipped only inside ByteDance's closed
// ad SDK, where the settings come from its server). No settings are fetched here: every key gives the
// default passed in.
package vendor.lib.app.download.core.setting;

public class DownloadSettings {
    private static final DownloadSettings DEFAULTS = new DownloadSettings();

    private DownloadSettings() {
    }

    public static DownloadSettings forDownload(int downloadId) {
        return DEFAULTS;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
