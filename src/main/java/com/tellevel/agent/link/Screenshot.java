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

/** Image carried on the link as base64 text; the MIME type defaults to image/jpeg when absent. */
public final class Screenshot {
  public static final Companion Companion = new Companion();
  public final String mimeType;
  public final int width;
  public final int height;
  public final String base64Data;

  /** Used by the generated serializer; the bits of {@code seen} mark which fields were present. */
  public Screenshot(int seen, String mimeType, int width, int height, String base64Data) {
    // Bits 2, 4 and 8 (w, h, b64) are required, so 14 must be fully set; mime (bit 1) is optional.
    // A missing required field is reported through M_2.e, and the throw after it is never reached.
    if (14 != (seen & 14)) {
      M_2.e(seen, 14, Screenshot.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    // An absent "mime" key yields image/jpeg, the same default the three-argument constructor
    // uses.
    if ((seen & 1) == 0) {
      this.mimeType = "image/jpeg";
    } else {
      this.mimeType = mimeType;
    }
    this.width = width;
    this.height = height;
    this.base64Data = base64Data;
  }

  /**
   * Built locally, this form always carries image/jpeg, which the serializer then leaves off the
   * wire.
   */
  public Screenshot(int width, int height, String base64Data) {
    this.mimeType = "image/jpeg";
    this.width = width;
    this.height = height;
    this.base64Data = base64Data;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Screenshot)) {
      return false;
    }
    Screenshot screenshot = (Screenshot) obj;
    if (!i_2.a(this.mimeType, screenshot.mimeType)) {
      return false;
    }
    if (this.width != screenshot.width) {
      return false;
    }
    return this.height == screenshot.height && i_2.a(this.base64Data, screenshot.base64Data);
  }

  @Override
  public int hashCode() {
    // Standard 31-based combining in field order (mime, width, height, b64); it must stay
    // consistent with equals.
    return this.base64Data.hashCode() + j_2.a(this.height, j_2.a(this.width, this.mimeType.hashCode() * 31, 31), 31);
  }

  @Override
  public String toString() {
    // The full base64 payload is printed, so log lines built from this can be very large.
    return "Screenshot(mime=" + this.mimeType + ", w=" + this.width + ", h=" + this.height + ", b64=" + this.base64Data + ")";
  }

  @c_2
  public static final class $serializer implements w_2 {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // The element order set here fixes the indices 0 to 3 used by deserialize and serialize;
      // reordering the calls changes the wire mapping.
      O_2 classDescriptor = new O_2("com.tellevel.agent.link.Screenshot", serializer, 4);
      // Only "mime" is flagged optional, which matches bit 1 being absent from the required mask
      // 14.
      classDescriptor.l("mime", true);
      classDescriptor.l("w", false);
      classDescriptor.l("h", false);
      classDescriptor.l("b64", false);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public Screenshot deserialize(Decoder decoder) {
      i_2.e(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      t2.a_2 input = decoder.a(desc);
      int seen = 0;
      String mimeType = null;
      int width = 0;
      int height = 0;
      boolean reading = true;
      String base64Data = null;
      while (reading) {
        // The decoder returns -1 once the object ends; any index outside 0 to 3 is rejected below.
        int index = input.m(desc);
        if (index == -1) {
          reading = false;
        } else if (index == 0) {
          mimeType = input.i(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          width = input.u(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          height = input.u(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          base64Data = input.i(desc, 3);
          seen |= 8;
        } else {
          throw new q2.c_2(index);
        }
      }
      input.b(desc);
      return new Screenshot(seen, mimeType, width, height, base64Data);
    }

    @Override
    public KSerializer[] childSerializers() {
      return new KSerializer[]{Z_2.a, B_2.a, B_2.a, Z_2.a};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, Screenshot screenshot) {
      i_2.e(encoder, "encoder");
      i_2.e(screenshot, "value");
      SerialDescriptor desc = getDescriptor();
      t2.b_2 output = encoder.a(desc);
      // mime is written only when it differs from image/jpeg, or when the format asks for defaults
      // to be encoded.
      if (output.w(desc) || !i_2.a(screenshot.mimeType, "image/jpeg")) {
        output.A(desc, 0, screenshot.mimeType);
      }
      output.o(1, screenshot.width, desc);
      output.o(2, screenshot.height, desc);
      output.A(desc, 3, screenshot.base64Data);
      output.b(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
      serialize(encoder, (Screenshot) o);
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
