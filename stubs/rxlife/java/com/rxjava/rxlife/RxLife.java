// Stand-in for the rxlife library (com.rxjava.rxlife), which no registry serves: only the members the app calls.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

/**
 * Binds an Observable to an owner: the subscription is disposed when the Activity/Fragment is
 * destroyed or the View is detached. The asOnMain forms also deliver on the main thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(owner), false);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(owner), true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(View view) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(view), false);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(View view) {
        return upstream -> new ObservableLife<>(upstream, Scope.of(view), true);
    }
}
