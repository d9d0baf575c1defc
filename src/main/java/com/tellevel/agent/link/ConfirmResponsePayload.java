/*
 * Carries a yes-or-no answer as one required approved flag and converts it to and from
 * kotlinx.serialization formats. The nested serializer writes the flag as element 0 under the key
 * approved. Deserialize notes in seen whether the flag was read and passes the mask to the
 * checking constructor. That constructor throws when the key is absent instead of defaulting to
 * false.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConfirmResponsePayload {
    public static final Companion Companion = new Companion();
    public final boolean approved;

    // Used by the serializer; bit 0 of seen marks that "approved" was decoded.
    public ConfirmResponsePayload(int seen, boolean approved) {
        // Bit 1 is the only element. seen = 0, as from input with no approved key, gives 0 & 1 =
        // 0, so it throws MissingFieldException; the throw null after it is never reached.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.approved = approved;
    }

    /**
     * Direct constructor for callers, without the presence check.
     */
    public ConfirmResponsePayload(boolean approved) {
        this.approved = approved;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmResponsePayload)) {
            return false;
        }
        // Two instances are equal exactly when their approved flags match.
        return this.approved == ((ConfirmResponsePayload) obj).approved;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since the hash depends only on approved.
        return Boolean.hashCode(this.approved);
    }

    @Override
    public final String toString() {
        return "ConfirmResponsePayload(approved=" + this.approved + ")";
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
            PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ConfirmResponsePayload", INSTANCE, 1);
            // false marks approved as required, and the seen check in the constructor enforces it.
            generatedSerialDescriptor.addElement("approved", false);
            descriptor = generatedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, ConfirmResponsePayload self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeBooleanElement(serialDesc, 0, self.approved);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ConfirmResponsePayload) value);
        }

        @Override
        public final ConfirmResponsePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // approved starts false, but that value is never kept unread, because an unread
            // element makes the constructor throw.
            boolean approved = false;
            boolean running = true;
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    approved = input.decodeBooleanElement(serialDesc, 0);
                    // Plain assignment instead of OR is enough because there is a single element
                    // to track.
                    seen = 1;
                } else {
                    // Any index other than 0 is rejected instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // seen is 1 here only if approved was read; otherwise it is 0 and the constructor
            // throws.
            return new ConfirmResponsePayload(seen, approved);
        }
    }
}
