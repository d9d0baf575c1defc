/*
 * Carries a list of requested names under the key want, defaulting to a11y_tree, screenshot and
 * app_state, and converts it with kotlinx.serialization. Decoding records whether want was read in
 * a one-bit mask and passes it to the flag-based constructor, which substitutes the default list
 * when the key was absent. Encoding leaves want out when it equals that default. The default list
 * is built separately in the no-argument constructor, the flag-based constructor and serialize, so
 * all three must stay identical for round trips to give equal objects.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ObservationRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * Shared list-of-strings serializer for want, kept in an array indexed by element.
     * childSerializers, deserialize and serialize all read slot 0.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(StringSerializer.INSTANCE)};
    public final List<String> want;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // A single element, want, marked optional so input without it is accepted.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ObservationRequestPayload", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("want", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{ObservationRequestPayload.serializers[0]};
        }

        @Override
        public final ObservationRequestPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = ObservationRequestPayload.serializers;
            // want stays null until it is read. If the key never appears, the constructor replaces
            // it with the default list.
            List<String> want = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                // Only index 0 is known. Any other index except DECODE_DONE throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if(index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                }
                else {
                    if(index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The current list is passed in as the previous value. If the key repeats, the
                    // later read is kept.
                    want = (List)input.decodeSerializableElement(serialDescriptor, 0, serializers[0], want);
                    seenFields |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: an empty object gives mask 0 and the three default names, while want
            // holding only screenshot gives mask 1 and a one-item list.
            return new ObservationRequestPayload(seenFields, want);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ObservationRequestPayload observationRequestPayload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(observationRequestPayload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            List<String> want = observationRequestPayload.want;
            // want is written only when it differs from the three default names or
            // shouldEncodeElementDefault returns true. Decoding the shorter form gives the default
            // back through the flag-based constructor.
            if(output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(want, CollectionsKt.listOf(new String[]{"a11y_tree", "screenshot", "app_state"}))) {
                // Example: [a11y_tree, screenshot, app_state] in that order is skipped. The same
                // names in another order are unequal under list equality and are written.
                output.encodeSerializableElement(serialDescriptor, 0, ObservationRequestPayload.serializers[0], want);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point. A value of another type fails at the cast.
            serialize(encoder, (ObservationRequestPayload)value);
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

    public ObservationRequestPayload() {
        // The default asks for all three names. It must match the list in the flag-based
        // constructor and the check in serialize.
        this.want = CollectionsKt.listOf(new String[]{"a11y_tree", "screenshot", "app_state"});
    }

    // seenFields: bit 0 set means "want" was present in the input
    public ObservationRequestPayload(int seenFields, List want) {
        // With bit 0 clear, the passed list is ignored and the default is built instead.
        if((seenFields & 1) == 0) {
            this.want = CollectionsKt.listOf(new String[]{"a11y_tree", "screenshot", "app_state"});
            return;
        }
        this.want = want;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equality rests only on the list, so both the order of names and duplicate names matter.
        return other instanceof ObservationRequestPayload && Intrinsics.areEqual(this.want, ((ObservationRequestPayload)other).want);
    }

    @Override
    public final int hashCode() {
        // Delegates to the list's hash, which keeps it consistent with equals.
        return this.want.hashCode();
    }

    @Override
    public final String toString() {
        // The list prints through its own toString.
        return "ObservationRequestPayload(want=" + this.want + ")";
    }
}
