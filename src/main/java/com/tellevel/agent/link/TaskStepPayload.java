package com.tellevel.agent.link;

import I1.c_2;

import W1.i_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import m.j_2;

import u2.B_2;
import u2.M_2;
import u2.O_2;
import u2.Z_2;
import u2.w_2;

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
  public final Screenshot screenshotThumb;

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public TaskStepPayload(int seen, int step, int maxSteps, String phase, String thought, Action action, Screenshot screenshot) {
    // The mask 5 requires step (bit 1) and phase (bit 4); max_steps, thought, action and
    // screenshot_thumb may be absent.
    if (5 != (seen & 5)) {
      M_2.e(seen, 5, TaskStepPayload.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.step = step;
    // A missing max_steps becomes 0; readers cannot tell whether the sender left it out or sent 0.
    if ((seen & 2) == 0) {
      this.maxSteps = 0;
    } else {
      this.maxSteps = maxSteps;
    }
    this.phase = phase;
    // The nullable fields default to null when absent, matching what serialize omits.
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
    if (this.step != taskStepPayload.step) {
      return false;
    }
    if (this.maxSteps != taskStepPayload.maxSteps) {
      return false;
    }
    if (!i_2.a(this.phase, taskStepPayload.phase)) {
      return false;
    }
    if (!i_2.a(this.thought, taskStepPayload.thought)) {
      return false;
    }
    if (!i_2.a(this.action, taskStepPayload.action)) {
      return false;
    }
    return i_2.a(this.screenshotThumb, taskStepPayload.screenshotThumb);
  }

  @Override
  public int hashCode() {
    // Hash follows equals order: step, maxSteps, phase, then the nullable fields, each counting 0
    // when null.
    int partial = C.j_2.d(j_2.a(this.maxSteps, Integer.hashCode(this.step) * 31, 31), 31, this.phase);
    String thought = this.thought;
    int withThought = (partial + (thought == null ? 0 : thought.hashCode())) * 31;
    Action action = this.action;
    int withAction = (withThought + (action == null ? 0 : action.hashCode())) * 31;
    Screenshot screenshot = this.screenshotThumb;
    return withAction + (screenshot != null ? screenshot.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "TaskStepPayload(step=" + this.step + ", maxSteps=" + this.maxSteps + ", phase=" + this.phase + ", thought=" + this.thought + ", action=" + this.action + ", screenshotThumb=" + this.screenshotThumb + ")";
  }

  @c_2
  public static final class $serializer implements w_2 {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Six elements; the order here fixes the indices 0 to 5 that deserialize and serialize rely
      // on.
      O_2 classDescriptor = new O_2("com.tellevel.agent.link.TaskStepPayload", serializer, 6);
      classDescriptor.l("step", false);
      classDescriptor.l("max_steps", true);
      classDescriptor.l("phase", false);
      classDescriptor.l("thought", true);
      classDescriptor.l("action", true);
      // The thumbnail is a nested Screenshot, so its own required w, h and b64 checks apply when
      // it is present.
      classDescriptor.l("screenshot_thumb", true);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public TaskStepPayload deserialize(Decoder decoder) {
      i_2.e(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      t2.a_2 input = decoder.a(desc);
      String phase = null;
      String thought = null;
      Action action = null;
      Screenshot screenshot = null;
      int step = 0;
      int seen = 0;
      int maxSteps = 0;
      boolean reading = true;
      while (reading) {
        int index = input.m(desc);
        if (index == -1) {
          reading = false;
        } else if (index == 0) {
          step = input.u(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          maxSteps = input.u(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          phase = input.i(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          thought = (String) input.o(desc, 3, Z_2.a, thought);
          seen |= 8;
        } else if (index == 4) {
          // Nested objects are decoded with their own serializers; the previous value is passed in
          // so a repeated key goes through the decoder's merge handling.
          action = (Action) input.o(desc, 4, Action.$serializer.INSTANCE, action);
          seen |= 16;
        } else if (index == 5) {
          screenshot = (Screenshot) input.o(desc, 5, Screenshot.$serializer.INSTANCE, screenshot);
          seen |= 32;
        } else {
          throw new q2.c_2(index);
        }
      }
      input.b(desc);
      return new TaskStepPayload(seen, step, maxSteps, phase, thought, action, screenshot);
    }

    @Override
    public KSerializer[] childSerializers() {
      // The last three slots are nullable wrappers because those fields may be sent as explicit
      // nulls.
      return new KSerializer[]{B_2.a, B_2.a, Z_2.a, g1.b_2.l(Z_2.a), g1.b_2.l(Action.$serializer.INSTANCE), g1.b_2.l(Screenshot.$serializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, TaskStepPayload taskStepPayload) {
      i_2.e(encoder, "encoder");
      i_2.e(taskStepPayload, "value");
      SerialDescriptor desc = getDescriptor();
      t2.b_2 output = encoder.a(desc);
      output.o(0, taskStepPayload.step, desc);
      // Optional fields are written only when they are not at their default, unless the format is
      // set to encode defaults.
      if (output.w(desc) || taskStepPayload.maxSteps != 0) {
        output.o(1, taskStepPayload.maxSteps, desc);
      }
      output.A(desc, 2, taskStepPayload.phase);
      if (output.w(desc) || taskStepPayload.thought != null) {
        output.B(desc, 3, Z_2.a, taskStepPayload.thought);
      }
      if (output.w(desc) || taskStepPayload.action != null) {
        output.B(desc, 4, Action.$serializer.INSTANCE, taskStepPayload.action);
      }
      if (output.w(desc) || taskStepPayload.screenshotThumb != null) {
        output.B(desc, 5, Screenshot.$serializer.INSTANCE, taskStepPayload.screenshotThumb);
      }
      output.b(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
      serialize(encoder, (TaskStepPayload) o);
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
