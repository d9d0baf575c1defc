/*
 * Carries the outcome of an action, a required ok flag and an optional error text, and converts it
 * to and from any kotlinx.serialization format. Companion.serializer() returns the single
 * $serializer instance. Its descriptor fixes the element order, ok at 0 and error at 1, and both
 * serialize and deserialize use that order. Decoding reads elements in whatever order the format
 * reports them and sets one bit of seen for each. It then hands the mask to the checking
 * constructor, which throws when ok is absent and leaves error null when it is absent.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ActionResultPayload {
    public static final Companion Companion = new Companion();
    public final boolean ok;
    public final String error;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public ActionResultPayload(String error, int seen, boolean ok) {
        // Bit value 1 stands for ok, the only required element. For example, seen = 2 (only error
        // read) gives 2 & 1 = 0, so the constructor throws MissingFieldException. The throw null
        // after the library call is never reached and only ends the branch for Java.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ok = ok;
        // Bit value 2 stands for error, so input holding only ok builds an instance with a null
        // error.
        if ((seen & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    /**
     * Direct constructor for callers; it does no presence checks, and error may be null.
     */
    public ActionResultPayload(String error, boolean ok) {
        this.ok = ok;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionResultPayload)) {
            return false;
        }
        ActionResultPayload actionResultPayload = (ActionResultPayload) obj;
        if (this.ok != actionResultPayload.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, actionResultPayload.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the hash of ok plus the hash of error, with a null error counting as 0,
        // which keeps it consistent with equals.
        int hashCode = Boolean.hashCode(this.ok) * 31;
        String error = this.error;
        return hashCode + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        return "ActionResultPayload(ok=" + this.ok + ", error=" + this.error + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ActionResultPayload", INSTANCE, 2);
            generatedSerialDescriptor.addElement("ok", false);
            // The true flag marks error as optional, which is why serialize may skip it and the
            // checking constructor may default it to null.
            generatedSerialDescriptor.addElement("error", true);
            descriptor = generatedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, ActionResultPayload self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeBooleanElement(serialDesc, 0, self.ok);
            // A null error is left out unless the format asks for defaults to be written. Reading
            // it back still yields null, so the round trip holds.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.error != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.error);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point from the KSerializer interface; a value that is not an
            // ActionResultPayload fails the cast.
            serialize(encoder, (ActionResultPayload) value);
        }

        @Override
        public final ActionResultPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen = 0;
            boolean ok = false;
            boolean running = true;
            String error = null;
            while (running) {
                // The decoder returns the index of the next element it finds, or DECODE_DONE once
                // the structure is finished.
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    ok = input.decodeBooleanElement(serialDesc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // A repeated error element simply overwrites the local, and bit 2 stays set.
                    error = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, error);
                    seen |= 2;
                } else {
                    // Any index other than 0 or 1 is rejected instead of being skipped.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The argument order is error, seen, ok, which differs from the order of the fields.
            return new ActionResultPayload(error, seen, ok);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
