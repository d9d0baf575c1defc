/*
 * Shared handshake outcome whose done and accepted flags are guarded by lock; reject() logs the
 * reason, records a failed handshake and wakes every thread waiting on lock.
 */
package app.link;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class HandshakeWaiter {
    public boolean done;
    public boolean accepted;
    public final Object lock = new Object();

    public final void reject(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        synchronized (this.lock) {
            Log.w("VeloBridge", "handshake rejected: ".concat(reason));
            this.accepted = false;
            this.done = true;
            this.lock.notifyAll();
        }
    }
}
