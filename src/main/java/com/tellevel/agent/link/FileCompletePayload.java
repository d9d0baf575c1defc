/*
 * Reports that a transfer has ended, carrying a transfer id and an ok flag, and converts it to and
 * from a structure keyed transfer_id and ok. transfer_id is required. ok is optional and defaults
 * to true in both directions: absent on input means true, and true is left out on output unless
 * the encoder asks for defaults. $serializer.deserialize collects a bit mask of the keys it read
 * and passes it to the three-argument constructor, which enforces the required key and fills in
 * the default. Companion.serializer returns the shared $serializer instance.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Notifica che il trasferimento è terminato; `ok` vale true se omesso.
 */
public final class FileCompletePayload {
    public static final Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String transferId;
    /**
     * Holds true unless the input explicitly carried ok as false.
     */
    public final boolean ok;
    
    /**
     * Costruttore usato dal serializer: `mask` ha un bit per ogni campo letto.
     */
    public FileCompletePayload(java.lang.String transferId, int mask, boolean ok) {
        // Bit 1 is transfer_id and bit 2 is ok; only bit 1 is required. Example: input
        // {transfer_id} gives mask 1, which passes, and ok becomes true. Input {ok:false} gives
        // mask 2, and 2 & 1 = 0, so decoding fails and reports transfer_id as missing.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached; it ends the failing branch so the final fields are only assigned when
            // transfer_id was read.
            throw null;
        }
        this.transferId = transferId;
        // An absent ok takes true, not the false placeholder that deserialize passes in.
        if ((mask & 2) == 0) {
            this.ok = true;
        } else {
            this.ok = ok;
        }
    }
    
    /**
     * Two completions are equal when both transferId and ok match.
     */
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileCompletePayload)) {
            return false;
        }
        FileCompletePayload payload = (FileCompletePayload) other;
        if (!Intrinsics.areEqual(transferId, payload.transferId)) {
            return false;
        }
        return ok == payload.ok;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Combines transferId and ok with multiplier 31, which keeps it consistent with equals.
        int result = transferId.hashCode() * 31;
        return Boolean.hashCode(ok) + result;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "FileCompletePayload(transferId=" + transferId + ", ok=" + ok + ")";
    }
    
    /**
     * Maps the class to a two-element structure; index 0 is transfer_id and index 1 is ok in the
     * descriptor, the switch, the encode calls and childSerializers alike.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.FileCompletePayload", INSTANCE, 2);
            generated.addElement("transfer_id", false);
            // ok is marked optional so that input without it still decodes.
            generated.addElement("ok", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @java.lang.Override()
        public final FileCompletePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String transferId = null;
            int reading = 1;
            int mask = 0;
            // This placeholder only reaches the object when bit 2 is set, and in that case it has
            // already been overwritten by the decoded value.
            boolean ok = false;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = 0;
                        break;
                    case 0:
                        transferId = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        ok = input.decodeBooleanElement(descriptor, 1);
                        mask |= 2;
                        break;
                    default:
                        // Any index other than 0 or 1 reported by the decoder stops decoding with
                        // an exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new FileCompletePayload(transferId, mask, ok);
        }

        /**
         * transfer_id is always written; ok is written only when needed.
         */
        public final void serialize(Encoder encoder, FileCompletePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.transferId);
            // il default (true) si scrive solo se richiesto
            boolean encodeDefaults = output.shouldEncodeElementDefault(descriptor, 1);
            boolean ok = value.ok;
            // Example: ok = true with defaults not requested writes only transfer_id, and decoding
            // that output restores true from the default, so nothing is lost. ok = false is always
            // written, because leaving it out would decode back as true.
            if (encodeDefaults || !ok) {
                output.encodeBooleanElement(descriptor, 1, ok);
            }
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry from KSerializer; any other class fails at the cast.
            serialize(encoder, (FileCompletePayload) value);
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // Element serializers in index order: string for transfer_id, boolean for ok.
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single shared $serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
