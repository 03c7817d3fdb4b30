// Stand-in for the rxlife library (com.rxjava.rxlife), which no registry serves: the owner's end of life.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

/**
 * Disposes a subscription when its owner goes away: ON_DESTROY of a LifecycleOwner, or the detach
 * of a View. Listeners are added and removed on the main thread.
 */
abstract class Scope {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    abstract void start(Disposable d);

    abstract void end();

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    static Scope of(LifecycleOwner owner) {
        return new Scope() {
            private LifecycleEventObserver observer;

            @Override
            void start(Disposable d) {
                onMain(() -> {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        d.dispose();
                        return;
                    }
                    observer = (source, event) -> {
                        // The ending event is fixed at ON_DESTROY here, while rxlife lets callers
                        // pass another Lifecycle event.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            d.dispose();
                        }
                    };
                    lifecycle.addObserver(observer);
                });
            }

            @Override
            void end() {
                onMain(() -> {
                    if (observer != null) {
                        owner.getLifecycle().removeObserver(observer);
                    }
                });
            }
        };
    }

    static Scope of(View view) {
        return new Scope() {
            private View.OnAttachStateChangeListener listener;

            @Override
            void start(Disposable d) {
                onMain(() -> {
                    listener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            d.dispose();
                        }
                    };
                    view.addOnAttachStateChangeListener(listener);
                });
            }

            @Override
            void end() {
                onMain(() -> view.removeOnAttachStateChangeListener(listener));
            }
        };
    }
}
