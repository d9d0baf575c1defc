package com.tellevel.agent.link;

import C.j_2;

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
import u2.f_2;
import u2.w_2;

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
   * This constructor always sets maxSteps to 0, so the serializer leaves max_steps off the wire
   * for these objects.
   */
  public TaskRequestPayload(String instruction, String target, String source, boolean autopilot) {
    i_2.e(instruction, "instruction");
    i_2.e(target, "target");
    i_2.e(source, "source");
    this.instruction = instruction;
    this.target = target;
    this.source = source;
    this.maxSteps = 0;
    this.autopilot = autopilot;
  }

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskRequestPayload(int seen, String instruction, String target, String source, int maxSteps, boolean autopilot) {
    // The mask 7 requires instruction, target and source (bits 1, 2 and 4); max_steps (8) and
    // autopilot (16) may be absent.
    if (7 != (seen & 7)) {
      M_2.e(seen, 7, TaskRequestPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.instruction = instruction;
    this.target = target;
    this.source = source;
    // A missing max_steps becomes 0, so a 0 that was sent cannot be told apart from one that was
    // left out.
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
    if (!i_2.a(this.instruction, taskRequestPayload.instruction)) {
      return false;
    }
    if (!i_2.a(this.target, taskRequestPayload.target)) {
      return false;
    }
    if (!i_2.a(this.source, taskRequestPayload.source)) {
      return false;
    }
    if (this.maxSteps != taskRequestPayload.maxSteps) {
      return false;
    }
    return this.autopilot == taskRequestPayload.autopilot;
  }

  @Override
  public int hashCode() {
    // Hash combines fields in equals order: instruction, target, source, maxSteps, then autopilot.
    return Boolean.hashCode(this.autopilot) + m.j_2.a(this.maxSteps, j_2.d(j_2.d(this.instruction.hashCode() * 31, 31, this.target), 31, this.source), 31);
  }

  @Override
  public String toString() {
    return "TaskRequestPayload(instruction=" + this.instruction + ", target=" + this.target + ", source=" + this.source + ", maxSteps=" + this.maxSteps + ", autopilot=" + this.autopilot + ")";
  }

  @c_2
  public static final class $serializer implements w_2 {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // The element order here fixes the indices 0 to 4 that deserialize and serialize depend on.
      O_2 classDescriptor = new O_2("com.tellevel.agent.link.TaskRequestPayload", serializer, 5);
      classDescriptor.l("instruction", false);
      classDescriptor.l("target", false);
      classDescriptor.l("source", false);
      // The snake_case wire names differ from the Java field names; renaming a field must not
      // change these strings.
      classDescriptor.l("max_steps", true);
      classDescriptor.l("autopilot", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskRequestPayload deserialize(Decoder decoder) {
      i_2.e(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      t2.a_2 input = decoder.a(desc);
      String instruction = null;
      String target = null;
      String source = null;
      int seen = 0;
      boolean autopilot = false;
      // Fields may arrive in any order; the loop runs until the decoder returns -1 and rejects
      // unknown indices.
      boolean reading = true;
      int maxSteps = 0;
      while (reading) {
        int index = input.m(desc);
        if (index == -1) {
          reading = false;
        } else if (index == 0) {
          instruction = input.i(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          target = input.i(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          source = input.i(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          maxSteps = input.u(desc, 3);
          seen |= 8;
        } else if (index == 4) {
          autopilot = input.f(desc, 4);
          seen |= 16;
        } else {
          throw new q2.c_2(index);
        }
      }
      input.b(desc);
      return new TaskRequestPayload(seen, instruction, target, source, maxSteps, autopilot);
    }

    @Override
    public KSerializer[] childSerializers() {
      Z_2 stringSerializer = Z_2.a;
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, B_2.a, f_2.a};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskRequestPayload taskRequestPayload) {
      i_2.e(encoder, "encoder");
      i_2.e(taskRequestPayload, "value");
      SerialDescriptor desc = getDescriptor();
      t2.b_2 output = encoder.a(desc);
      output.A(desc, 0, taskRequestPayload.instruction);
      output.A(desc, 1, taskRequestPayload.target);
      output.A(desc, 2, taskRequestPayload.source);
      // Default values (0 and false) are skipped unless the format is configured to encode
      // defaults, so a decoder must apply the same defaults to rebuild an equal object.
      if (output.w(desc) || taskRequestPayload.maxSteps != 0) {
        output.o(3, taskRequestPayload.maxSteps, desc);
      }
      if (output.w(desc) || taskRequestPayload.autopilot) {
        output.x(desc, 4, taskRequestPayload.autopilot);
      }
      output.b(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
      serialize(encoder, (TaskRequestPayload) o);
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
}
