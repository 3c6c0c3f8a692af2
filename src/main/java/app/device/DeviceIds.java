package app.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.utils.StringUtils;

/**
 * The device id and the install id. The device id is kept in PrefsStore and copied to a file on
 * external storage, so that it survives a reinstall; the install id lives in PrefsStore only.
 */
public final class DeviceIds {
    private static final String DEVICE_ID_KEY = "_lab_device_id";
    private static final String INSTALL_ID_KEY = "_lab_install_id";
    private static final String DEVICE_ID_FILE = "device.data";

    private DeviceIds() {
    }

    public static String getIdKey(boolean deviceId) {
        return deviceId ? DEVICE_ID_KEY : INSTALL_ID_KEY;
    }

    /**
     * The directory (ending in a separator) that holds the id and channel copies on external
     * storage.
     */
    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/.lanmeza/";
    }

    /**
     * A stored id or channel is usable when it is non-empty, not "null" and made only of letters,
     * digits, '_', '-' and '.'.
     */
    public static boolean isValid(String value) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!(Character.isLetterOrDigit(c) && c < 0x80) && c != '_' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }

    public static String readFile(File file) {
        return FileUtils.readString(file);
    }

    public static boolean writeFile(String data, String dir, String name) {
        File file = FileUtils.prepareFile(new File(dir, name));
        if (file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String loadInstallId(Context context) {
        String id = PrefsStore.getInstance().getString(INSTALL_ID_KEY, "");
        if (!isValid(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.getInstance().putString(INSTALL_ID_KEY, id);
        }
        return id;
    }

    /**
     * Preferences first, then the external-storage copy, else a new id.
     */
    public static String loadDeviceId(Context context) {
        String id = PrefsStore.getInstance().getString(DEVICE_ID_KEY, "");
        if (isValid(id)) {
            return id;
        }
        id = readFile(new File(getStorageDir(), DEVICE_ID_FILE));
        if (isValid(id)) {
            PrefsStore.getInstance().putString(DEVICE_ID_KEY, id);
            return id;
        }
        return refreshDeviceId(context, false);
    }

    /**
     * Makes a new device id from the device identifier and a random part and stores it; with
     * resetFirst the old copies are removed before.
     */
    public static String refreshDeviceId(Context context, boolean resetFirst) {
        if (resetFirst) {
            resetIds(true);
        }
        String seed = (context == null ? "" : CommonUtils.getDeviceIdentifier(context)) + UUID.randomUUID();
        String id = StringUtils.md5(seed);
        storeDeviceId(id);
        return id;
    }

    /**
     * Keeps the id as the device id, in PrefsStore and in the external-storage copy.
     */
    public static void storeDeviceId(String id) {
        PrefsStore.getInstance().putString(DEVICE_ID_KEY, id);
        writeFile(id, getStorageDir(), DEVICE_ID_FILE);
    }

    public static void resetIds(boolean deviceId) {
        PrefsStore.getInstance().remove(getIdKey(deviceId));
        if (deviceId) {
            FileUtils.delete(new File(getStorageDir(), DEVICE_ID_FILE));
        }
    }
}
