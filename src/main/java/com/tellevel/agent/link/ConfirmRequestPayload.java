/*
 * Carries a request for approval as a reason string and a description string, and converts it to
 * and from kotlinx.serialization formats through its nested serializer. Both elements are required
 * on the wire. Deserialize records each one read in a bit of seen, and the checking constructor
 * throws when either is missing. The no-argument constructor supplies fixed default texts, but
 * decoding does not use them, so input lacking a key fails instead of falling back.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ConfirmRequestPayload {
    public static final Companion Companion = new Companion();
    public final String description;
    public final String reason;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public ConfirmRequestPayload(int seen, String reason, String description) {
        // Mask 3 needs bit 1 for reason and bit 2 for description. For example, seen = 1 (only
        // reason read) gives 1 & 3 = 1, not 3, so it throws MissingFieldException.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.reason = reason;
        this.description = description;
    }

    /**
     * Defaults for callers. Because the descriptor marks both elements required, these texts never
     * fill in missing input.
     */
    public ConfirmRequestPayload() {
        this.reason = "unknown";
        this.description = "Approve this action?";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmRequestPayload)) {
            return false;
        }
        ConfirmRequestPayload confirmRequestPayload = (ConfirmRequestPayload) obj;
        if (!Intrinsics.areEqual(this.reason, confirmRequestPayload.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, confirmRequestPayload.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the hash of reason plus the hash of description. Both are dereferenced
        // directly, so neither may be null.
        return this.description.hashCode() + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConfirmRequestPayload(reason=" + this.reason + ", description=" + this.description + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ConfirmRequestPayload", INSTANCE, 2);
            generatedSerialDescriptor.addElement("reason", false);
            // false marks description as required, the same as reason above.
            generatedSerialDescriptor.addElement("description", false);
            descriptor = generatedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, ConfirmRequestPayload self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Both elements are always written, in descriptor order, with no default skipping.
            output.encodeStringElement(serialDesc, 0, self.reason);
            output.encodeStringElement(serialDesc, 1, self.description);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ConfirmRequestPayload) value);
        }

        @Override
        public final ConfirmRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            String description = null;
            String reason = null;
            int seen = 0;
            boolean running = true;
            while (running) {
                // Elements may arrive in either order; the loop runs until DECODE_DONE.
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    reason = input.decodeStringElement(serialDesc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    description = input.decodeStringElement(serialDesc, 1);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 is rejected instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The constructor receives seen first, then reason and description.
            return new ConfirmRequestPayload(seen, reason, description);
        }
    }
}
