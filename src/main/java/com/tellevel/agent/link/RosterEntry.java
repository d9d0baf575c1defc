package com.tellevel.agent.link;

import C.j_2;

import I1.c_2;

import W1.i_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import u2.M_2;
import u2.O_2;
import u2.Z_2;
import u2.w_2;

/**
 * Roster device. device_id is required; name defaults to "" and device_type to "phone".
 */
public final class RosterEntry {
    public static final Companion Companion = new Companion();
    public final String deviceId;
    public final String deviceType;
    public final String name;

    @c_2
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            O_2 pluginGeneratedSerialDescriptor = new O_2("com.tellevel.agent.link.RosterEntry", INSTANCE, 3);
            // device_id is the only element registered with false, matching the constructor that
            // rejects input without bit 0. The registration order sets the indices: device_id 0,
            // name 1, device_type 2.
            pluginGeneratedSerialDescriptor.l("device_id", false);
            pluginGeneratedSerialDescriptor.l("name", true);
            pluginGeneratedSerialDescriptor.l("device_type", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Z_2 stringSerializer = Z_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final RosterEntry deserialize(Decoder decoder) {
            i_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            t2.a_2 beginStructure = decoder.a(serialDescriptor);
            String deviceId = null;
            String name = null;
            String deviceType = null;
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                int decodeElementIndex = beginStructure.m(serialDescriptor);
                if(decodeElementIndex == -1) {
                    decoding = false;
                }
                else if(decodeElementIndex == 0) {
                    deviceId = beginStructure.i(serialDescriptor, 0);
                    seenFields |= 1;
                }
                else if(decodeElementIndex == 1) {
                    name = beginStructure.i(serialDescriptor, 1);
                    seenFields |= 2;
                }
                else {
                    if(decodeElementIndex != 2) {
                        throw new q2.c_2(decodeElementIndex);
                    }
                    deviceType = beginStructure.i(serialDescriptor, 2);
                    seenFields |= 4;
                }
            }
            beginStructure.b(serialDescriptor);
            // Arguments follow the constructor order (deviceId, name, seenFields, deviceType), not
            // the element order. Swapping name and deviceType here would still compile and mix
            // them up.
            return new RosterEntry(deviceId, name, seenFields, deviceType);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RosterEntry rosterEntry) {
            i_2.e(encoder, "encoder");
            i_2.e(rosterEntry, "value");
            SerialDescriptor serialDescriptor = descriptor;
            t2.b_2 beginStructure = encoder.a(serialDescriptor);
            // Always written, with no default check, since decoding fails without it.
            beginStructure.A(serialDescriptor, 0, rosterEntry.deviceId);
            // name is left out when empty, and device_type when "phone", unless w returns true.
            // Decoding restores both defaults, so such entries come back equal.
            if(beginStructure.w(serialDescriptor) || !i_2.a(rosterEntry.name, "")) {
                beginStructure.A(serialDescriptor, 1, rosterEntry.name);
            }
            if(beginStructure.w(serialDescriptor) || !i_2.a(rosterEntry.deviceType, "phone")) {
                beginStructure.A(serialDescriptor, 2, rosterEntry.deviceType);
            }
            beginStructure.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object object0) {
            serialize(encoder, (RosterEntry)object0);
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

    // seenFields: bit n set means element n was present; device_id is required
    public RosterEntry(String deviceId, String name, int seenFields, String deviceType) {
        // Without device_id, M_2.e receives the flags, the expected mask 1 and the descriptor.
        // throw null makes sure construction stops even if that call returns.
        if(1 != (seenFields & 1)) {
            M_2.e(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.deviceId = deviceId;
        // An explicit empty name gives the same object as an absent one.
        if((seenFields & 2) == 0) {
            this.name = "";
        }
        else {
            this.name = name;
        }
        if((seenFields & 4) == 0) {
            this.deviceType = "phone";
            return;
        }
        this.deviceType = deviceType;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof RosterEntry)) {
            return false;
        }
        if(!i_2.a(this.deviceId, ((RosterEntry)object0).deviceId)) {
            return false;
        }
        if(!i_2.a(this.name, ((RosterEntry)object0).name)) {
            return false;
        }
        return i_2.a(this.deviceType, ((RosterEntry)object0).deviceType);
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares. Keep the two in step.
        return this.deviceType.hashCode() + j_2.d(this.deviceId.hashCode() * 0x1F, 0x1F, this.name);
    }

    @Override
    public final String toString() {
        return j_2.n(new StringBuilder("RosterEntry(deviceId=").append(this.deviceId).append(", name=").append(this.name).append(", deviceType="), this.deviceType, ")");
    }
}
