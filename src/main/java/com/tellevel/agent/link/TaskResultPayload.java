/*
 * Reports the outcome of a task as a success flag, a summary, a step count, an optional transcript
 * reference and a list of Artifact values, and converts it to and from a kotlinx.serialization
 * structure. The static serializers array supplies the artifacts list serializer to both
 * deserialize and serialize; the other fields use built-in serializers directly. Decoding builds a
 * presence mask, which the mask constructor checks for success and summary and uses to default the
 * rest to 0, null and an empty list. Encoding skips each optional field while it holds that same
 * default, unless the encoder asks for defaults.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import ui.text.TextJoiner;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Outcome of a task run: success flag and summary, plus an optional step
 * count, transcript reference and list of artifacts.
 */
public final class TaskResultPayload {
  public static final Companion Companion = new Companion();
  /**
   * Per-field serializer slots indexed like the descriptor. Only index 4 is set, to a list
   * serializer over Artifact, and the null slots are never read in this class.
   */
  public static final KSerializer[] serializers = {null, null, null, null, new ArrayListSerializer(Artifact.$serializer.INSTANCE)};
  public final boolean success;
  public final String summary;
  public final int stepsUsed;
  public final String transcriptRef;
  /**
   * Raw List; decoding fills it with Artifact values through serializers[4].
   */
  public final List artifacts;

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskResultPayload(int seen, boolean success, String summary, int stepsUsed, String transcriptRef, List artifacts) {
    // Mask 3 requires bits 1 and 2, success and summary. For example, seen = 1|4 = 5 gives 5 & 3 =
    // 1 and throws for the missing summary.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, TaskResultPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.success = success;
    this.summary = summary;
    // An absent steps_used becomes 0 and an absent transcript_ref becomes null. An explicit null
    // transcript_ref also ends as null, so both cases look the same afterwards.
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
      // A missing artifacts key becomes the shared EmptyList.INSTANCE list rather than null, so readers of
      // artifacts never see null from decoding.
      this.artifacts = EmptyList.INSTANCE;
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
    // Compares all five fields. artifacts uses List equality, so an empty decoded list and
    // EmptyList.INSTANCE compare equal.
    if (this.success != taskResultPayload.success) {
      return false;
    }
    if (!Intrinsics.areEqual(this.summary, taskResultPayload.summary)) {
      return false;
    }
    if (this.stepsUsed != taskResultPayload.stepsUsed) {
      return false;
    }
    if (!Intrinsics.areEqual(this.transcriptRef, taskResultPayload.transcriptRef)) {
      return false;
    }
    return Intrinsics.areEqual(this.artifacts, taskResultPayload.artifacts);
  }

  @Override
  public int hashCode() {
    // Mixes success, summary and stepsUsed through the TextJoiner helpers, then adds
    // transcriptRef, counted as 0 when null, and artifacts.hashCode(), scaling by 31 between
    // steps.
    int partial = TextJoiner.mixInt(this.stepsUsed, TextJoiner.mixString(Boolean.hashCode(this.success) * 31, 31, this.summary), 31);
    String transcriptRef = this.transcriptRef;
    return this.artifacts.hashCode() + ((partial + (transcriptRef == null ? 0 : transcriptRef.hashCode())) * 31);
  }

  @Override
  public String toString() {
    return "TaskResultPayload(success=" + this.success + ", summary=" + this.summary + ", stepsUsed=" + this.stepsUsed + ", transcriptRef=" + this.transcriptRef + ", artifacts=" + this.artifacts + ")";
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Indices: success 0, summary 1, steps_used 2, transcript_ref 3, artifacts 4. The last three
      // are optional.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.TaskResultPayload", serializer, 5);
      classDescriptor.addElement("success", false);
      classDescriptor.addElement("summary", false);
      classDescriptor.addElement("steps_used", true);
      classDescriptor.addElement("transcript_ref", true);
      classDescriptor.addElement("artifacts", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskResultPayload deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      // Reads the list serializer from the shared array, so decoding and encoding use the same
      // instance.
      KSerializer[] fieldSerializers = TaskResultPayload.serializers;
      List artifacts = null;
      String summary = null;
      boolean success = false;
      int seen = 0;
      int stepsUsed = 0;
      String transcriptRef = null;
      boolean reading = true;
      while (reading) {
        int index = input.decodeElementIndex(desc);
        if (index == CompositeDecoder.DECODE_DONE) {
          reading = false;
        } else if (index == 0) {
          success = input.decodeBooleanElement(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          summary = input.decodeStringElement(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          stepsUsed = input.decodeIntElement(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          // The nullable decode accepts an explicit null and receives the previous value as its
          // starting point. The key still sets bit 8 even when its value is null.
          transcriptRef = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, transcriptRef);
          seen |= 8;
        } else if (index == 4) {
          artifacts = (List) input.decodeSerializableElement(desc, 4, fieldSerializers[4], artifacts);
          seen |= 16;
        } else {
          throw new UnknownFieldException(index);
        }
      }
      input.endStructure(desc);
      // Example: success and summary alone give seen = 3, so stepsUsed is 0, transcriptRef is null
      // and artifacts is EmptyList.INSTANCE.
      return new TaskResultPayload(seen, success, summary, stepsUsed, transcriptRef, artifacts);
    }

    @Override
    public KSerializer[] childSerializers() {
      KSerializer[] fieldSerializers = TaskResultPayload.serializers;
      // transcript_ref is wrapped as nullable to match the way it is decoded, and slot 4 reuses
      // the shared list serializer.
      return new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), fieldSerializers[4]};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskResultPayload taskResultPayload) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(taskResultPayload, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      output.encodeBooleanElement(desc, 0, taskResultPayload.success);
      output.encodeStringElement(desc, 1, taskResultPayload.summary);
      // A zero step count is left out unless defaults are requested, and decoding restores 0.
      if (output.shouldEncodeElementDefault(desc, 2) || taskResultPayload.stepsUsed != 0) {
        output.encodeIntElement(desc, 2, taskResultPayload.stepsUsed);
      }
      // A null transcript reference is omitted. When defaults are requested it goes through the
      // nullable path, which can write an explicit null.
      if (output.shouldEncodeElementDefault(desc, 3) || taskResultPayload.transcriptRef != null) {
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, taskResultPayload.transcriptRef);
      }
      // artifacts is omitted when it equals the EmptyList.INSTANCE default, the same value that decoding
      // assigns when the key is missing.
      if (output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(taskResultPayload.artifacts, EmptyList.INSTANCE)) {
        output.encodeSerializableElement(desc, 4, TaskResultPayload.serializers[4], taskResultPayload.artifacts);
      }
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Untyped bridge for the interface; a value of any other type fails here with
      // ClassCastException.
      serialize(encoder, (TaskResultPayload) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  public static final class Companion {
    public final KSerializer serializer() {
      // Returns the shared serializer singleton.
      return $serializer.INSTANCE;
    }
  }
}
