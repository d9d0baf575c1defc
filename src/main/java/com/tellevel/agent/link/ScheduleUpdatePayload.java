/*
 * Wraps a list of scheduled tasks and converts it to and from a structure with a single key
 * through the nested serializer. The list serializer is created once in the static serializers
 * array. childSerializers, deserialize and serialize all read slot 0 of that array, so element
 * handling stays consistent across the three. Decoding records whether the key appeared and passes
 * that flag to the mask constructor, which picks the list or its default.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * List of scheduled tasks, serialized under the "schedules" key.
 */
public final class ScheduleUpdatePayload {
    public static final Companion Companion = new Companion();

    /**
     * Every list element goes through ScheduledTaskDto's serializer, so each element must carry
     * that type's required keys for decoding to succeed.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(ScheduledTaskDto.$serializer.INSTANCE)};

    /**
     * Kept as a raw List. When the key was absent it holds the shared EmptyList.INSTANCE, so it is
     * not null.
     */
    public final List schedules;

    // Used by the serializer: bit 1 of seen marks that the list was present in the input.
    public ScheduleUpdatePayload(int seen, List schedules) {
        // Example: the input {} leaves seen at 0, so schedules becomes the shared empty list
        // instead of the null local from the decoder.
        if ((seen & 1) == 0) {
            this.schedules = EmptyList.INSTANCE;
        } else {
            this.schedules = schedules;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Delegates to List.equals, so element order and each element's equals decide the result.
        return (obj instanceof ScheduleUpdatePayload) && Intrinsics.areEqual(this.schedules, ((ScheduleUpdatePayload) obj).schedules);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the list directly, so schedules must be non-null.
        return this.schedules.hashCode();
    }

    @Override
    public final String toString() {
        return "ScheduleUpdatePayload(schedules=" + this.schedules + ')';
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{ScheduleUpdatePayload.serializers[0]};
        }

        @Override
        public final ScheduleUpdatePayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Local reference to the static array, whose slot 0 is the list serializer for index
            // 0.
            KSerializer[] serializers = ScheduleUpdatePayload.serializers;
            List schedules = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else {
                    // Only index 0 exists. DECODE_DONE ends the loop, and any other index raises
                    // UnknownFieldException.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    schedules = (List) input.decodeSerializableElement(serialDescriptor, 0, serializers[0], schedules);
                    // Plain assignment of 1 is enough here because there is only one field.
                    seen = 1;
                }
            }
            input.endStructure(serialDescriptor);
            // Builds the payload through the mask constructor, so an absent key produces the empty
            // list.
            return new ScheduleUpdatePayload(seen, schedules);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ScheduleUpdatePayload value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // An empty list equals EmptyList.INSTANCE under the List equals contract, so it is
            // skipped unless shouldEncodeElementDefault is true. Decoding the missing key then
            // restores an empty list.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.schedules, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, ScheduleUpdatePayload.serializers[0], value.schedules);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ScheduleUpdatePayload) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ScheduleUpdatePayload", serializer, 1);
            // Marked optional, so input without a schedules key decodes without error.
            pluginDescriptor.addElement("schedules", true);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer singleton.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
