/*
 * Describes an item by a kind and a name, with an optional text, mime, size and transfer id, and
 * converts it to and from kotlinx.serialization formats. kind and name are required strings, while
 * the four others are nullable and may be left out of the encoded form. Its only constructor is
 * the checking one that deserialize calls with a six-bit seen mask. It throws when kind or name
 * was not read and sets each missing optional field to null. The serializer writes kind and name
 * on every call, but each optional field only when it is non-null or the format asks for defaults,
 * so an omitted field decodes back to null.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class Artifact {
    public static final Companion Companion = new Companion();
    public final String kind;
    public final String mime;
    public final String name;
    /**
     * Boxed so that an absent size can be null instead of a number.
     */
    public final Long size;
    public final String text;
    public final String transferId;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public Artifact(int seen, String kind, String name, String text, String mime, Long size, String transferId) {
        // Mask 3 covers bit 1 for kind and bit 2 for name. For example, seen = 13 (kind, text and
        // mime read) gives 13 & 3 = 1, so name is missing and it throws MissingFieldException.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        this.name = name;
        // Bits 4, 8, 16 and 32 mark text, mime, size and transfer_id. A clear bit means the
        // element was absent, and the field becomes null whatever value was passed in.
        if ((seen & 4) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((seen & 8) == 0) {
            this.mime = null;
        } else {
            this.mime = mime;
        }
        if ((seen & 16) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }
        if ((seen & 32) == 0) {
            this.transferId = null;
        } else {
            this.transferId = transferId;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Artifact)) {
            return false;
        }
        Artifact artifact = (Artifact) obj;
        if (!Intrinsics.areEqual(this.kind, artifact.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, artifact.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, artifact.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mime, artifact.mime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, artifact.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transferId, artifact.transferId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // kind is hashed directly, so a null kind throws here. Each later nullable field counts as
        // 0 when null and is added after the running value is multiplied by 31.
        int withName = TextJoiner.mixString(this.kind.hashCode() * 31, 31, this.name);
        String text = this.text;
        int withText = (withName + (text == null ? 0 : text.hashCode())) * 31;
        String mime = this.mime;
        int withMime = (withText + (mime == null ? 0 : mime.hashCode())) * 31;
        Long size = this.size;
        int withSize = (withMime + (size == null ? 0 : size.hashCode())) * 31;
        String transferId = this.transferId;
        return withSize + (transferId != null ? transferId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Artifact(kind=");
        sb.append(this.kind);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", mime=");
        sb.append(this.mime);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", transferId=");
        return TextJoiner.finish(sb, this.transferId, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.Artifact", INSTANCE, 6);
            generatedSerialDescriptor.addElement("kind", false);
            generatedSerialDescriptor.addElement("name", false);
            generatedSerialDescriptor.addElement("text", true);
            generatedSerialDescriptor.addElement("mime", true);
            generatedSerialDescriptor.addElement("size", true);
            // The Java field transferId travels under the key transfer_id. The true flags mark the
            // last four elements as optional.
            generatedSerialDescriptor.addElement("transfer_id", true);
            descriptor = generatedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order follows the descriptor: two plain string serializers for the required
            // elements, then nullable wrappers for text, mime, size and transfer_id.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, Artifact self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The required elements go out with encodeStringElement on every call, with no skip
            // check.
            output.encodeStringElement(serialDesc, 0, self.kind);
            output.encodeStringElement(serialDesc, 1, self.name);
            // Each optional element is skipped when null unless the format forces defaults. On
            // decode its bit stays clear, which turns it back into null.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.text != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.text);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.mime != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.mime);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.size != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, self.size);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.transferId != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.transferId);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Artifact) value);
        }

        @Override
        public final Artifact deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Locals start as null and are overwritten only for elements the decoder reports.
            Long size = null;
            String text = null;
            String kind = null;
            String name = null;
            String mime = null;
            String transferId = null;
            boolean running = true;
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                // DECODE_DONE ends the loop. Indices 0 to 5 follow the descriptor order, and each
                // sets its own bit in seen.
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        running = false;
                        continue;
                    case 0:
                        kind = input.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        name = input.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        text = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, text);
                        seen |= 4;
                        continue;
                    case 3:
                        mime = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, mime);
                        seen |= 8;
                        continue;
                    case 4:
                        // size is read with the nullable Long serializer, so an explicit null is
                        // accepted and still sets bit 16.
                        size = (Long) input.decodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, size);
                        seen |= 16;
                        continue;
                    case 5:
                        transferId = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, transferId);
                        seen |= 32;
                        continue;
                    default:
                        // Indices beyond 5 raise UnknownFieldException instead of being skipped.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The argument order is seen first, then the fields in descriptor order.
            return new Artifact(seen, kind, name, text, mime, size, transferId);
        }
    }
}
