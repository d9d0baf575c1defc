/*
 * Holds one piece of a file transfer (a transfer id, a sequence number and Base64 text) and
 * converts it to and from a structure keyed transfer_id, seq and b64 through
 * kotlinx.serialization. Decoding runs through $serializer.deserialize. That method records each
 * key it reads as a bit in a mask and passes the mask to the four-argument constructor. The
 * constructor rejects the object unless all three bits are set. Encoding writes all three elements
 * in index order, and Companion.serializer returns the single $serializer instance that both
 * directions share.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.UnknownFieldException;

import ui.text.TextJoiner;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Chunk di un trasferimento file: `{ transferId, seq, b64 }`.
 */
public final class FileChunkPayload {
    /**
     * Static holder that lets callers reach the shared serializer without naming the nested
     * $serializer class.
     */
    public static final Companion Companion = new Companion();

    /**
     * Identificativo del trasferimento (serializzato come transfer_id).
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String transferId;
    
    /**
     * Numero progressivo dello chunk.
     */
    public final int seq;
    
    /**
     * Binari del chunk codificati in Base64.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String b64;
    
    /**
     * Costruttore usato dal serializer: `mask` ha un bit per ogni campo letto,
     * tutti e tre i campi sono obbligatori.
     */
    public FileChunkPayload(int mask, int seq, java.lang.String transferId, java.lang.String b64) {
        // Bits 1, 2 and 4 stand for transfer_id, seq and b64, so mask & 7 must equal 7. Example:
        // input with only transfer_id and b64 gives mask 1 + 4 = 5, and 5 & 7 = 5, which is not 7,
        // so decoding fails and the exception reports seq as the missing field.
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, $serializer.INSTANCE.getDescriptor());
            // Never reached; it ends the failing branch so the final fields below are only
            // assigned once all three keys are known to be present.
            throw null;
        }
        this.transferId = transferId;
        this.seq = seq;
        this.b64 = b64;
    }
    
    /**
     * Compares all three fields: identity first, then type, then the strings with
     * Intrinsics.areEqual and seq by value.
     */
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileChunkPayload)) {
            return false;
        }
        FileChunkPayload payload = (FileChunkPayload) other;
        if (!Intrinsics.areEqual(transferId, payload.transferId)) {
            return false;
        }
        if (seq != payload.seq) {
            return false;
        }
        if (!Intrinsics.areEqual(b64, payload.b64)) {
            return false;
        }
        return true;
    }
    
    /**
     * Folds transferId, seq and b64 together with multiplier 31, so two payloads that are equal
     * under equals always get the same hash.
     */
    @java.lang.Override()
    public final int hashCode() {
        int result = transferId.hashCode() * 31;
        int mixed = TextJoiner.mixInt(seq, result, 31);
        return b64.hashCode() + mixed;
    }
    
    /**
     * Prints the full Base64 text, so the string's length grows with the chunk's size.
     */
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return TextJoiner.finish(new StringBuilder("FileChunkPayload(transferId=").append(transferId)
                .append(", seq=").append(seq).append(", b64="), b64, ")");
    }
    
    /**
     * Maps the class to a three-element structure. The element indices 0, 1 and 2 used by the
     * descriptor, the decode switch, the encode calls and childSerializers must stay aligned with
     * each other.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Each element is added with optional set to false, so a decoder treats every key as
            // required; the serial name is the fully qualified class name.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.FileChunkPayload", INSTANCE, 3);
            generated.addElement("transfer_id", false);
            generated.addElement("seq", false);
            generated.addElement("b64", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @java.lang.Override()
        public final FileChunkPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String transferId = null;
            int reading = 1;
            int mask = 0;
            int seq = 0;
            String b64 = null;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // DECODE_DONE signals the end of the structure.
                    case CompositeDecoder.DECODE_DONE:
                        reading = 0;
                        break;
                    case 0:
                        transferId = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        seq = input.decodeIntElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        b64 = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    default:
                        // An index outside 0..2 coming from the decoder ends decoding with an
                        // exception.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before the object is built, so a missing field is reported only
            // after the whole input has been consumed.
            input.endStructure(descriptor);
            return new FileChunkPayload(mask, seq, transferId, b64);
        }

        /**
         * Writes every element unconditionally because none of them has a default value.
         */
        public final void serialize(Encoder encoder, FileChunkPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.transferId);
            output.encodeIntElement(descriptor, 1, value.seq);
            output.encodeStringElement(descriptor, 2, value.b64);
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, Object value) {
            // Entry point from the untyped KSerializer interface; passing a value of another class
            // fails at this cast with a ClassCastException.
            serialize(encoder, (FileChunkPayload) value);
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // Element serializers in index order (string, int, string), matching the descriptor's
            // elements one for one.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = stringSerializer;
            return serializers;
        }

        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared $serializer instance rather than creating a new one.
            return $serializer.INSTANCE;
        }
    }
}
