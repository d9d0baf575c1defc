/*
 * Models the HELLO message from a remote device (message type, protocol number, device and
 * ephemeral public keys, device id, and optional name, type and pairing token) and converts it to
 * and from a structure with snake_case keys. The public constructor fixes type to HELLO and proto
 * to 1, while decoding keeps whatever the input carried and falls back to those same values when
 * the keys are absent. $serializer.deserialize gathers an eight-bit mask of the keys it read, and
 * the mask constructor requires the two public keys and device_id, then fills in the defaults.
 * When encoding, type, proto and null optionals are left out unless the encoder asks for defaults.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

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
 * Messaggio HELLO inviato dal dispositivo remoto.
 */
public final class Hello {
    /**
     * Static holder for reaching the shared serializer.
     */
    public static final Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String type;
    /**
     * Always 1 from the public constructor; when decoding, it is 1 only if the key is absent.
     */
    public final int proto;
    
    /**
     * Public key del dispositivo.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String devicePubkey;
    
    /**
     * Public key effimera.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String ephemeralPubkey;
    
    /**
     * Identificativo del dispositivo.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String deviceId;
    
    /**
     * Nome del dispositivo, opzionale.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String deviceName;
    
    /**
     * Tipo del dispositivo, opzionale.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String deviceType;
    
    /**
     * Pairing token, opzionale.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String pairingToken;
    
    /**
     * Builds an outgoing message: the caller supplies the keys, the id and the optional fields,
     * while type and proto are fixed.
     */
    public Hello(java.lang.String devicePubkey, java.lang.String ephemeralPubkey, java.lang.String deviceId,
            java.lang.String deviceName, java.lang.String deviceType, java.lang.String pairingToken) {
        // Throws if deviceId is null, naming it by its key device_id.
        Intrinsics.checkNotNullParameter(deviceId, "device_id");
        this.type = "HELLO";
        this.proto = 1;
        this.devicePubkey = devicePubkey;
        this.ephemeralPubkey = ephemeralPubkey;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.pairingToken = pairingToken;
    }
    
    /**
     * Costruttore usato dal serializer: `mask` ha un bit per ogni campo letto,
     * le due public key e l'id del dispositivo sono obbligatori.
     */
    public Hello(int mask, java.lang.String type, int proto, java.lang.String devicePubkey,
            java.lang.String ephemeralPubkey, java.lang.String deviceId, java.lang.String deviceName,
            java.lang.String deviceType, java.lang.String pairingToken) {
        // 0x1c = 4 + 8 + 16 covers device_pubkey, ephemeral_pubkey and device_id; bits 1 and 2
        // (type, proto) and 0x20, 0x40 and 0x80 (the optionals) may be missing. Example: input
        // with type and the three required keys gives mask 1 + 4 + 8 + 16 = 29, and 29 & 28 = 28,
        // so it passes; proto then becomes 1 and the optionals null.
        if (28 != (mask & 0x1c)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 28, $serializer.INSTANCE.getDescriptor());
            // Never reached; it ends the failing branch so the final fields are only assigned when
            // all three required keys were read.
            throw null;
        }
        // An absent type becomes "HELLO", the same value serialize leaves out.
        this.type = (mask & 1) == 0 ? "HELLO" : type;
        // An absent proto becomes 1, matching the value serialize leaves out.
        if ((mask & 2) == 0) {
            this.proto = 1;
        } else {
            this.proto = proto;
        }
        this.devicePubkey = devicePubkey;
        this.ephemeralPubkey = ephemeralPubkey;
        this.deviceId = deviceId;
        // For each optional string, absent and explicit null both give null.
        if ((mask & 0x20) == 0) {
            this.deviceName = null;
        } else {
            this.deviceName = deviceName;
        }
        if ((mask & 0x40) == 0) {
            this.deviceType = null;
        } else {
            this.deviceType = deviceType;
        }
        if ((mask & 0x80) == 0) {
            this.pairingToken = null;
        } else {
            this.pairingToken = pairingToken;
        }
    }
    
    /**
     * Compares all eight fields, including type and proto, so a decoded message with another type
     * or proto is not equal to one built with the public constructor.
     */
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Hello)) {
            return false;
        }
        Hello hello = (Hello) other;
        if (!Intrinsics.areEqual(type, hello.type)) {
            return false;
        }
        if (proto != hello.proto) {
            return false;
        }
        if (!Intrinsics.areEqual(devicePubkey, hello.devicePubkey)) {
            return false;
        }
        if (!Intrinsics.areEqual(ephemeralPubkey, hello.ephemeralPubkey)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, hello.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceName, hello.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceType, hello.deviceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(pairingToken, hello.pairingToken)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Folds the five non-null fields with multiplier 31, then each nullable field, adding 0
        // when it is null, so the hash agrees with equals.
        int result = type.hashCode() * 31;
        int mixed = TextJoiner.mixString(TextJoiner.mixString(TextJoiner.mixString(
                TextJoiner.mixInt(proto, result, 31), 31, devicePubkey), 31, ephemeralPubkey), 31, deviceId);
        String name = this.deviceName;
        int withName = (mixed + (name == null ? 0 : name.hashCode())) * 31;
        String kind = this.deviceType;
        int withType = (withName + (kind == null ? 0 : kind.hashCode())) * 31;
        String token = this.pairingToken;
        return withType + (token != null ? token.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // Labels the fields with their snake_case keys; the output includes both public keys and
        // the pairing token in full.
        return TextJoiner.finish(new StringBuilder("Hello(type=").append(type).append(", proto=").append(proto)
                .append(", device_pubkey=").append(devicePubkey).append(", ephemeral_pubkey=").append(ephemeralPubkey)
                .append(", device_id=").append(deviceId).append(", device_name=").append(deviceName)
                .append(", device_type=").append(deviceType).append(", pairing_token="), pairingToken, ")");
    }
    
    /**
     * Maps the class to eight elements; indices 0 to 7 must stay aligned across the descriptor,
     * the decode switch, serialize and childSerializers.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Of the eight elements, only device_pubkey, device_id and ephemeral_pubkey (indices 2
            // to 4) are required; the others are optional.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.Hello", INSTANCE, 8);
            generated.addElement("type", true);
            generated.addElement("proto", true);
            generated.addElement("device_pubkey", false);
            generated.addElement("ephemeral_pubkey", false);
            generated.addElement("device_id", false);
            generated.addElement("device_name", true);
            generated.addElement("device_type", true);
            generated.addElement("pairing_token", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @java.lang.Override()
        public final Hello deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int mask = 0;
            int proto = 0;
            String type = null;
            String devicePubkey = null;
            String ephemeralPubkey = null;
            String deviceId = null;
            String deviceName = null;
            String deviceType = null;
            String pairingToken = null;
            int reading = 1;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = 0;
                        break;
                    case 0:
                        type = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        proto = input.decodeIntElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        devicePubkey = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        ephemeralPubkey = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        deviceId = input.decodeStringElement(descriptor, 4);
                        mask |= 0x10;
                        break;
                    case 5:
                        // The nullable reads for indices 5 to 7 accept an explicit null and
                        // receive the current value as the previous value.
                        deviceName = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, deviceName);
                        mask |= 0x20;
                        break;
                    case 6:
                        deviceType = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, deviceType);
                        mask |= 0x40;
                        break;
                    case 7:
                        pairingToken = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, pairingToken);
                        mask |= 0x80;
                        break;
                    default:
                        // An index outside 0..7 from the decoder ends decoding with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Locals for absent keys still hold null or 0 here; the constructor replaces type and
            // proto with their defaults according to the mask.
            return new Hello(mask, type, proto, devicePubkey, ephemeralPubkey, deviceId, deviceName, deviceType,
                    pairingToken);
        }

        /**
         * Required keys are always written; every other element is written only when the encoder
         * wants defaults or the value differs from its default.
         */
        public final void serialize(Encoder encoder, Hello value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // i valori di default si scrivono solo se richiesto
            boolean encodeTypeDefault = output.shouldEncodeElementDefault(descriptor, 0);
            String type = value.type;
            // Example: a message from the public constructor has type "HELLO", so the key is left
            // out unless defaults are requested, and decoding restores "HELLO".
            if (encodeTypeDefault || !Intrinsics.areEqual(type, "HELLO")) {
                output.encodeStringElement(descriptor, 0, type);
            }
            boolean encodeProtoDefault = output.shouldEncodeElementDefault(descriptor, 1);
            int proto = value.proto;
            // proto 1 is left out and decodes back to 1; any other number is written.
            if (encodeProtoDefault || proto != 1) {
                output.encodeIntElement(descriptor, 1, proto);
            }
            output.encodeStringElement(descriptor, 2, value.devicePubkey);
            output.encodeStringElement(descriptor, 3, value.ephemeralPubkey);
            output.encodeStringElement(descriptor, 4, value.deviceId);
            boolean encodeNameDefault = output.shouldEncodeElementDefault(descriptor, 5);
            String deviceName = value.deviceName;
            // Each optional string is left out when null, unless defaults are requested, in which
            // case an explicit null is written.
            if (encodeNameDefault || deviceName != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, deviceName);
            }
            boolean encodeTypeKindDefault = output.shouldEncodeElementDefault(descriptor, 6);
            String deviceType = value.deviceType;
            if (encodeTypeKindDefault || deviceType != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, deviceType);
            }
            boolean encodeTokenDefault = output.shouldEncodeElementDefault(descriptor, 7);
            String pairingToken = value.pairingToken;
            if (encodeTokenDefault || pairingToken != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, pairingToken);
            }
            output.endStructure(descriptor);
        }

        @java.lang.Override()
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry from KSerializer; any other class fails at the cast.
            serialize(encoder, (Hello) value);
        }

        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // Serializers in index order: string, int, three strings, then three nullable strings
            // for name, device type and pairing token.
            StringSerializer string = StringSerializer.INSTANCE;
            KSerializer nullableName = BuiltinSerializersKt.getNullable(string);
            KSerializer nullableType = BuiltinSerializersKt.getNullable(string);
            KSerializer nullableToken = BuiltinSerializersKt.getNullable(string);
            return new KSerializer[]{string, IntSerializer.INSTANCE, string, string, string, nullableName, nullableType,
                    nullableToken};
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
            // Returns the single shared $serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
