/*
 * Describes a roster device with a required device_id and optional name and device_type, converted
 * with kotlinx.serialization. deserialize tracks which keys it read in a three-bit mask and passes
 * it to the only constructor. That constructor throws when device_id is missing, and otherwise
 * uses an empty string for an absent name and phone for an absent device_type. serialize always
 * writes device_id and drops the other two when they hold those defaults. Every instance is built
 * through that constructor, so no instance exists without a device_id.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class RosterEntry {
    public static final Companion Companion = new Companion();
    /**
     * Field order differs from both the descriptor order and the constructor order, which takes
     * deviceId, name, the mask and then deviceType.
     */
    public final String deviceId;
    public final String deviceType;
    public final String name;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.RosterEntry", INSTANCE, 3);
            // false makes device_id required, while name and device_type are optional. The indices
            // are 0 for device_id, 1 for name and 2 for device_type, and the decode branches and
            // mask bits follow them.
            pluginGeneratedSerialDescriptor.addElement("device_id", false);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("device_type", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // All three elements are strings and share one serializer instance.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final RosterEntry deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Locals start null. The constructor replaces a missing name or device_type and throws
            // on a missing device_id.
            String deviceId = null;
            String name = null;
            String deviceType = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                // Keys may arrive in any order. A repeated key is read again, and its later value
                // is kept.
                int index = input.decodeElementIndex(serialDescriptor);
                if(index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                }
                else if(index == 0) {
                    deviceId = input.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
                else if(index == 1) {
                    name = input.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                }
                else {
                    if(index != 2) {
                        // Any index other than 0, 1, 2 or DECODE_DONE aborts decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    deviceType = input.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                }
            }
            input.endStructure(serialDescriptor);
            // The mask comes third here, unlike the other payloads, where it comes first. Example:
            // input holding only device_id gives mask 1, so name becomes empty and deviceType
            // becomes phone.
            return new RosterEntry(deviceId, name, seenFields, deviceType);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RosterEntry rosterEntry) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(rosterEntry, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // device_id has no default, so it is written unconditionally.
            output.encodeStringElement(serialDescriptor, 0, rosterEntry.deviceId);
            // name is left out when empty, and device_type when "phone", unless
            // shouldEncodeElementDefault returns true. Decoding restores both defaults, so such
            // entries come back equal.
            if(output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(rosterEntry.name, "")) {
                output.encodeStringElement(serialDescriptor, 1, rosterEntry.name);
            }
            if(output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(rosterEntry.deviceType, "phone")) {
                output.encodeStringElement(serialDescriptor, 2, rosterEntry.deviceType);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point. A value of another type fails at the cast.
            serialize(encoder, (RosterEntry)value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer.INSTANCE.
            return $serializer.INSTANCE;
        }
    }

    // seenFields: bit n set means element n was present; device_id is required
    public RosterEntry(String deviceId, String name, int seenFields, String deviceType) {
        // Without device_id, throwMissingFieldException receives the flags, the expected mask 1 and the descriptor.
        // throw null makes sure construction stops even if that call returns.
        if(1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: mask 0 or 6 lacks bit 0 and throws before any field is set, while mask 7 keeps
        // all three passed values.
        this.deviceId = deviceId;
        if((seenFields & 2) == 0) {
            this.name = "";
        }
        else {
            this.name = name;
        }
        if((seenFields & 4) == 0) {
            // phone is the same literal that serialize compares against before omitting
            // device_type.
            this.deviceType = "phone";
            return;
        }
        this.deviceType = deviceType;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RosterEntry)) {
            return false;
        }
        // deviceId, name and deviceType are compared in turn, and the method returns false at the
        // first difference.
        if(!Intrinsics.areEqual(this.deviceId, ((RosterEntry)other).deviceId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.name, ((RosterEntry)other).name)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceType, ((RosterEntry)other).deviceType);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on deviceType and deviceId, so both must be non-null. The result
        // adds deviceType's hash to TextJoiner.mixString applied to deviceId's hash times 31, the
        // factor 31 and name.
        return this.deviceType.hashCode() + TextJoiner.mixString(this.deviceId.hashCode() * 0x1F, 0x1F, this.name);
    }

    @Override
    public final String toString() {
        // Builds the text up to the deviceType label in a StringBuilder, then hands it, the
        // deviceType value and the closing parenthesis to TextJoiner.finish.
        return TextJoiner.finish(new StringBuilder("RosterEntry(deviceId=").append(this.deviceId).append(", name=").append(this.name).append(", deviceType="), this.deviceType, ")");
    }
}
