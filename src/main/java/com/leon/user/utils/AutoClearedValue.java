/*
 * Holds one value that is wiped whenever the fragment's view is destroyed. On the fragment's
 * ON_CREATE it starts watching the fragment's view lifecycle owner, and each new view owner gets
 * an observer that nulls the value on that view's ON_DESTROY. A read is only valid between
 * setValue and that destruction.
 */
package com.leon.user.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A fragment property whose value lives as long as the fragment's view: it is dropped when the
 * view is destroyed, so a binding held here does not outlive its views.
 */
public class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {

    private T value;

    AutoClearedValue(final Fragment fragment) {
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_CREATE) {
                    return;
                }
                // Observed with the fragment itself as owner, so watching ends when the fragment
                // is destroyed.
                fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
                    @Override
                    public void onChanged(LifecycleOwner viewOwner) {
                        // The owner live data emits null once a view is gone; only a real owner
                        // gets the clearing observer.
                        if (viewOwner == null) {
                            return;
                        }
                        viewOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event viewEvent) {
                                if (viewEvent == Lifecycle.Event.ON_DESTROY) {
                                    value = null;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public T getValue(Fragment thisRef, @NonNull KProperty<?> property) {
        // An unset value and an explicitly set null both count as unavailable and throw.
        if (value == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        }
        return value;
    }

    @Override
    public void setValue(Fragment thisRef, @NonNull KProperty<?> property, T value) {
        this.value = value;
    }
}
