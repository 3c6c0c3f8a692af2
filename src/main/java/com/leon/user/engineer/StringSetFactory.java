package com.leon.user.engineer;

import java.util.HashSet;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00010\0j\b\u0012\u0004\u0012\u00020\u0001`\u0002H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Ljava/util/HashSet;", "", "Lkotlin/collections/HashSet;", "c", "()Ljava/util/HashSet;"}, k = 3, mv = {1, 1, 15})
final class StringSetFactory extends Lambda<HashSet<String>> implements Function0<HashSet<String>> {
    public static final StringSetFactory INSTANCE;

    static {
        StringSetFactory stringSetFactory;
        INSTANCE = stringSetFactory = new StringSetFactory();
    }

    StringSetFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final HashSet<String> invoke() {
        return new HashSet<String>();
    }
}
