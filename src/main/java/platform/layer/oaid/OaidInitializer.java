package platform.layer.oaid;

import android.text.TextUtils;

import app.device.PrefsStore;
import com.yixia.ytb.platformlayer.global.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0006"}, d2 = {"Lf/b/f/b;", "", "Lkotlin/a2;", "b", "()V", "<init>", "platformLayer_release"}, k = 1, mv = {1, 1, 15})
public final class OaidInitializer {

    @NotNull
    private static final Lazy instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    @NotNull
    public static final OaidInitializerCompanion Companion = new OaidInitializerCompanion(null);

    private OaidInitializer() {
    }

    public OaidInitializer(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getInstanceDelegate() {
        return instanceDelegate;
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tR\u001d\u0010\u0007\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\n"}, d2 = {"f/b/f/b$b", "", "Lf/b/f/b;", "instance$delegate", "Lkotlin/w;", "a", "()Lf/b/f/b;", "instance", "<init>", "()V", "platformLayer_release"}, k = 1, mv = {1, 1, 15})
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
        String oaid = PrefsStore.getInstance().getString("_oaid", "");

        if (TextUtils.isEmpty(oaid)) {
            new MiitHelper().fetchOaid(AppContext.getContext());
        }
    }
}
