package app.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.Map;

/**
 * Cleanup run on dispose; kind selects which of the four unrelated teardowns runs and what first,
 * second and third hold.
 */
public final class DisposeCallback implements K.J_2 {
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

    public DisposeCallback(V1.a_2 onDispose, LifecycleOwner lifecycleOwner, I.a_2 observer) {
        this.kind = 1;
        this.third = onDispose;
        this.first = lifecycleOwner;
        this.second = observer;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) this.first).getLifecycle().b((LifecycleObserver) this.second);
                // The scanner view sits in a one-slot array so it can be set after this callback
                // is built; it may still be null if none was created.
                BarcodeView barcodeView = (BarcodeView) ((BarcodeView[]) this.third)[0];
                if (barcodeView != null) {
                    barcodeView.pause();
                    return;
                }
                return;
            case 1:
                ((V1.a_2) this.third).a();
                ((LifecycleOwner) this.first).getLifecycle().b((LifecycleObserver) this.second);
                return;
            case 2:
                T.g_2 stateHolder = (T.g_2) this.second;
                Map map = stateHolder.a;
                T.f_2 registryHolder = (T.f_2) this.first;
                // Saved state is stored only when the registry was marked to save; an empty result
                // removes the key instead of keeping an empty map.
                if (registryHolder.b) {
                    Map saved = registryHolder.c.b();
                    if (saved.isEmpty()) {
                        map.remove(registryHolder.a);
                    } else {
                        map.put(registryHolder.a, saved);
                    }
                }
                stateHolder.b.remove(this.third);
                return;
            default:
                U.s_2 entries = (U.s_2) this.first;
                Object key = this.second;
                entries.remove(key);
                l.m_2 owner = (l.m_2) this.third;
                owner.d.g(key);
                return;
        }
    }
}
