/*
 * Maps Latest to a kotlinx.serialization structure holding one required element, android, which is
 * nested and handled by AndroidInfoSerializer. deserialize loops over element indices until
 * DECODE_DONE. It decodes the nested value at index 0 and flags it in a mask that the Latest
 * constructor checks. serialize writes that one element.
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

import kotlin.jvm.internal.Intrinsics;

public final class LatestSerializer implements GeneratedSerializer {

    public static final LatestSerializer INSTANCE = new LatestSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.update.UpdateCheck.Latest", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("android", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private LatestSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The only child serializer is AndroidInfoSerializer, matching index 0 in the descriptor.
        return new KSerializer[]{AndroidInfoSerializer.INSTANCE};
    }

    @Override
    public final Latest deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        AndroidInfo androidInfo = null;
        boolean reading = true;
        int seenMask = 0;
        // DECODE_DONE marks the end of the structure
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else {
                // Index 0 is the only element. Any other index apart from DECODE_DONE throws
                // UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The value decoded so far is passed back as previousValue, so a repeated android
                // element reaches the decoder with the earlier result rather than null.
                androidInfo = (AndroidInfo) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, AndroidInfoSerializer.INSTANCE, androidInfo);
                // Assigning 1 instead of or-ing it in is enough, because bit 0 is the only bit
                // this structure uses.
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // With no android element in the input, seenMask stays 0 and the Latest constructor
        // throws.
        return new Latest(seenMask, androidInfo);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Latest value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // The nested AndroidInfo is written through its own serializer inside this structure.
        // There is no default check, because android is not optional.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, AndroidInfoSerializer.INSTANCE, value.android);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Latest) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
