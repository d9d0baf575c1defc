/*
 * Holds a schedule draft as nine immutable fields and converts it to and from a keyed structure
 * through the nested serializer, which Companion.serializer() hands out as one shared instance.
 * Decoding reads keys in whatever order the input gives them and records each one in a bit mask.
 * It then passes that mask to a constructor that supplies a default for every key that was absent.
 * Encoding writes each field under its descriptor index. The descriptor's addElement order, the
 * childSerializers array, the decode switch and the mask bits all use one index per field, so they
 * must change together.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Draft of a scheduled task, serialized with snake_case keys. Every field is optional.
 */
public final class ScheduleDraftDto {
    /**
     * Callers reach the serializer through this static instance, and its serializer() method
     * returns the shared $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * Holds the empty string, not null, when req_id was absent, and the public constructor rejects
     * null for it.
     */
    public final String reqId;

    /**
     * The nullable fields target, date, time, repeat and autopilot stay null both when their key
     * is absent and when it is present with a null value.
     */
    public final String target;

    public final String date;

    public final String time;

    /**
     * Kept boxed, so an absent in_minutes decodes to null rather than 0.
     */
    public final Long inMinutes;

    /**
     * Kept primitive, so an absent is_schedule decodes to false, and that false is the value the
     * encoder treats as default.
     */
    public final boolean isSchedule;

    public final String repeat;
    /**
     * Behaves like reqId: the empty string when the key is absent, and non-null under the public
     * constructor.
     */
    public final String task;

    /**
     * Has three states: true, false, or null when the key was missing or held null.
     */
    public final Boolean autopilot;

    // Used by the serializer: each bit of seen marks a field that was present in the input.
    public ScheduleDraftDto(int seen, String reqId, boolean isSchedule, String task, String target, String date, String time, Long inMinutes, String repeat, Boolean autopilot) {
        // Bit value 1 stands for descriptor index 0, and each later check uses the next power of
        // two for the next index. Example: seen = 5 (1 | 4) keeps reqId and task from the input,
        // leaves isSchedule false and sets every nullable field to null.
        if ((seen & 1) == 0) {
            this.reqId = "";
        } else {
            this.reqId = reqId;
        }
        if ((seen & 2) == 0) {
            this.isSchedule = false;
        } else {
            this.isSchedule = isSchedule;
        }
        if ((seen & 4) == 0) {
            this.task = "";
        } else {
            this.task = task;
        }
        if ((seen & 8) == 0) {
            this.target = null;
        } else {
            this.target = target;
        }
        if ((seen & 16) == 0) {
            this.date = null;
        } else {
            this.date = date;
        }
        if ((seen & 32) == 0) {
            this.time = null;
        } else {
            this.time = time;
        }
        if ((seen & 64) == 0) {
            this.inMinutes = null;
        } else {
            this.inMinutes = inMinutes;
        }
        if ((seen & 128) == 0) {
            this.repeat = null;
        } else {
            this.repeat = repeat;
        }
        if ((seen & 256) == 0) {
            this.autopilot = null;
        } else {
            this.autopilot = autopilot;
        }
    }

    /**
     * Builds a draft directly in code and applies no defaults. Intrinsics.checkNotNullParameter
     * throws when reqId or task is null, while every other reference field may be null.
     */
    public ScheduleDraftDto(String reqId, boolean isSchedule, String task, String target, String date, String time, Long inMinutes, String repeat, Boolean autopilot) {
        Intrinsics.checkNotNullParameter(reqId, "reqId");
        Intrinsics.checkNotNullParameter(task, "task");
        this.reqId = reqId;
        this.isSchedule = isSchedule;
        this.task = task;
        this.target = target;
        this.date = date;
        this.time = time;
        this.inMinutes = inMinutes;
        this.repeat = repeat;
        this.autopilot = autopilot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleDraftDto)) {
            return false;
        }
        ScheduleDraftDto scheduleDraftDto = (ScheduleDraftDto) other;
        // Compares all nine fields. Intrinsics.areEqual counts two nulls as equal, so two drafts
        // that both lack a key still match.
        if (!Intrinsics.areEqual(this.reqId, scheduleDraftDto.reqId) || this.isSchedule != scheduleDraftDto.isSchedule || !Intrinsics.areEqual(this.task, scheduleDraftDto.task) || !Intrinsics.areEqual(this.target, scheduleDraftDto.target) || !Intrinsics.areEqual(this.date, scheduleDraftDto.date) || !Intrinsics.areEqual(this.time, scheduleDraftDto.time) || !Intrinsics.areEqual(this.inMinutes, scheduleDraftDto.inMinutes) || !Intrinsics.areEqual(this.repeat, scheduleDraftDto.repeat) || !Intrinsics.areEqual(this.autopilot, scheduleDraftDto.autopilot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Begins a factor-31 fold over reqId, isSchedule and task through the TextJoiner helpers.
        // reqId.hashCode() is called directly here, so reqId must be non-null.
        int hash = TextJoiner.mixString(TextJoiner.mixBoolean(this.reqId.hashCode() * 31, 31, this.isSchedule), 31, this.task);
        String target = this.target;
        // Each nullable field adds 0 when it is null and its own hashCode otherwise, and the
        // running total is then multiplied by 31.
        int withTarget = (hash + (target == null ? 0 : target.hashCode())) * 31;
        String date = this.date;
        int withDate = (withTarget + (date == null ? 0 : date.hashCode())) * 31;
        String time = this.time;
        int withTime = (withDate + (time == null ? 0 : time.hashCode())) * 31;
        Long inMinutes = this.inMinutes;
        int withMinutes = (withTime + (inMinutes == null ? 0 : inMinutes.hashCode())) * 31;
        String repeat = this.repeat;
        int withRepeat = (withMinutes + (repeat == null ? 0 : repeat.hashCode())) * 31;
        Boolean autopilot = this.autopilot;
        // The last field is added without a further multiply by 31.
        return withRepeat + (autopilot != null ? autopilot.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ScheduleDraftDto(reqId=" + this.reqId + ", isSchedule=" + this.isSchedule + ", task=" + this.task + ", target=" + this.target + ", date=" + this.date + ", time=" + this.time + ", inMinutes=" + this.inMinutes + ", repeat=" + this.repeat + ", autopilot=" + this.autopilot + ')';
    }

    /**
     * Singleton serializer that maps the nine fields to descriptor indexes 0 to 8, in the same
     * order as the constructor's mask bits.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            // Indexes 0 and 2 are non-null strings and index 1 is a boolean. Indexes 3 to 8 are
            // wrapped with getNullable so that an explicit null in the input decodes without
            // error.
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final ScheduleDraftDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Each local starts as null or false. The constructor picks the default from the mask
            // bit, not from these starting values, so their values do not matter when a key is
            // absent.
            String reqId = null;
            String task = null;
            String target = null;
            String date = null;
            String time = null;
            Long inMinutes = null;
            String repeat = null;
            Boolean autopilot = null;
            int seen = 0;
            boolean isSchedule = false;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the structure. Any index outside 0..8 raises UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        reqId = input.decodeStringElement(serialDescriptor, 0);
                        // Bits are set with OR, so a key that appears twice still sets its bit
                        // only once.
                        seen |= 1;
                        break;
                    case 1:
                        isSchedule = input.decodeBooleanElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        task = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        target = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, target);
                        seen |= 8;
                        break;
                    case 4:
                        date = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, date);
                        seen |= 16;
                        break;
                    case 5:
                        time = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, time);
                        seen |= 32;
                        break;
                    case 6:
                        inMinutes = (Long) input.decodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, inMinutes);
                        seen |= 64;
                        break;
                    case 7:
                        repeat = (String) input.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, repeat);
                        seen |= 128;
                        break;
                    case 8:
                        autopilot = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 8, BooleanSerializer.INSTANCE, autopilot);
                        seen |= 256;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure. It runs after DECODE_DONE and before
            // the object is built.
            input.endStructure(serialDescriptor);
            // Goes through the mask constructor rather than the public one. Otherwise a missing
            // req_id or task would leave a null local that checkNotNullParameter rejects, instead
            // of turning into the empty string.
            return new ScheduleDraftDto(seen, reqId, isSchedule, task, target, date, time, inMinutes, repeat, autopilot);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Typed entry point for writing a draft. The Object overload below casts its argument and
         * calls this method.
         */
        public final void serialize(Encoder encoder, ScheduleDraftDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Every encode call between this line and endStructure writes into this one composite
            // output.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Each field is written when shouldEncodeElementDefault is true or its value differs
            // from the default that the bit-mask constructor restores. Dropping a default
            // therefore loses nothing on a round trip. Example: a draft with isSchedule false and
            // target null writes neither is_schedule nor target.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.reqId, "")) {
                output.encodeStringElement(serialDescriptor, 0, value.reqId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.isSchedule) {
                output.encodeBooleanElement(serialDescriptor, 1, value.isSchedule);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.task, "")) {
                output.encodeStringElement(serialDescriptor, 2, value.task);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.target != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.target);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.date != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, value.date);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.time != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.time);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || value.inMinutes != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, LongSerializer.INSTANCE, value.inMinutes);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.repeat != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, value.repeat);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || value.autopilot != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 8, BooleanSerializer.INSTANCE, value.autopilot);
            }
            // Closes the structure, so no element may be written after this line.
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Throws ClassCastException if it is given anything other than a ScheduleDraftDto.
            serialize(encoder, (ScheduleDraftDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this returns the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * The constructor is private, so the INSTANCE built in the static block is the only
         * instance.
         */
        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Sets the serial name and an element count of 9, which must equal the number of
            // addElement calls below.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ScheduleDraftDto", serializer, 9);
            // The true flag marks a key as optional, which is why input holding any subset of the
            // nine keys decodes without a missing-field error.
            pluginDescriptor.addElement("req_id", true);
            pluginDescriptor.addElement("is_schedule", true);
            pluginDescriptor.addElement("task", true);
            pluginDescriptor.addElement("target", true);
            pluginDescriptor.addElement("date", true);
            pluginDescriptor.addElement("time", true);
            pluginDescriptor.addElement("in_minutes", true);
            pluginDescriptor.addElement("repeat", true);
            pluginDescriptor.addElement("autopilot", true);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the same singleton on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
