/*
 * Holds an image as MIME type, width, height and base64 text, and converts it to and from a
 * kotlinx.serialization structure with the keys mime, w, h and b64. Decoding reads the keys in any
 * order into locals, records each one in a presence mask and passes both to the mask constructor.
 * That constructor enforces the required keys and restores the image/jpeg default. Encoding writes
 * w, h and b64 every time, but writes mime only when it differs from image/jpeg or when the
 * encoder asks for defaults, so a default-typed screenshot round-trips to an equal value.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import ui.text.TextJoiner;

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
    // A missing required field is reported through throwMissingFieldException, and the throw after it is never reached.
    if (14 != (seen & 14)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 14, Screenshot.$serializer.INSTANCE.getDescriptor());
      throw null;
    }
    // Bit 1 clear means the mime key was absent, so the default applies; an explicit mime value,
    // even image/jpeg itself, is kept as given.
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
   * Builds a screenshot in code with the MIME type fixed to image/jpeg, so any other type can only
   * come from decoding.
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
    // Equality is field by field, and the image content is compared only as base64 text.
    if (!Intrinsics.areEqual(this.mimeType, screenshot.mimeType)) {
      return false;
    }
    if (this.width != screenshot.width) {
      return false;
    }
    return this.height == screenshot.height && Intrinsics.areEqual(this.base64Data, screenshot.base64Data);
  }

  @Override
  public int hashCode() {
    // Combines mimeType, width, height and base64Data in that order through the TextJoiner helpers
    // with multiplier 31, covering the same fields that equals compares.
    return this.base64Data.hashCode() + TextJoiner.mixInt(this.height, TextJoiner.mixInt(this.width, this.mimeType.hashCode() * 31, 31), 31);
  }

  @Override
  public String toString() {
    // Includes the full base64 text, so the string grows with the image size.
    return "Screenshot(mime=" + this.mimeType + ", w=" + this.width + ", h=" + this.height + ", b64=" + this.base64Data + ")";
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE;
    public static final int $stable = 8;
    private static final SerialDescriptor descriptor;

    static {
      $serializer serializer = new $serializer();
      INSTANCE = serializer;
      // Element order fixes the indices used below: mime 0, w 1, h 2, b64 3. The boolean marks an
      // element optional, and only mime is optional.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.Screenshot", serializer, 4);
      classDescriptor.addElement("mime", true);
      classDescriptor.addElement("w", false);
      classDescriptor.addElement("h", false);
      classDescriptor.addElement("b64", false);
      descriptor = classDescriptor;
    }

    private $serializer() {}

    @Override
    public Screenshot deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder input = decoder.beginStructure(desc);
      // seen gets bit 1 << index for each decoded key. width and height start at 0 but are
      // required, so those zeros never reach an instance.
      int seen = 0;
      String mimeType = null;
      int width = 0;
      int height = 0;
      boolean reading = true;
      String base64Data = null;
      while (reading) {
        // The decoder returns DECODE_DONE once the object ends; any index outside 0 to 3 is rejected below.
        int index = input.decodeElementIndex(desc);
        if (index == CompositeDecoder.DECODE_DONE) {
          reading = false;
        } else if (index == 0) {
          mimeType = input.decodeStringElement(desc, 0);
          seen |= 1;
        } else if (index == 1) {
          width = input.decodeIntElement(desc, 1);
          seen |= 2;
        } else if (index == 2) {
          height = input.decodeIntElement(desc, 2);
          seen |= 4;
        } else if (index == 3) {
          base64Data = input.decodeStringElement(desc, 3);
          seen |= 8;
        } else {
          throw new UnknownFieldException(index);
        }
      }
      input.endStructure(desc);
      // Example: an object with w, h and b64 but no mime gives seen = 2|4|8 = 14, which passes the
      // check and yields mimeType image/jpeg; dropping h gives 10, which throws.
      return new Screenshot(seen, mimeType, width, height, base64Data);
    }

    @Override
    public KSerializer[] childSerializers() {
      // Order must match the descriptor indices: mime and b64 use the string serializer, and w and
      // h use the int serializer.
      return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public void serialize(Encoder encoder, Screenshot screenshot) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(screenshot, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder output = encoder.beginStructure(desc);
      // shouldEncodeElementDefault is true when the format is set to write defaults. Otherwise
      // mime is written only when it is not image/jpeg, and decoding restores the omitted value.
      if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(screenshot.mimeType, "image/jpeg")) {
        output.encodeStringElement(desc, 0, screenshot.mimeType);
      }
      output.encodeIntElement(desc, 1, screenshot.width);
      output.encodeIntElement(desc, 2, screenshot.height);
      output.encodeStringElement(desc, 3, screenshot.base64Data);
      output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Untyped bridge for the interface; a value that is not a Screenshot fails here with
      // ClassCastException.
      serialize(encoder, (Screenshot) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      // Screenshot has no type parameters, so there are no serializers to report.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  public static final class Companion {
    /**
     * Returns the one shared serializer instance, so every lookup sees the same descriptor.
     */
    public final KSerializer serializer() {
      return $serializer.INSTANCE;
    }
  }
}
