package com.download.v1.file;

import java.io.File;

/**
 * What happens to a finished file before others open it.
 */
public class DownloadFileUtils {
    /** Lets the package installer read a downloaded APK. */
    public static void handleDownloadedFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.setReadable(true, false);
        }
    }
}
