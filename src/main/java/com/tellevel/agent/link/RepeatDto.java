package com.tellevel.agent.link;

import I1.c_2;

import W1.i_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import u2.B_2;
import u2.M_2;
import u2.O_2;
import u2.Z_2;
import u2.w_2;

/**
 * Repeat rule. kind defaults to "once" and minutes to null.
 */
public final class RepeatDto {
    public static final Companion Companion = new Companion();
    public final String kind;
    public final Integer minutes;

    @c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            O_2 pluginGeneratedSerialDescriptor = new O_2("com.tellevel.agent.link.RepeatDto", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.l("kind", true);
            pluginGeneratedSerialDescriptor.l("minutes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // kind sits at index 0 and minutes at 1, matching the registration order above.
            return new KSerializer[]{Z_2.a, g1.b_2.l(B_2.a)};
        }

        @Override
        public final RepeatDto deserialize(Decoder decoder) {
            i_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            t2.a_2 beginStructure = decoder.a(serialDescriptor);
            String kind = null;
            Integer minutes = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                int decodeElementIndex = beginStructure.m(serialDescriptor);
                if(decodeElementIndex == -1) {
                    decoding = false;
                }
                else if(decodeElementIndex == 0) {
                    // kind is read as a plain string. minutes goes through o with the previous
                    // value.
                    kind = beginStructure.i(serialDescriptor, 0);
                    seenFields |= 1;
                }
                else {
                    // Any index other than 0 or 1 throws.
                    if(decodeElementIndex != 1) {
                        throw new q2.c_2(decodeElementIndex);
                    }
                    minutes = (Integer)beginStructure.o(serialDescriptor, 1, B_2.a, minutes);
                    seenFields |= 2;
                }
            }
            beginStructure.b(serialDescriptor);
            return new RepeatDto(seenFields, kind, minutes);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RepeatDto repeatDto) {
            i_2.e(encoder, "encoder");
            i_2.e(repeatDto, "value");
            SerialDescriptor serialDescriptor = descriptor;
            t2.b_2 beginStructure = encoder.a(serialDescriptor);
            // kind is left out when it is "once", unless w returns true. Decoding the shorter form
            // restores "once".
            if(beginStructure.w(serialDescriptor) || !i_2.a(repeatDto.kind, "once")) {
                beginStructure.A(serialDescriptor, 0, repeatDto.kind);
            }
            // minutes is left out when null.
            if(beginStructure.w(serialDescriptor) || repeatDto.minutes != null) {
                beginStructure.B(serialDescriptor, 1, B_2.a, repeatDto.minutes);
            }
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object object0) {
            serialize(encoder, (RepeatDto)object0);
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
     * Gives the same values as decoding an empty structure: kind "once", minutes null.
     */
    public RepeatDto() {
        this.kind = "once";
        this.minutes = null;
    }

    // seenFields: bit n set means element n was present in the input
    public RepeatDto(int seenFields, String kind, Integer minutes) {
        // An absent kind becomes "once", so an explicit "once" yields an equal object.
        this.kind = (seenFields & 1) == 0 ? "once" : kind;
        if((seenFields & 2) == 0) {
            this.minutes = null;
            return;
        }
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof RepeatDto)) {
            return false;
        }
        if(!i_2.a(this.kind, ((RepeatDto)object0).kind)) {
            return false;
        }
        return i_2.a(this.minutes, ((RepeatDto)object0).minutes);
    }

    @Override
    public final int hashCode() {
        int kindHash = this.kind.hashCode();
        Integer minutes = this.minutes;
        // An Integer hashes to its own value, so minutes 15 gives kindHash*31+15. Null minutes
        // counts as 0, giving kindHash*31.
        return minutes == null ? kindHash * 0x1F : kindHash * 0x1F + minutes.hashCode();
    }

    @Override
    public final String toString() {
        return "RepeatDto(kind=" + this.kind + ", minutes=" + this.minutes + ")";
    }
}
