/*
 * Represents one scheduled task as thirteen immutable fields and converts it to and from a keyed
 * structure through the nested serializer, which Companion.serializer() exposes. Decoding reads
 * keys in any order and records each one as a bit in a mask. It then passes the mask to a
 * constructor that rejects input lacking id, instruction or target and fills in defaults for the
 * other fields. Encoding writes the three required keys every time, and writes each optional field
 * according to the defaults that same constructor restores. The descriptor order,
 * childSerializers, the decode switch and the mask bits share one index per field and must change
 * together.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A scheduled task, serialized with snake_case keys. Only id, instruction and target are required;
 * status defaults to "pending".
 */
public final class ScheduledTaskDto {
    public static final Companion Companion = new Companion();

    /**
     * Required key, so it is always set after decoding, because the constructor checks its bit
     * first.
     */
    public final String id;

    public final String instruction;

    /**
     * Null when last_result was absent or held null.
     */
    public final String lastResult;

    /**
     * Kept boxed so that absence decodes to null, unlike nextRunMs and createdAt, which fall back
     * to 0.
     */
    public final Long lastRunMs;

    public final String target;

    /**
     * Kept primitive, so it is 0 when created_at was missing.
     */
    public final long createdAt;

    public final long nextRunMs;

    public final String creatorDevice;

    public final boolean autopilot;

    /**
     * Never null after decoding, because a missing key yields a new RepeatDto. The encoder
     * compares this field against a fresh RepeatDto using equals.
     */
    public final RepeatDto repeat;

    /**
     * Falls back to "pending" when the status key is absent.
     */
    public final String status;

    /**
     * Kept boxed and null when absent. runCount, by contrast, is primitive and falls back to 0.
     */
    public final Integer lastSteps;

    public final int runCount;

    // Used by the serializer: each bit of seen marks a field that was present in the input.
    public ScheduledTaskDto(int seen, String id, String instruction, String target, boolean autopilot, long nextRunMs, RepeatDto repeat, String status, long createdAt, Long lastRunMs, String lastResult, Integer lastSteps, int runCount, String creatorDevice) {
        // The low three bits are id, instruction and target, which are the required keys. Example:
        // input lacking target gives seen = 1 | 2 = 3. Since 7 != 3,
        // throwMissingFieldException receives the seen mask and the required mask 7.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.instruction = instruction;
        this.target = target;
        // From bit value 8 upward, each optional field falls back to the exact value the encoder
        // compares against, so an omitted key decodes to the same value it had before encoding.
        // Example: seen = 71 (7 | 64) keeps status from the input, sets autopilot to false and
        // nextRunMs to 0, and creates a new RepeatDto.
        if ((seen & 8) == 0) {
            this.autopilot = false;
        } else {
            this.autopilot = autopilot;
        }
        if ((seen & 16) == 0) {
            this.nextRunMs = 0L;
        } else {
            this.nextRunMs = nextRunMs;
        }
        if ((seen & 32) == 0) {
            // Creates a new instance for each task, so decoded tasks never share one RepeatDto
            // object.
            this.repeat = new RepeatDto();
        } else {
            this.repeat = repeat;
        }
        if ((seen & 64) == 0) {
            this.status = "pending";
        } else {
            this.status = status;
        }
        if ((seen & 128) == 0) {
            this.createdAt = 0L;
        } else {
            this.createdAt = createdAt;
        }
        if ((seen & 256) == 0) {
            this.lastRunMs = null;
        } else {
            this.lastRunMs = lastRunMs;
        }
        if ((seen & 512) == 0) {
            this.lastResult = null;
        } else {
            this.lastResult = lastResult;
        }
        if ((seen & 1024) == 0) {
            this.lastSteps = null;
        } else {
            this.lastSteps = lastSteps;
        }
        if ((seen & 2048) == 0) {
            this.runCount = 0;
        } else {
            this.runCount = runCount;
        }
        if ((seen & 4096) == 0) {
            this.creatorDevice = null;
        } else {
            this.creatorDevice = creatorDevice;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledTaskDto)) {
            return false;
        }
        ScheduledTaskDto scheduledTaskDto = (ScheduledTaskDto) other;
        // Compares all thirteen fields. repeat relies on RepeatDto.equals, the same check the
        // encoder uses to decide whether to write it.
        if (!Intrinsics.areEqual(this.id, scheduledTaskDto.id) || !Intrinsics.areEqual(this.instruction, scheduledTaskDto.instruction) || !Intrinsics.areEqual(this.target, scheduledTaskDto.target) || this.autopilot != scheduledTaskDto.autopilot || this.nextRunMs != scheduledTaskDto.nextRunMs || !Intrinsics.areEqual(this.repeat, scheduledTaskDto.repeat) || !Intrinsics.areEqual(this.status, scheduledTaskDto.status) || this.createdAt != scheduledTaskDto.createdAt || !Intrinsics.areEqual(this.lastRunMs, scheduledTaskDto.lastRunMs) || !Intrinsics.areEqual(this.lastResult, scheduledTaskDto.lastResult) || !Intrinsics.areEqual(this.lastSteps, scheduledTaskDto.lastSteps) || this.runCount != scheduledTaskDto.runCount || !Intrinsics.areEqual(this.creatorDevice, scheduledTaskDto.creatorDevice)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, instruction, target, autopilot and nextRunMs through the TextJoiner helpers
        // with factor 31. id.hashCode() is called directly, so id must be non-null.
        int hash = TextJoiner.mixLong(TextJoiner.mixBoolean(TextJoiner.mixString(TextJoiner.mixString(this.id.hashCode() * 31, 31, this.instruction), 31, this.target), 31, this.autopilot), 31, this.nextRunMs);
        // Adds repeat.hashCode() before status and createdAt, so repeat must also be non-null. The
        // constructor ensures this when the key is absent.
        int hash2 = TextJoiner.mixLong(TextJoiner.mixString((this.repeat.hashCode() + hash) * 31, 31, this.status), 31, this.createdAt);
        Long lastRunMs = this.lastRunMs;
        int withLastRun = (hash2 + (lastRunMs == null ? 0 : lastRunMs.hashCode())) * 31;
        String lastResult = this.lastResult;
        int withLastResult = (withLastRun + (lastResult == null ? 0 : lastResult.hashCode())) * 31;
        Integer lastSteps = this.lastSteps;
        // runCount is passed as the first argument to mixInt and the running hash as the second,
        // an order that differs from the other helper calls above.
        int hash3 = TextJoiner.mixInt(this.runCount, (withLastResult + (lastSteps == null ? 0 : lastSteps.hashCode())) * 31, 31);
        String creatorDevice = this.creatorDevice;
        // creatorDevice is added last, contributing 0 when null and with no further multiply by
        // 31.
        return hash3 + (creatorDevice != null ? creatorDevice.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ScheduledTaskDto(id=" + this.id + ", instruction=" + this.instruction + ", target=" + this.target + ", autopilot=" + this.autopilot + ", nextRunMs=" + this.nextRunMs + ", repeat=" + this.repeat + ", status=" + this.status + ", createdAt=" + this.createdAt + ", lastRunMs=" + this.lastRunMs + ", lastResult=" + this.lastResult + ", lastSteps=" + this.lastSteps + ", runCount=" + this.runCount + ", creatorDevice=" + this.creatorDevice + ')';
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Indexes 8, 9, 10 and 12 are wrapped with getNullable to match the boxed or nullable
            // fields. Every other index, including status at 6 and runCount at 11, uses a non-null
            // serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, RepeatDto.$serializer.INSTANCE, stringSerializer, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final ScheduledTaskDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // For required fields, a null local is never stored, because a missing bit makes the
            // constructor throw before any assignment.
            Long lastRunMs = null;
            String creatorDevice = null;
            String id = null;
            String instruction = null;
            String target = null;
            RepeatDto repeatDto = null;
            String status = null;
            long nextRunMs = 0L;
            long createdAt = 0L;
            int seen = 0;
            boolean autopilot = false;
            boolean reading = true;
            int runCount = 0;
            String lastResult = null;
            Integer lastSteps = null;
            while (reading) {
                // DECODE_DONE ends the structure. Any index above 12 raises UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        instruction = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // Decoded as a non-null string because target is required here, unlike the
                        // nullable target in ScheduleDraftDto.
                        target = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        autopilot = input.decodeBooleanElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        nextRunMs = input.decodeLongElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        // Delegates to RepeatDto's own serializer, which reads the nested
                        // structure.
                        repeatDto = (RepeatDto) input.decodeSerializableElement(serialDescriptor, 5, RepeatDto.$serializer.INSTANCE, repeatDto);
                        seen |= 32;
                        break;
                    case 6:
                        status = input.decodeStringElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        createdAt = input.decodeLongElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        lastRunMs = (Long) input.decodeNullableSerializableElement(serialDescriptor, 8, LongSerializer.INSTANCE, lastRunMs);
                        seen |= 256;
                        break;
                    case 9:
                        lastResult = (String) input.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, lastResult);
                        seen |= 512;
                        break;
                    case 10:
                        lastSteps = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, lastSteps);
                        seen |= 1024;
                        break;
                    case 11:
                        runCount = input.decodeIntElement(serialDescriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        creatorDevice = (String) input.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, creatorDevice);
                        seen |= 4096;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The required-key check runs inside this constructor, so a missing id, instruction or
            // target surfaces here as a MissingFieldException, after the whole input has been
            // read.
            return new ScheduledTaskDto(seen, id, instruction, target, autopilot, nextRunMs, repeatDto, status, createdAt, lastRunMs, lastResult, lastSteps, runCount, creatorDevice);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ScheduledTaskDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The required keys are written without condition, because decoding rejects input that
            // lacks any of them.
            output.encodeStringElement(serialDescriptor, 0, value.id);
            output.encodeStringElement(serialDescriptor, 1, value.instruction);
            output.encodeStringElement(serialDescriptor, 2, value.target);
            // Optional fields are written when shouldEncodeElementDefault is true or the value
            // differs from the constructor default. Example: a task with status "pending",
            // runCount 0 and createdAt 0 writes none of those three keys.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.autopilot) {
                output.encodeBooleanElement(serialDescriptor, 3, value.autopilot);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.nextRunMs != 0) {
                output.encodeLongElement(serialDescriptor, 4, value.nextRunMs);
            }
            // Builds a new RepeatDto only to compare against, so RepeatDto.equals alone decides
            // whether repeat is left out.
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(value.repeat, new RepeatDto())) {
                output.encodeSerializableElement(serialDescriptor, 5, RepeatDto.$serializer.INSTANCE, value.repeat);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(value.status, "pending")) {
                output.encodeStringElement(serialDescriptor, 6, value.status);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.createdAt != 0) {
                output.encodeLongElement(serialDescriptor, 7, value.createdAt);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || value.lastRunMs != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 8, LongSerializer.INSTANCE, value.lastRunMs);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 9) || value.lastResult != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, value.lastResult);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 10) || value.lastSteps != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, value.lastSteps);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 11) || value.runCount != 0) {
                output.encodeIntElement(serialDescriptor, 11, value.runCount);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 12) || value.creatorDevice != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, value.creatorDevice);
            }
            // Closes the structure after the last optional field.
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Throws ClassCastException for anything other than a ScheduledTaskDto.
            serialize(encoder, (ScheduledTaskDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * The constructor is private, so INSTANCE is the only serializer.
         */
        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Declares thirteen elements, and the position of each addElement call below sets its
            // index and thus its mask bit, 1 shifted left by the index.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ScheduledTaskDto", serializer, 13);
            // The false flag makes id, instruction and target required keys, matching the mask 7
            // check in the constructor.
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("instruction", false);
            pluginDescriptor.addElement("target", false);
            // The true flag makes the remaining ten keys optional, and each one gets its default
            // from the mask constructor.
            pluginDescriptor.addElement("autopilot", true);
            pluginDescriptor.addElement("next_run_ms", true);
            pluginDescriptor.addElement("repeat", true);
            pluginDescriptor.addElement("status", true);
            pluginDescriptor.addElement("created_at", true);
            pluginDescriptor.addElement("last_run_ms", true);
            pluginDescriptor.addElement("last_result", true);
            pluginDescriptor.addElement("last_steps", true);
            pluginDescriptor.addElement("run_count", true);
            pluginDescriptor.addElement("creator_device", true);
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
