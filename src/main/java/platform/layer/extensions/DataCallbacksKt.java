package platform.layer.extensions;

import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.entities.ServerDataResult;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u001a7\u0010\u0005\u001a\u00020\u0003\"\u0004\b\0\u0010\0*\b\u0012\u0004\u0012\u00028\u00000\u00012\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u00030\u0002H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\u0005\u0010\u0006\u001aM\u0010\t\u001a\u00020\u0003\"\u0004\b\0\u0010\0*\b\u0012\u0004\u0012\u00028\u00000\u00012\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u00030\u00022\u0014\u0010\b\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0012\u0004\u0012\u00020\u00030\u0002H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\t\u0010\n\u001a7\u0010\f\u001a\u00020\u0003\"\u0004\b\0\u0010\0*\b\u0012\u0004\u0012\u00028\u00000\u000b2\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u00030\u0002H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\f\u0010\r\u001aM\u0010\u000e\u001a\u00020\u0003\"\u0004\b\0\u0010\0*\b\u0012\u0004\u0012\u00028\u00000\u000b2\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u00030\u00022\u0014\u0010\b\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0012\u0004\u0012\u00020\u00030\u0002H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u000f\u0082\u0002\u0007\n\u0005\b\u009920\u0001\u00a8\u0006\u0010"}, d2 = {"T", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lkotlin/Function1;", "Lkotlin/a2;", "success", "c", "(Lcom/yixia/ytb/datalayer/entities/ServerDataResult;Lkotlin/jvm/s/l;)V", "", "error", "d", "(Lcom/yixia/ytb/datalayer/entities/ServerDataResult;Lkotlin/jvm/s/l;Lkotlin/jvm/s/l;)V", "Lcom/mirovex/base/d;", "a", "(Lcom/mirovex/base/d;Lkotlin/jvm/s/l;)V", "b", "(Lcom/mirovex/base/d;Lkotlin/jvm/s/l;Lkotlin/jvm/s/l;)V", "platformLayer_release"}, k = 2, mv = {1, 1, 15})
public final class DataCallbacksKt {
    public static final <T> void onBaseSuccess(@NotNull PageResult<T> pageResult, @NotNull Function1<? super T, Unit> success) {
        if (Intrinsics.areEqual(pageResult.getCode(), "A0000")) {
            success.invoke(pageResult.getData());
        } else {
            pageResult.getMsg();
        }
    }

    public static final <T> void onBaseResult(@NotNull PageResult<T> pageResult, @NotNull Function1<? super T, Unit> success, @NotNull Function1<? super String, Unit> error) {
        if (Intrinsics.areEqual(pageResult.getCode(), "A0000")) {
            success.invoke(pageResult.getData());
        } else {
            error.invoke(pageResult.getMsg());
        }
    }

    public static final <T> void onServerSuccess(@NotNull ServerDataResult<T> serverDataResult, @NotNull Function1<? super T, Unit> success) {
        if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
            success.invoke(serverDataResult.getData());
        } else {
            serverDataResult.getMsg();
        }
    }

    public static final <T> void onServerResult(@NotNull ServerDataResult<T> serverDataResult, @NotNull Function1<? super T, Unit> success, @NotNull Function1<? super String, Unit> error) {
        if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
            success.invoke(serverDataResult.getData());
        } else {
            error.invoke(serverDataResult.getMsg());
        }
    }
}
