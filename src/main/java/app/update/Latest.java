/*
 * Wraps the single required android element as an AndroidInfo, and LatestSerializer produces and
 * consumes it. Equality and hashing both defer to the AndroidInfo value.
 */
package app.update;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

public final class Latest {

    public static final Companion Companion = new Companion();

    public final AndroidInfo android;

    /**
     * Only bit 0 of seenMask matters. A decode that never saw the android element passes 0, and
     * the constructor throws a missing-field error.
     */
    public Latest(int seenMask, AndroidInfo android) {
        // bit 0 (android) is required
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, LatestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.android = android;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof Latest) && Intrinsics.areEqual(this.android, ((Latest) other).android)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.android.hashCode();
    }

    @Override
    public final String toString() {
        return "Latest(android=" + this.android + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return LatestSerializer.INSTANCE;
        }
    }
}
