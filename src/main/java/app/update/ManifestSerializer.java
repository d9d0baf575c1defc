/*
 * Converts Manifest to and from a kotlinx.serialization structure with an int schema, a nested
 * Latest and an optional announcements list at indices 0, 1 and 2. childSerializers, deserialize
 * and serialize all read the list serializer from Manifest.childSerializers[2], so all three use
 * the same one. deserialize records which elements it saw in a bitmask and passes it to the
 * Manifest constructor. serialize skips a list equal to the empty list unless the encoder asks for
 * defaults.
 */
package app.update;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class ManifestSerializer implements GeneratedSerializer {

    public static final ManifestSerializer INSTANCE = new ManifestSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.update.UpdateCheck.Manifest", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("schema", false);
        pluginGeneratedSerialDescriptor.addElement("latest", false);
        // announcements is the only optional element, so schema and latest must appear in the
        // input.
        pluginGeneratedSerialDescriptor.addElement("announcements", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private ManifestSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The list serializer is taken from Manifest rather than built here, so that array decides
        // the element type of announcements.
        KSerializer serializer = Manifest.childSerializers[2];
        return new KSerializer[]{IntSerializer.INSTANCE, LatestSerializer.INSTANCE, serializer};
    }

    @Override
    public final Manifest deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        KSerializer[] serializers = Manifest.childSerializers;
        Latest latest = null;
        boolean reading = true;
        int seenMask = 0;
        // schema starts at 0, and latest and list start at null. The seenMask passed to the
        // Manifest constructor tells which of these placeholders were replaced by decoded values.
        int schema = 0;
        List list = null;
        // DECODE_DONE marks the end of the structure
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                schema = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                // Latest and the list are decoded with their current value passed as
                // previousValue, so a repeated element reaches the decoder with the earlier
                // result.
                latest = (Latest) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, LatestSerializer.INSTANCE, latest);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Indices outside 0 to 2, other than DECODE_DONE, abort with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, serializers[2], list);
                seenMask |= 4;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // For example, input holding only schema and latest yields mask 3, and list is still null
        // when it reaches the Manifest constructor.
        return new Manifest(seenMask, schema, latest, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Manifest value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeIntElement(serialDescriptor, 0, value.schema);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, LatestSerializer.INSTANCE, value.latest);
        // The default check comes before the comparison, so an encoder set to write defaults still
        // emits an empty announcements list.
        boolean encodeDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2);
        List announcements = value.announcements;
        // an empty announcement list is the default and is left out unless the encoder asks for defaults
        if (encodeDefault || !Intrinsics.areEqual(announcements, EmptyList.INSTANCE)) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 2, Manifest.childSerializers[2], announcements);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Manifest) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
