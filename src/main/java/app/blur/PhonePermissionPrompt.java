/*
 * Decides whether to ask for phone-state and coarse-location permissions, shows a confirm dialog,
 * and reports what the user chose. show() asks getPermissionRequestType for a code: 1 means phone
 * only, 2 location only, 3 both, -1 nothing. That method reads and writes first-start, new-user,
 * last-request and show-count values in PrefsStore, with limits taken from AppConfig. Confirming
 * the dialog requests the permissions with request code 268. The activity must forward its
 * permission result to onRequestPermissionsResult, which reports each answer and refreshes device
 * data when phone access is granted.
 */
package app.blur;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import app.config.AppConfig;
import app.device.AppContextHolder;
import app.device.PrefsStore;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.view.DialogCallbacks.PermissionDialogListener;
import com.pelteno.view.PermissionDialog;
import com.yixia.ytb.platformlayer.global.AppContext;
import video.yixia.tv.lab.system.CommonUtils;

public class PhonePermissionPrompt {
    private static PhonePermissionPrompt instance = new PhonePermissionPrompt();
    /**
     * Kept between show() calls and cleared only by dismiss(). Its listener keeps the activity and
     * permission type from the call that created it.
     */
    private PermissionDialog floatingDialog;
    private boolean hasShown = false;

    private PhonePermissionPrompt() {
    }

    public static PhonePermissionPrompt getInstance() {
        return instance;
    }

    /**
     * Returns 1, 2, 3 or -1 as described above. Any failed gate returns -1.
     */
    private int getPermissionRequestType(Activity activity) {
        // The first call stores the current time, so the 24-hour wait is measured from the first
        // time this method runs.
        long firstStartTime = PrefsStore.getInstance().getLong("readPhoneFirstStartTime", 0L);
        if (firstStartTime == 0) {
            firstStartTime = System.currentTimeMillis();
            PrefsStore.getInstance().putLong("readPhoneFirstStartTime", firstStartTime);
        }

        // 新用户首次启动超过24小时后发起权限请求
        boolean b1 = PrefsStore.getInstance().getBoolean("readPhoneIsNewUser", true) && System.currentTimeMillis() - firstStartTime > 86400000L;
        // 非新用户直接发起权限请求
        boolean b2 = !PrefsStore.getInstance().getBoolean("readPhoneIsNewUser", true);
        if (b1 || b2) {
            // The new-user flag is cleared as soon as either gate passes, even if a later check
            // returns -1, so the 24-hour wait applies once.
            PrefsStore.getInstance().putBoolean("readPhoneIsNewUser", false);
            if (Build.VERSION.SDK_INT >= 23) {
                // 检测imei是否为空，或者检测是否申请过权限
                String imei = CommonUtils.getDeviceImei(AppContext.getContext());
                // The default of -1 makes the first interval about now + 1 ms, which is larger
                // than any normal limit, so the first request is not held back.
                long lastRequestTime = PrefsStore.getInstance().getLong("is_request_read_phone_lt", -1L);
                long now = System.currentTimeMillis();
                // With a configured count of 0 or less, the prompt never shows. With the default
                // of 1, it shows once.
                int maxShowCount = AppConfig.getInstance().getInt("read_phone_max_show_count", 1);
                if (maxShowCount > 0 && PrefsStore.getInstance().getInt("is_request_read_phone_showc", 0) < maxShowCount) {
                    // The default of 172800000 ms is 48 hours between prompts. A negative
                    // interval, from a clock set backwards, is also let through.
                    long intervalTimeLong = AppConfig.getInstance().getLong("read_phone_max_interval_time", 172800000L);
                    long intervalTime = now - lastRequestTime;
                    if (intervalTime < 0 || intervalTime > intervalTimeLong) {
                        // Phone access is wanted only when the IMEI is empty or one of the listed
                        // all-zero values, the permission is not granted, and the config flag is
                        // off.
                        boolean b = (TextUtils.isEmpty(imei)
                                || TextUtils.equals(imei, "0000000000000000")
                                || TextUtils.equals(imei, "000000000000000")
                                || TextUtils.equals(imei, "00000000")
                                || TextUtils.equals(imei, "0"))
                                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                && !AppConfig.getInstance().getBoolean("bobo_imei_ab_test", false);
                        // Example: location not granted and b true gives 3. Location granted and b
                        // false gives -1.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return b ? 3 : 2;
                        }
                        return b ? 1 : -1;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Sends "from" as the permission code (1 phone, 2 location) and "btn" as 1 for granted or 2
     * for denied.
     */
    private void reportClick(int permissionType, int clickType, String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("from", String.valueOf(permissionType));
        map.put("btn", String.valueOf(clickType));
        StatisticReporter.reportEventWithParams(eventId, map);
    }

    public void show(@NonNull final Activity activity) {
        final int permissionType = getPermissionRequestType(activity);
        boolean show = permissionType != -1;

        if (hasShown) {
            show = true;
        }
        if (show) {
            // The dialog is built once, so a later show() with a different activity or type reuses
            // the first one until dismiss() clears it.
            if (floatingDialog == null) {
                floatingDialog = new PermissionDialog(activity, new PermissionDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (floatingDialog.isShowing()) floatingDialog.dismiss();
                        //上报floating点击事件
                        StatisticReporter.reportEvent("telephone_floating_button_click");
                        // Any type other than 1 or 2 requests both permissions.
                        String[] permissions = permissionType == 1 ? new String[]{Manifest.permission.READ_PHONE_STATE}
                                : permissionType == 2 ? new String[]{Manifest.permission.ACCESS_COARSE_LOCATION} : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
                        // 268 must match the code checked in onRequestPermissionsResult, or the
                        // answer is not handled there.
                        ActivityCompat.requestPermissions(activity, permissions, 268);
                    }

                    @Override
                    public void cancel() {
                        if (floatingDialog.isShowing()) floatingDialog.dismiss();
                    }
                });
            }
            // The last-request time and show count that gate later prompts are updated only when
            // the dialog actually becomes visible.
            if (!floatingDialog.isShowing()) {
                StatisticReporter.reportEvent("telephone_floating_show");

                PrefsStore.getInstance().putLong("is_request_read_phone_lt", System.currentTimeMillis());
                int requestShowCount = PrefsStore.getInstance().getInt("is_request_read_phone_showc", 0);
                PrefsStore.getInstance().putInt("is_request_read_phone_showc", ++requestShowCount);
                PrefsStore.getInstance().putBoolean("is_request_read_phone_home", false);
                floatingDialog.show();
            }
        }
    }

    /**
     * Nulling the field makes the next show() build a fresh dialog bound to that call's activity
     * and type.
     */
    public void dismiss() {
        if (floatingDialog != null) {
            if (floatingDialog.isShowing()) {
                floatingDialog.dismiss();
            }
            floatingDialog = null;
        }
    }

    /**
     * Returns true only when it consumed code 268 with matching array lengths; otherwise the
     * caller should handle the result itself. The length check keeps grantResults[i] in range.
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 权限结果回调
        if (requestCode == 268 && permissions != null && grantResults != null
                && grantResults != null && grantResults.length == permissions.length) {
            // 读取手机信息权限
            for (int i = 0, n = permissions.length; i < n; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Passing true to the refresh calls follows a grant, so device data is
                        // read again now that phone state is readable.
                        CommonUtils.refreshImei(AppContextHolder.getContext(), true);

                        CommonUtils.refreshPhoneInfo(AppContextHolder.getContext(), true);

                        CommonUtils.refreshDeviceInfo(AppContextHolder.getContext(), true);

                        //上报系统权限按钮点击事件
                        reportClick(1, 1, "system_floating_click");
                    } else {
                        //上报系统权限按钮点击事件
                        reportClick(1, 2, "system_floating_click");
                    }
                } else if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // 地理位置权限
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        reportClick(2, 1, "system_floating_click");
                    } else {
                        reportClick(2, 2, "system_floating_click");
                    }
                }
            }
            return true;
        }

        return false;
    }
}
