// Stand-in for the file helpers of the ByteDance socialbase downloader, under the package
// vendor.lib.app.download.core.util that DownloadWriter names (shipped only inside ByteDance's closed ad
// SDK): opens a download's temp file for buffered writing, and closes without throwing.
package vendor.lib.app.download.core.util;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.BufferedFile;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    /** flushSize is the write buffer in bytes (a value below 1 takes the default); a failure is
     * a file error, code 1054 as DownloadWriter gives it. */
    public static BufferedFile openBufferedFile(String dir, String name, int flushSize) throws BaseException {
        try {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new BufferedFile(new File(folder, name), flushSize);
        } catch (IOException e) {
            throw new BaseException(1054, e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
