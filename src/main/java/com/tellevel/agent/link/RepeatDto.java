/*
 * Describes a repeat setting as a kind string, defaulting to once, and an optional minutes count,
 * converted with kotlinx.serialization under the keys kind and minutes. deserialize records which
 * keys it saw in a two-bit mask and passes it to the flag-based constructor, which restores once
 * and null for missing keys. serialize omits minutes when it is null and kind when it is once, so
 * default values round-trip to an equal object. The literal once appears in the no-argument
 * constructor, the flag-based constructor and serialize, and must match in all three.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class RepeatDto {
    public static final Companion Companion = new Companion();
    /**
     * hashCode calls kind.hashCode directly, so kind must not be null.
     */
    public final String kind;
    /**
     * A boxed Integer so that it can hold null, which is also its default.
     */
    public final Integer minutes;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Two optional elements. Insertion order fixes index 0 for kind and index 1 for
            // minutes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.RepeatDto", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("kind", true);
            pluginGeneratedSerialDescriptor.addElement("minutes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // A plain string serializer for kind and a nullable int serializer for minutes,
            // matching the decode calls in deserialize.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final RepeatDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String kind = null;
            Integer minutes = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                // Index 0 reads kind, index 1 reads minutes, and any other value except
                // DECODE_DONE throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if(index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                }
                else if(index == 0) {
                    // kind is read as a plain string. minutes goes through
                    // decodeNullableSerializableElement with the previous value.
                    kind = input.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
                else {
                    if(index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The current minutes is passed in as the previous value, and the later read
                    // wins if the key repeats. An explicit null sets bit 1 but still stores null,
                    // the same result as an absent key.
                    minutes = (Integer)input.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, minutes);
                    seenFields |= 2;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input holding only minutes 15 gives mask 2, so kind becomes once and
            // minutes 15.
            return new RepeatDto(seenFields, kind, minutes);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RepeatDto repeatDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(repeatDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // kind is left out when it is "once", unless shouldEncodeElementDefault returns true.
            // Decoding the shorter form restores "once".
            if(output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(repeatDto.kind, "once")) {
                output.encodeStringElement(serialDescriptor, 0, repeatDto.kind);
            }
            // minutes is written only when it is non-null or when the encoder asks for defaults.
            if(output.shouldEncodeElementDefault(serialDescriptor, 1) || repeatDto.minutes != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, repeatDto.minutes);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point. A value of another type fails at the cast.
            serialize(encoder, (RepeatDto)value);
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

    public RepeatDto() {
        // These defaults match the flag-based constructor's fallbacks and the values serialize
        // omits.
        this.kind = "once";
        this.minutes = null;
    }

    // seenFields: bit n set means element n was present in the input
    public RepeatDto(int seenFields, String kind, Integer minutes) {
        // Example: mask 1 keeps the passed kind and sets minutes to null. Mask 0 gives once and
        // null whatever values were passed.
        this.kind = (seenFields & 1) == 0 ? "once" : kind;
        if((seenFields & 2) == 0) {
            this.minutes = null;
            return;
        }
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RepeatDto)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.kind, ((RepeatDto)other).kind)) {
            return false;
        }
        return Intrinsics.areEqual(this.minutes, ((RepeatDto)other).minutes);
    }

    @Override
    public final int hashCode() {
        // Example: with minutes null the hash is kind.hashCode()*31. With minutes 15 it is that
        // product plus 15, since an Integer hashes to its own value.
        int kindHash = this.kind.hashCode();
        Integer minutes = this.minutes;
        return minutes == null ? kindHash * 0x1F : kindHash * 0x1F + minutes.hashCode();
    }

    @Override
    public final String toString() {
        // A null minutes prints as null.
        return "RepeatDto(kind=" + this.kind + ", minutes=" + this.minutes + ")";
    }
}
