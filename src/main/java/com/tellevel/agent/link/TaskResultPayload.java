package com.tellevel.agent.link;

import C.j_2;

import J1.u_2;

import W1.i_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import u2.B_2;
import u2.M_2;
import u2.O_2;
import u2.Z_2;
import u2.c_2;
import u2.f_2;
import u2.w_2;

/**
 * Outcome of a task run: success flag and summary, plus an optional step
 * count, transcript reference and list of artifacts.
 */
public final class TaskResultPayload {
  public static final Companion Companion = new Companion();
  /**
   * Only artifacts needs its own list serializer; the null slots are for fields that use the
   * built-in serializers directly.
   */
  public static final KSerializer[] serializers = {null, null, null, null, new c_2(Artifact.$serializer.INSTANCE)};
  public final boolean success;
  public final String summary;
  public final int stepsUsed;
  public final String transcriptRef;
  public final List artifacts;

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskResultPayload(int seen, boolean success, String summary, int stepsUsed, String transcriptRef, List artifacts) {
    // Only success and summary (bits 1 and 2) are required; the other three fields fall back to
    // defaults below.
    if (3 != (seen & 3)) {
      M_2.e(seen, 3, TaskResultPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.success = success;
    this.summary = summary;
    if ((seen & 4) == 0) {
      this.stepsUsed = 0;
    } else {
      this.stepsUsed = stepsUsed;
    }
    if ((seen & 8) == 0) {
      this.transcriptRef = null;
    } else {
      this.transcriptRef = transcriptRef;
    }
    if ((seen & 16) == 0) {
      // A missing artifacts key becomes the shared u_2.h list rather than null, so readers of
      // artifacts never see null from decoding.
      this.artifacts = u_2.h;
    } else {
      this.artifacts = artifacts;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TaskResultPayload)) {
      return false;
    }
    TaskResultPayload taskResultPayload = (TaskResultPayload) obj;
    if (this.success != taskResultPayload.success) {
      return false;
    }
    if (!i_2.a(this.summary, taskResultPayload.summary)) {
      return false;
    }
    if (this.stepsUsed != taskResultPayload.stepsUsed) {
      return false;
    }
    if (!i_2.a(this.transcriptRef, taskResultPayload.transcriptRef)) {
      return false;
    }
    return i_2.a(this.artifacts, taskResultPayload.artifacts);
  }

  @Override
  public int hashCode() {
    int partial = m.j_2.a(this.stepsUsed, j_2.d(Boolean.hashCode(this.success) * 31, 31, this.summary), 31);
    String transcriptRef = this.transcriptRef;
    // A null transcriptRef adds 0, so a hash can be computed for any instance whether or not it
    // carries a transcript.
    return this.artifacts.hashCode() + ((partial + (transcriptRef == null ? 0 : transcriptRef.hashCode())) * 31);
  }

  @Override
  public String toString() {
    return "TaskResultPayload(success=" + this.success + ", summary=" + this.summary + ", stepsUsed=" + this.stepsUsed + ", transcriptRef=" + this.transcriptRef + ", artifacts=" + this.artifacts + ")";
  }

  @I1.c_2
  public static final class $serializer implements w_2 {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      O_2 classDescriptor = new O_2("com.tellevel.agent.link.TaskResultPayload", serializer, 5);
      classDescriptor.l("success", false);
      classDescriptor.l("summary", false);
      classDescriptor.l("steps_used", true);
      classDescriptor.l("transcript_ref", true);
      classDescriptor.l("artifacts", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskResultPayload deserialize(Decoder decoder) {
      i_2.e(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      t2.a_2 input = decoder.a(desc);
      KSerializer[] fieldSerializers = TaskResultPayload.serializers;
      List artifacts = null;
      String summary = null;
      boolean success = false;
      int seen = 0;
      int stepsUsed = 0;
      String transcriptRef = null;
      boolean reading = true;
      while (reading) {
        int index = input.m(desc);
        if (index == -1) {
          reading = false;
        } else if (index == 0) {
          success = input.f(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          summary = input.i(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          stepsUsed = input.u(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          // transcript_ref uses a nullable decode, so an explicit null on the wire is accepted and
          // gives the same result as an absent key.
          transcriptRef = (String) input.o(desc, 3, Z_2.a, transcriptRef);
          seen |= 8;
        } else if (index == 4) {
          // The previous value is passed in, so a repeated artifacts key goes through the
          // decoder's merge handling instead of being simply overwritten.
          artifacts = (List) input.s(desc, 4, fieldSerializers[4], artifacts);
          seen |= 16;
        } else {
          throw new q2.c_2(index);
        }
      }
      input.b(desc);
      return new TaskResultPayload(seen, success, summary, stepsUsed, transcriptRef, artifacts);
    }

    @Override
    public KSerializer[] childSerializers() {
      KSerializer[] fieldSerializers = TaskResultPayload.serializers;
      // Index 3 is wrapped as nullable to match the nullable decode and encode of transcript_ref.
      return new KSerializer[]{f_2.a, Z_2.a, B_2.a, g1.b_2.l(Z_2.a), fieldSerializers[4]};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskResultPayload taskResultPayload) {
      i_2.e(encoder, "encoder");
      i_2.e(taskResultPayload, "value");
      SerialDescriptor desc = getDescriptor();
      t2.b_2 output = encoder.a(desc);
      output.x(desc, 0, taskResultPayload.success);
      output.A(desc, 1, taskResultPayload.summary);
      if (output.w(desc) || taskResultPayload.stepsUsed != 0) {
        output.o(2, taskResultPayload.stepsUsed, desc);
      }
      if (output.w(desc) || taskResultPayload.transcriptRef != null) {
        output.B(desc, 3, Z_2.a, taskResultPayload.transcriptRef);
      }
      // artifacts is omitted when it equals the u_2.h default, the same value that decoding
      // assigns when the key is missing.
      if (output.w(desc) || !i_2.a(taskResultPayload.artifacts, u_2.h)) {
        output.i(desc, 4, TaskResultPayload.serializers[4], taskResultPayload.artifacts);
      }
      output.b(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
      serialize(encoder, (TaskResultPayload) o);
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
