/*
 * Implements DisposableEffectResult with a kind tag and three untyped slots whose meaning depends
 * on the kind. Only kind 0 has a cleanup branch; every other kind does nothing on dispose.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.journeyapps.barcodescanner.BarcodeView;

/**
 * Cleanup run on dispose; kind 0 stops the QR scanner: first holds the lifecycle owner, second its
 * observer, third the scanner view.
 */
public final class DisposeCallback implements DisposableEffectResult {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposeCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) this.first).getLifecycle().removeObserver((LifecycleObserver) this.second);
                // The view is read from the first element of an array, and that element can be
                // null when no view was stored; then only the observer is removed.
                BarcodeView barcodeView = ((BarcodeView[]) this.third)[0];
                if (barcodeView != null) {
                    barcodeView.pause();
                    return;
                }
                return;
        }
    }
}
