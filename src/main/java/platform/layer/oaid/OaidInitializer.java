/*
 * Holds a lazily created singleton whose job is to start an OAID fetch only when none is stored.
 * Companion.getInstance returns the single instance built by InstanceFactory. initIfNeeded starts
 * MiitHelper whenever the "_oaid" preference is empty.
 */
package platform.layer.oaid;

import android.text.TextUtils;

import app.device.PrefsStore;
import app.device.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class OaidInitializer {

    /**
     * SYNCHRONIZED mode makes concurrent first calls to getInstance share one instance.
     */
    @NotNull
    private static final Lazy instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    @NotNull
    public static final OaidInitializerCompanion Companion = new OaidInitializerCompanion(null);

    private OaidInitializer() {
    }

    /**
     * Public so that InstanceFactory can construct the instance despite the private constructor.
     */
    public OaidInitializer(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getInstanceDelegate() {
        return instanceDelegate;
    }

    public static final class OaidInitializerCompanion {
        private OaidInitializerCompanion() {
        }

        public OaidInitializerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final OaidInitializer getInstance() {
            Lazy companion = OaidInitializer.getInstanceDelegate();
            OaidInitializerCompanion oaidInitializerCompanion = OaidInitializer.Companion;

            return (OaidInitializer) companion.getValue();
        }
    }

    public final void initIfNeeded() {
        // The default is empty, so a missing key and an empty value both lead to a fetch; each
        // call made before an OAID is saved starts a new MiitHelper.
        String oaid = PrefsStore.getInstance().getString("_oaid", "");

        if (TextUtils.isEmpty(oaid)) {
            new MiitHelper().fetchOaid(AppContextHolder.getContext());
        }
    }
}
