package video.yixia.tv.lab.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Starts the camera app to take a photo into a given Uri; the result comes back to the Fragment.
 */
public final class CaptureUtils {

    private CaptureUtils() {
    }

    /**
     * False when the Uri is missing or no camera app can be started.
     */
    public static boolean takePhoto(Fragment fragment, Uri output, int requestCode, Bundle options) {
        if (fragment == null || output == null) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, requestCode, options);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
