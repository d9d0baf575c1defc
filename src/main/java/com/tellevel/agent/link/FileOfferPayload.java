/*
 * Announces a file to be sent (its transfer id, name, MIME type, size and optional SHA-256) and
 * converts it to and from a structure keyed transfer_id, name, mime, size and sha256. transfer_id
 * and name are required. mime defaults to application/octet-stream, size to 0 and sha256 to null,
 * and each default is applied when decoding and omitted when encoding unless the encoder asks for
 * defaults. $serializer.deserialize builds a five-bit mask of the keys it read, and the
 * six-argument constructor checks it and fills in the defaults. Companion.serializer returns the
 * shared $serializer instance.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import ui.text.TextJoiner;

/**
 * Annuncio di un file da inviare, identificato da `transferId`.
 */
public final class FileOfferPayload {
    public static final Companion Companion = new Companion();
    
    /**
     * Identificativo del trasferimento (serializzato come transfer_id).
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String transferId;
    /**
     * Required on input, like transferId.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String name;
    /**
     * Takes application/octet-stream when the key is absent from the input.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String mime;
    
    /**
     * Size totale. Default 0.
     */
    public final long size;
    
    /**
     * SHA256 del file, opzionale (null se assente).
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String sha256;
    
    /**
     * Costruttore usato dal serializer: `mask` ha un bit per ogni campo letto,
     * i campi mancanti prendono il loro default.
     */
    public FileOfferPayload(int mask, java.lang.String transferId, java.lang.String name, java.lang.String mime,
            long size, java.lang.String sha256) {
        // Bits 1, 2, 4, 8 and 16 stand for transfer_id, name, mime, size and sha256; only the low
        // two are required. Example: input with transfer_id, name and size gives mask 1 + 2 + 8 =
        // 11, and 11 & 3 = 3, so it passes; mime then becomes application/octet-stream and sha256
        // null.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
            // Never reached; it ends the failing branch so the final fields are only assigned when
            // both required keys were read.
            throw null;
        }
        this.transferId = transferId;
        this.name = name;
        // The literal here must match the one in serialize, or a non-default MIME could be dropped
        // on output, or the default could be written out needlessly.
        if ((mask & 4) == 0) {
            this.mime = "application/octet-stream";
        } else {
            this.mime = mime;
        }
        // An absent size becomes 0, the same value serialize leaves out.
        if ((mask & 8) == 0) {
            this.size = 0L;
        } else {
            this.size = size;
        }
        // Absent and explicit null both end up as null, so the two inputs produce equal objects.
        if ((mask & 0x10) == 0) {
            this.sha256 = null;
        } else {
            this.sha256 = sha256;
        }
    }
    
    /**
     * Compares all five fields; sha256 may be null on either side, which Intrinsics.areEqual
     * allows.
     */
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileOfferPayload)) {
            return false;
        }
        FileOfferPayload payload = (FileOfferPayload) other;
        if (!Intrinsics.areEqual(transferId, payload.transferId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, payload.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(mime, payload.mime)) {
            return false;
        }
        if (size != payload.size) {
            return false;
        }
        if (!Intrinsics.areEqual(sha256, payload.sha256)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Folds the four non-null fields with multiplier 31; a null sha256 then adds 0, keeping
        // the hash consistent with equals.
        int result = TextJoiner.mixLong(TextJoiner.mixString(
                TextJoiner.mixString(transferId.hashCode() * 31, 31, name), 31, mime), 31, size);
        String sha = this.sha256;
        return result + (sha == null ? 0 : sha.hashCode());
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "FileOfferPayload(transferId=" + transferId + ", name=" + name + ", mime=" + mime + ", size=" + size
                + ", sha256=" + sha256 + ")";
    }
    
    /**
     * Maps the class to five elements; indices 0 to 4 must line up across the descriptor, the
     * decode switch, serialize and childSerializers.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Five elements: the first two are added as required, the last three as optional.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.FileOfferPayload", INSTANCE, 5);
            generated.addElement("transfer_id", false);
            generated.addElement("name", false);
            generated.addElement("mime", true);
            generated.addElement("size", true);
            generated.addElement("sha256", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @java.lang.Override()
        public final FileOfferPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int mask = 0;
            String transferId = null;
            String name = null;
            String mime = null;
            String sha256 = null;
            long size = 0L;
            int reading = 1;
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
                        name = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        mime = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        size = input.decodeLongElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // Nullable decoding accepts an explicit null; the current sha256 is passed
                        // in as the previous value.
                        sha256 = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sha256);
                        mask |= 0x10;
                        break;
                    default:
                        // An index outside 0..4 from the decoder ends decoding with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The locals for absent keys still hold null or 0 here; the constructor replaces them
            // with the defaults according to the mask.
            return new FileOfferPayload(mask, transferId, name, mime, size, sha256);
        }

        /**
         * Always writes transfer_id and name; each optional field is written only if the encoder
         * wants defaults or the value differs from its default.
         */
        public final void serialize(Encoder encoder, FileOfferPayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.transferId);
            output.encodeStringElement(descriptor, 1, value.name);
            // i valori di default si scrivono solo se richiesto
            boolean encodeDefaults = output.shouldEncodeElementDefault(descriptor, 2);
            String mime = value.mime;
            // Example: mime "image/png" is written, while "application/octet-stream" is left out
            // unless defaults are requested, and it decodes back to the same value.
            if (encodeDefaults || !Intrinsics.areEqual(mime, "application/octet-stream")) {
                output.encodeStringElement(descriptor, 2, mime);
            }
            boolean encodeSizeDefault = output.shouldEncodeElementDefault(descriptor, 3);
            long size = value.size;
            // A size of 0 is left out, but since an absent size decodes as 0, an empty file still
            // round-trips.
            if (encodeSizeDefault || size != 0L) {
                output.encodeLongElement(descriptor, 3, size);
            }
            boolean encodeShaDefault = output.shouldEncodeElementDefault(descriptor, 4);
            String sha256 = value.sha256;
            // A null sha256 is left out unless defaults are requested, in which case an explicit
            // null is written.
            if (encodeShaDefault || sha256 != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sha256);
            }
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry from KSerializer; any other class fails at the cast.
            serialize(encoder, (FileOfferPayload) value);
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // One serializer instance serves the three plain string elements; the nullable wrapper
            // around it is used for sha256 at index 4.
            StringSerializer string = StringSerializer.INSTANCE;
            KSerializer nullableString = BuiltinSerializersKt.getNullable(string);
            return new KSerializer[]{string, string, string, LongSerializer.INSTANCE, nullableString};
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
