/*
 * Asks the device identifier SDK for the OAID, VAID and AAID and keeps the OAID. fetchOaid times
 * the SDK's init call and logs its return code. OnSupport is the listener handed to that call: it
 * saves a non-empty OAID to PrefsStore under "_oaid" and logs all three IDs.
 */
package platform.layer.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.device.PrefsStore;
import video.yixia.tv.lab.logger.LogUtils;

public class MiitHelper implements IIdentifierListener {


    private int initSdk(Context context) {
        // Passes this object as the listener, which is how results reach OnSupport; the int result
        // is only logged by fetchOaid.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // A null supplier gives nothing to store or log.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        // Only a non-empty OAID is written, so an empty result never replaces a stored one;
        // OaidInitializer reads this key to decide whether to fetch again.
        if (!TextUtils.isEmpty(oaid)) {
            PrefsStore.getInstance().putString("_oaid", oaid);
        }

        StringBuilder idstext = new StringBuilder();
        idstext.append("support: ").append(isSupported ? "true" : "false").append("\n");
        idstext.append("OAID: ").append(oaid).append("\n");
        idstext.append("VAID: ").append(vaid).append("\n");
        idstext.append("AAID: ").append(aaid).append("\n");
        if (LogUtils.isLogEnabled()) {
            LogUtils.print("MiitHelper", "idstext = " + idstext.toString());
        }
    }


    public void fetchOaid(Context context) {
        // Exceptions from the SDK call are caught and printed, so a failed init leaves "_oaid"
        // unset and a later initIfNeeded call tries again.
        try {
            long sta = System.currentTimeMillis();
            int result = initSdk(context);
            long end = System.currentTimeMillis() - sta;
            if (LogUtils.isLogEnabled()) {
                LogUtils.print("MiitHelper", "return value: " + String.valueOf(result) + "; offset = " + end + "ms");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
