/*
 * Holds the three strings alg, payload and sig that EnvelopeSerializer decodes, and rejects a
 * decode that missed any of them. The constructor takes the field bitmask third, between payload
 * and sig, matching the call in EnvelopeSerializer.deserialize.
 */
package app.update;

import kotlinx.serialization.internal.PluginExceptionsKt;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

public final class Envelope {

    public static final Companion Companion = new Companion();

    public final String alg;

    public final String payload;

    public final String sig;

    /**
     * Bits 0, 1 and 2 of seenMask stand for alg, payload and sig. A mask of 5 (binary 101) lacks
     * bit 1, so throwMissingFieldException reports payload as missing.
     */
    public Envelope(String alg, String payload, int seenMask, String sig) {
        // all three fields (bits 0-2) are required
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, EnvelopeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.alg = alg;
        this.payload = payload;
        this.sig = sig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Envelope)) {
            return false;
        }
        Envelope envelope = (Envelope) other;
        return Intrinsics.areEqual(this.alg, envelope.alg) && Intrinsics.areEqual(this.payload, envelope.payload) && Intrinsics.areEqual(this.sig, envelope.sig);
    }

    @Override
    public final int hashCode() {
        // alg's hash times 31 is folded with payload through TextJoiner.mixString, then sig's hash
        // is added. These are the same three fields equals compares.
        int hash = TextJoiner.mixString(this.alg.hashCode() * 31, 31, this.payload);
        return this.sig.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return TextJoiner.finish(new StringBuilder("Envelope(alg=").append(this.alg).append(", payload=").append(this.payload).append(", sig="), this.sig,
                ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return EnvelopeSerializer.INSTANCE;
        }
    }
}
