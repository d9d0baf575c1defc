/*
 * Converts Envelope to and from a kotlinx.serialization structure of three required string
 * elements: alg, payload and sig at indices 0, 1 and 2. deserialize accepts the elements in
 * whatever order the decoder yields them and tracks which ones arrived in a bitmask. It passes the
 * mask to the Envelope constructor, which does the presence check. serialize always writes all
 * three elements, since none has a default. One shared INSTANCE is exposed through
 * Envelope.Companion.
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

public final class EnvelopeSerializer implements GeneratedSerializer {

    public static final EnvelopeSerializer INSTANCE = new EnvelopeSerializer();
    public static final int $stable;
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        // All three elements are added with optional set to false, so each one must be present for
        // a decode to succeed.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.update.UpdateCheck.Envelope", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.addElement("alg", false);
        pluginGeneratedSerialDescriptor.addElement("payload", false);
        pluginGeneratedSerialDescriptor.addElement("sig", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    private EnvelopeSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Envelope deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        int seenMask = 0;
        String alg = null;
        String payload = null;
        String sig = null;
        // DECODE_DONE marks the end of the structure
        while (reading) {
            // Each loop pass handles one element. A repeated index overwrites the earlier string
            // and sets the same bit again.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                alg = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                payload = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                // Only DECODE_DONE and indices 0 to 2 are accepted. Any other value ends the
                // decode with UnknownFieldException before endStructure is called.
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                sig = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                seenMask |= 4;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The constructor throws when seenMask & 7 is not 7. For example, input carrying only
        // payload gives mask 2 and fails here.
        return new Envelope(alg, payload, seenMask, sig);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Envelope value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Elements are written in descriptor order 0, 1, 2 with no default check, because the
        // descriptor marks none of them optional.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.alg);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.payload);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.sig);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridges the untyped KSerializer method to the typed one by a cast, which throws
        // ClassCastException for any other type.
        serialize(encoder, (Envelope) value);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
