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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializer for AndroidInfo: required version_code, version_name and url.
 */
public final class AndroidInfoSerializer implements GeneratedSerializer {

    public static final AndroidInfoSerializer INSTANCE = new AndroidInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.update.UpdateCheck.AndroidInfo", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("version_code", false);
        pluginGeneratedSerialDescriptor.addElement("version_name", false);
        pluginGeneratedSerialDescriptor.addElement("url", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private AndroidInfoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final AndroidInfo deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int seenMask = 0;
        int versionCode = 0;
        String versionName = null;
        String url = null;
        while (true) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                versionCode = compositeDecoder.decodeIntElement(descriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                versionName = compositeDecoder.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                url = compositeDecoder.decodeStringElement(descriptor, 2);
                seenMask |= 4;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        return new AndroidInfo(seenMask, versionCode, versionName, url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, AndroidInfo value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeIntElement(descriptor, 0, value.versionCode);
        compositeEncoder.encodeStringElement(descriptor, 1, value.versionName);
        compositeEncoder.encodeStringElement(descriptor, 2, value.url);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (AndroidInfo) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
