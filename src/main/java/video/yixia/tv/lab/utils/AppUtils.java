package video.yixia.tv.lab.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.system.IntentUtils;

/**
 * App-level actions: open a downloaded file with the app that handles its type, and the HTTP
 * User-Agent of the app's own requests.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Opens the file in the app that shows its MIME type (from the file extension); false when the
     * file is missing or nothing can open it.
     */
    public static boolean openFile(Context context, String filePath) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (context == null || file == null || !file.isFile()) {
            return false;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(filePath).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return IntentUtils.startActivitySafely(context, intent);
    }

    /**
     * The system's HTTP agent string ("Dalvik/... (Linux; U; Android ...)"), or a plain one built
     * from the OS version and model when the system gives none.
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }
}
