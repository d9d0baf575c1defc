/*
 * Reads and writes Announcement values through kotlinx.serialization as a structure of four string
 * elements at indices 0 to 3: id, title, body and an optional severity. deserialize walks the
 * element indices the decoder reports, in any order, and records each one as a bit in a mask. The
 * check for required fields is left to the Announcement constructor. serialize always writes the
 * three required strings, and writes severity only when it is not "info" or the encoder asks for
 * defaults. A round trip therefore restores the same value either way. One shared INSTANCE is
 * reached through Announcement.Companion.
 */
package app.update;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementSerializer implements GeneratedSerializer {

    public static final AnnouncementSerializer INSTANCE = new AnnouncementSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        // The descriptor lists the elements in index order. The true flag on severity marks it
        // optional, so the input may end without it.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.update.UpdateCheck.Announcement", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("body", false);
        pluginGeneratedSerialDescriptor.addElement("severity", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private AnnouncementSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // All four elements are plain strings, so one StringSerializer serves every index.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Announcement deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String id = null;
        boolean reading = true;
        int seenMask = 0;
        String title = null;
        String body = null;
        String severity = null;
        // DECODE_DONE marks the end of the structure
        while (reading) {
            // Indices arrive in the order the input holds them, not necessarily 0 to 3. An element
            // that appears twice is decoded again, and the later value replaces the earlier one.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                body = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                seenMask |= 4;
            } else {
                if (index != 3) {
                    // Any index other than DECODE_DONE and 0 to 3 fails the whole decode with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
                severity = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                seenMask |= 8;
            }
        }
        // endStructure runs only after DECODE_DONE. The constructor then throws if any of bits 0
        // to 2 is missing; for example, input with only id and title gives mask 3.
        compositeDecoder.endStructure(serialDescriptor);
        return new Announcement(seenMask, id, title, body, severity);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Announcement value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.title);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.body);
        // shouldEncodeElementDefault is asked before the comparison, so an encoder set to write
        // defaults still gets severity "info" written out.
        boolean encodeDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3);
        String severity = value.severity;
        // the default severity is left out unless the encoder asks for defaults
        if (encodeDefault || !Intrinsics.areEqual(severity, "info")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 3, severity);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The untyped KSerializer overload casts and delegates, so any value that is not an
        // Announcement throws ClassCastException.
        serialize(encoder, (Announcement) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
