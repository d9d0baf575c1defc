/*
 * Reports one step of a running task: the step number, step limit and phase text, plus an optional
 * thought, Action and Screenshot thumbnail, and converts it to and from a kotlinx.serialization
 * structure. deserialize reads the keys by index into locals and a presence mask, handing the
 * nested action and screenshot_thumb objects to the Action and Screenshot serializers. The mask
 * constructor then requires step and phase and defaults the rest to 0 or null. serialize always
 * writes step and phase and skips each optional field while it holds that default, unless the
 * encoder asks for defaults.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Progress report for one step of a running task, with an optional thought,
 * action and screenshot thumbnail.
 */
public final class TaskStepPayload {
  public static final Companion Companion = new Companion();
  public final int step;
  public final int maxSteps;
  public final String phase;
  public final String thought;
  public final Action action;
  /**
   * Decoded by the Screenshot serializer, so a present thumbnail must carry w, h and b64.
   */
  public final Screenshot screenshotThumb;

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskStepPayload(int seen, int step, int maxSteps, String phase, String thought, Action action, Screenshot screenshot) {
    // Mask 5 requires bits 1 and 4, step and phase; max_steps (bit 2) is optional. For example,
    // seen = 1|2 = 3 gives 3 & 5 = 1 and throws for the missing phase.
    if (5 != (seen & 5)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 5, TaskStepPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.step = step;
    if ((seen & 2) == 0) {
      this.maxSteps = 0;
    } else {
      this.maxSteps = maxSteps;
    }
    this.phase = phase;
    // Bits 8, 16 and 32 mark thought, action and screenshot_thumb, and each absent key leaves its
    // field null.
    if ((seen & 8) == 0) {
      this.thought = null;
    } else {
      this.thought = thought;
    }
    if ((seen & 16) == 0) {
      this.action = null;
    } else {
      this.action = action;
    }
    if ((seen & 32) == 0) {
      this.screenshotThumb = null;
    } else {
      this.screenshotThumb = screenshot;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TaskStepPayload)) {
      return false;
    }
    TaskStepPayload taskStepPayload = (TaskStepPayload) obj;
    // All six fields are compared, and for the nullable ones Intrinsics.areEqual treats two nulls
    // as equal.
    if (this.step != taskStepPayload.step) {
      return false;
    }
    if (this.maxSteps != taskStepPayload.maxSteps) {
      return false;
    }
    if (!Intrinsics.areEqual(this.phase, taskStepPayload.phase)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.thought, taskStepPayload.thought)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.action, taskStepPayload.action)) {
      return false;
    }
    return Intrinsics.areEqual(this.screenshotThumb, taskStepPayload.screenshotThumb);
  }

  @Override
  public int hashCode() {
    // Folds step, maxSteps and phase through the TextJoiner helpers, then adds thought, action and
    // screenshotThumb in turn. Each null counts as 0, and every running sum except the last is
    // multiplied by 31.
    int partial = TextJoiner.mixString(TextJoiner.mixInt(this.maxSteps, Integer.hashCode(this.step) * 31, 31), 31, this.phase);
    String thought = this.thought;
    int withThought = (partial + (thought == null ? 0 : thought.hashCode())) * 31;
    Action action = this.action;
    int withAction = (withThought + (action == null ? 0 : action.hashCode())) * 31;
    Screenshot screenshot = this.screenshotThumb;
    return withAction + (screenshot != null ? screenshot.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The nested action and screenshot use their own toString, so the thumbnail's base64 text
    // appears in full.
    return "TaskStepPayload(step=" + this.step + ", maxSteps=" + this.maxSteps + ", phase=" + this.phase + ", thought=" + this.thought + ", action=" + this.action + ", screenshotThumb=" + this.screenshotThumb + ")";
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Indices: step 0, max_steps 1, phase 2, thought 3, action 4, screenshot_thumb 5. Only step
      // and phase are required.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.TaskStepPayload", serializer, 6);
      classDescriptor.addElement("step", false);
      classDescriptor.addElement("max_steps", true);
      classDescriptor.addElement("phase", false);
      classDescriptor.addElement("thought", true);
      classDescriptor.addElement("action", true);
      classDescriptor.addElement("screenshot_thumb", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskStepPayload deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      String phase = null;
      String thought = null;
      Action action = null;
      Screenshot screenshot = null;
      int step = 0;
      // seen takes bit 1 << index for each key. The constructor overrides absent optional keys
      // from the mask, so these starting values never decide the result.
      int seen = 0;
      int maxSteps = 0;
      boolean reading = true;
      while (reading) {
        int index = input.decodeElementIndex(desc);
        if (index == CompositeDecoder.DECODE_DONE) {
          reading = false;
        } else if (index == 0) {
          step = input.decodeIntElement(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          maxSteps = input.decodeIntElement(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          phase = input.decodeStringElement(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          thought = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, thought);
          seen |= 8;
        } else if (index == 4) {
          // Action and Screenshot use their own serializers. A missing required key inside
          // screenshot_thumb throws from Screenshot decoding before this object is built.
          action = (Action) input.decodeNullableSerializableElement(desc, 4, Action.$serializer.INSTANCE, action);
          seen |= 16;
        } else if (index == 5) {
          screenshot = (Screenshot) input.decodeNullableSerializableElement(desc, 5, Screenshot.$serializer.INSTANCE, screenshot);
          seen |= 32;
        } else {
          throw new UnknownFieldException(index);
        }
      }
      input.endStructure(desc);
      // Example: step, phase and thought alone give seen = 1|4|8 = 13, which passes the mask-5
      // check with maxSteps 0 and action and screenshotThumb null.
      return new TaskStepPayload(seen, step, maxSteps, phase, thought, action, screenshot);
    }

    @Override
    public KSerializer[] childSerializers() {
      // The thought, action and screenshot_thumb slots are wrapped as nullable, matching the
      // nullable decode calls.
      return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(Action.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(Screenshot.$serializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskStepPayload taskStepPayload) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(taskStepPayload, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      output.encodeIntElement(desc, 0, taskStepPayload.step);
      // A maxSteps of 0 is omitted unless defaults are requested, and decoding restores 0.
      if (output.shouldEncodeElementDefault(desc, 1) || taskStepPayload.maxSteps != 0) {
        output.encodeIntElement(desc, 1, taskStepPayload.maxSteps);
      }
      output.encodeStringElement(desc, 2, taskStepPayload.phase);
      // Each nullable field is written only when set or when defaults are requested, so a missing
      // key and an explicit null decode to the same value.
      if (output.shouldEncodeElementDefault(desc, 3) || taskStepPayload.thought != null) {
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, taskStepPayload.thought);
      }
      if (output.shouldEncodeElementDefault(desc, 4) || taskStepPayload.action != null) {
        output.encodeNullableSerializableElement(desc, 4, Action.$serializer.INSTANCE, taskStepPayload.action);
      }
      if (output.shouldEncodeElementDefault(desc, 5) || taskStepPayload.screenshotThumb != null) {
        output.encodeNullableSerializableElement(desc, 5, Screenshot.$serializer.INSTANCE, taskStepPayload.screenshotThumb);
      }
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Untyped bridge for the interface; a value of any other type fails here with
      // ClassCastException.
      serialize(encoder, (TaskStepPayload) value);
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
