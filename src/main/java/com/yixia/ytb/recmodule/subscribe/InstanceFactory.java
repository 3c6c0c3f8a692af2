package com.yixia.ytb.recmodule.subscribe;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for the lazily created {@link SubscribeTextFormatter} instance.
 */
final class InstanceFactory extends Lambda<SubscribeTextFormatter> implements Function0<SubscribeTextFormatter> {

    /**
     * The Instance.
     */
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    /**
     * Instantiates a new InstanceFactory.
     */
    InstanceFactory() {
        // Arity 0: this is a no-argument function.
        super(0);
    }

    @Override
    @NotNull
    public final SubscribeTextFormatter invoke() {
        // Each call makes a new formatter; the lazy holder in SubscribeTextFormatter calls this at
        // most once per successful start.
        return new SubscribeTextFormatter();
    }
}
