/*
 * Holds a View only weakly and forwards to subclass hooks. a() and b() each fetch the view's
 * ViewTreeObserver and pass it to the abstract method of the same name, and they skip the call
 * when the view has been collected or its observer is no longer alive.
 */
package com.google.android.gms.internal;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

@ak
abstract class ll {
    private final WeakReference<View> a;

    public ll(View view) {
        this.a = new WeakReference(view);
    }

    private final ViewTreeObserver c() {
        View view = this.a.get();
        if (view == null) {
            return null;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Android throws when a dead observer is used, so a dead observer is treated like a
        // missing view and the hooks are skipped.
        return (viewTreeObserver != null && viewTreeObserver.isAlive()) ? viewTreeObserver : null;
    }

    public final void a() {
        ViewTreeObserver observer = c();
        if (observer != null) {
            a(observer);
        }
    }

    protected abstract void a(ViewTreeObserver viewTreeObserver);

    public final void b() {
        ViewTreeObserver observer = c();
        if (observer != null) {
            b(observer);
        }
    }

    protected abstract void b(ViewTreeObserver viewTreeObserver);
}
