package com.tellevel.agent.link;

import J1.m_2;

import W1.i_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import u2.M_2;
import u2.O_2;
import u2.Z_2;
import u2.c_2;
import u2.w_2;

/**
 * Request naming which observation parts to send. want defaults to a11y_tree, screenshot and
 * app_state, in that order.
 */
public final class ObservationRequestPayload {
    public static final Companion Companion = new Companion();
    /**
     * One serializer at index 0, shared by childSerializers, deserialize and serialize. Keep all
     * three uses pointing at the same slot.
     */
    public static final KSerializer[] serializers = {new c_2(Z_2.a)};
    public final List<String> want;

    @I1.c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            O_2 pluginGeneratedSerialDescriptor = new O_2("com.tellevel.agent.link.ObservationRequestPayload", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.l("want", true);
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
            i_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            t2.a_2 beginStructure = decoder.a(serialDescriptor);
            KSerializer[] serializerArray = ObservationRequestPayload.serializers;
            List<String> list = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                int decodeElementIndex = beginStructure.m(serialDescriptor);
                if(decodeElementIndex == -1) {
                    decoding = false;
                }
                else {
                    // Only element 0 exists. Any other index throws.
                    if(decodeElementIndex != 0) {
                        throw new q2.c_2(decodeElementIndex);
                    }
                    // If "want" repeats, it is decoded again with the earlier list passed in.
                    list = (List)beginStructure.s(serialDescriptor, 0, serializerArray[0], list);
                    seenFields |= 1;
                }
            }
            beginStructure.b(serialDescriptor);
            return new ObservationRequestPayload(seenFields, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ObservationRequestPayload observationRequestPayload) {
            i_2.e(encoder, "encoder");
            i_2.e(observationRequestPayload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            t2.b_2 beginStructure = encoder.a(serialDescriptor);
            List<String> want = observationRequestPayload.want;
            // want is written only when it differs from the three default names or w returns true.
            // Decoding the shorter form gives the default back through the flag-based constructor.
            if(beginStructure.w(serialDescriptor) || !i_2.a(want, m_2.K(new String[]{"a11y_tree", "screenshot", "app_state"}))) {
                beginStructure.i(serialDescriptor, 0, ObservationRequestPayload.serializers[0], want);
            }
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object object0) {
            serialize(encoder, (ObservationRequestPayload)object0);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The default list here, in serialize and in the flag-based constructor must match in content
     * and order. Otherwise default values start being written out.
     */
    public ObservationRequestPayload() {
        this.want = m_2.K(new String[]{"a11y_tree", "screenshot", "app_state"});
    }

    // seenFields: bit 0 set means "want" was present in the input
    public ObservationRequestPayload(int seenFields, List list) {
        // An absent "want" means all three parts. A present but empty list stays empty, so [] and
        // absent are not equal.
        if((seenFields & 1) == 0) {
            this.want = m_2.K(new String[]{"a11y_tree", "screenshot", "app_state"});
            return;
        }
        this.want = list;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        return object0 instanceof ObservationRequestPayload && i_2.a(this.want, ((ObservationRequestPayload)object0).want);
    }

    @Override
    public final int hashCode() {
        return this.want.hashCode();
    }

    @Override
    public final String toString() {
        return "ObservationRequestPayload(want=" + this.want + ")";
    }
}
