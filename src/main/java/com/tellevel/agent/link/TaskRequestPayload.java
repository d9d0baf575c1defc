/*
 * Carries a task request made of instruction, target and source text plus a step limit and an
 * autopilot flag, and converts it to and from a kotlinx.serialization structure. deserialize
 * collects the fields by index into a presence mask and hands it to the mask constructor. That
 * constructor throws when instruction, target or source is missing and fills in 0 or false for an
 * absent max_steps or autopilot. serialize always writes the three strings and leaves out
 * max_steps when it is 0 and autopilot when it is false, unless the encoder asks for defaults, so
 * these values round-trip equal.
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

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Task request carried over the link. <c>max_steps</c> and <c>autopilot</c>
 * are optional on the wire and default to 0 and <c>false</c>.
 */
public final class TaskRequestPayload {
  public static final Companion Companion = new Companion();
  public final String instruction;
  public final String target;
  public final String source;
  public final int maxSteps;
  public final boolean autopilot;

  /**
   * Builds a request in code with maxSteps fixed at 0. A null in any of the three strings throws
   * at once through Intrinsics.checkNotNullParameter.
   */
  public TaskRequestPayload(String instruction, String target, String source, boolean autopilot) {
    Intrinsics.checkNotNullParameter(instruction, "instruction");
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(source, "source");
    this.instruction = instruction;
    this.target = target;
    this.source = source;
    this.maxSteps = 0;
    this.autopilot = autopilot;
  }

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskRequestPayload(int seen, String instruction, String target, String source, int maxSteps, boolean autopilot) {
    // Mask 7 covers bits 1, 2 and 4, the three required strings. For example, seen = 1|2|8 = 11
    // gives 11 & 7 = 3, so the missing source is reported.
    if (7 != (seen & 7)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 7, TaskRequestPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.instruction = instruction;
    this.target = target;
    this.source = source;
    // Bits 8 and 16 are the optional max_steps and autopilot keys. Absent keys take 0 and false,
    // the same values the four-argument constructor uses.
    if ((seen & 8) == 0) {
      this.maxSteps = 0;
    } else {
      this.maxSteps = maxSteps;
    }
    if ((seen & 16) == 0) {
      this.autopilot = false;
    } else {
      this.autopilot = autopilot;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TaskRequestPayload)) {
      return false;
    }
    TaskRequestPayload taskRequestPayload = (TaskRequestPayload) obj;
    // All five fields take part, compared in declaration order.
    if (!Intrinsics.areEqual(this.instruction, taskRequestPayload.instruction)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.target, taskRequestPayload.target)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.source, taskRequestPayload.source)) {
      return false;
    }
    if (this.maxSteps != taskRequestPayload.maxSteps) {
      return false;
    }
    return this.autopilot == taskRequestPayload.autopilot;
  }

  @Override
  public int hashCode() {
    // Folds instruction, target, source and maxSteps through the TextJoiner helpers with
    // multiplier 31, then adds Boolean.hashCode(autopilot), which is 1231 for true and 1237 for
    // false.
    return Boolean.hashCode(this.autopilot) + TextJoiner.mixInt(this.maxSteps, TextJoiner.mixString(TextJoiner.mixString(this.instruction.hashCode() * 31, 31, this.target), 31, this.source), 31);
  }

  @Override
  public String toString() {
    return "TaskRequestPayload(instruction=" + this.instruction + ", target=" + this.target + ", source=" + this.source + ", maxSteps=" + this.maxSteps + ", autopilot=" + this.autopilot + ")";
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Indices follow element order: instruction 0, target 1, source 2, max_steps 3, autopilot 4.
      // Only the last two are optional, and the snake_case names are the keys written and read.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.TaskRequestPayload", serializer, 5);
      classDescriptor.addElement("instruction", false);
      classDescriptor.addElement("target", false);
      classDescriptor.addElement("source", false);
      classDescriptor.addElement("max_steps", true);
      classDescriptor.addElement("autopilot", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskRequestPayload deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String instruction = null;
      String target = null;
      String source = null;
      // seen collects bit 1 << index for each decoded key; if a key repeats, the mask is unchanged
      // and the later value overwrites the earlier one in this loop.
      int seen = 0;
      boolean autopilot = false;
      // Fields may arrive in any order; the loop runs until the decoder returns DECODE_DONE and rejects
      // unknown indices.
      boolean reading = true;
      int maxSteps = 0;
      while (reading) {
        int index = input.decodeElementIndex(desc);
        if (index == CompositeDecoder.DECODE_DONE) {
          reading = false;
        } else if (index == 0) {
          instruction = input.decodeStringElement(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          target = input.decodeStringElement(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          source = input.decodeStringElement(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          maxSteps = input.decodeIntElement(desc, 3);
          seen |= 8;
        } else if (index == 4) {
          autopilot = input.decodeBooleanElement(desc, 4);
          seen |= 16;
        } else {
          throw new UnknownFieldException(index);
        }
      }
      input.endStructure(desc);
      // Required-key checks and defaults happen in the constructor, not here. For example,
      // instruction, target, source and autopilot = true alone give seen = 1|2|4|16 = 23, which
      // passes, with maxSteps 0.
      return new TaskRequestPayload(seen, instruction, target, source, maxSteps, autopilot);
    }

    @Override
    public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // One string serializer instance fills the first three slots, and the order must match the
      // descriptor indices.
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskRequestPayload taskRequestPayload) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(taskRequestPayload, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      output.encodeStringElement(desc, 0, taskRequestPayload.instruction);
      output.encodeStringElement(desc, 1, taskRequestPayload.target);
      output.encodeStringElement(desc, 2, taskRequestPayload.source);
      // A zero step limit is omitted unless the encoder writes defaults, and decoding turns the
      // missing key back into 0.
      if (output.shouldEncodeElementDefault(desc, 3) || taskRequestPayload.maxSteps != 0) {
        output.encodeIntElement(desc, 3, taskRequestPayload.maxSteps);
      }
      // autopilot is written only when it is true or when defaults are requested; decoding reads
      // an absent key as false.
      if (output.shouldEncodeElementDefault(desc, 4) || taskRequestPayload.autopilot) {
        output.encodeBooleanElement(desc, 4, taskRequestPayload.autopilot);
      }
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Untyped bridge for the interface; a value of any other type fails here with
      // ClassCastException.
      serialize(encoder, (TaskRequestPayload) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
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
