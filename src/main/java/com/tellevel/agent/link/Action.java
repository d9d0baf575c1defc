package com.tellevel.agent.link;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * An action the desktop asks the phone to carry out: type is "tap", "type", "back" or "home";
 * target names the view (its text, content description or view id) and text is what "type"
 * enters.
 */
public final class Action {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String target;
    public final String text;

    public Action(int seen, String type, String target, String text) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        this.target = (seen & 2) == 0 ? null : target;
        this.text = (seen & 4) == 0 ? null : text;
    }

    public Action(String type, String target, String text) {
        this.type = type;
        this.target = target;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        Action other = (Action) obj;
        return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.target, other.target) && Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        int hash = (this.type.hashCode() * 31 + (this.target == null ? 0 : this.target.hashCode())) * 31;
        return hash + (this.text == null ? 0 : this.text.hashCode());
    }

    @Override
    public final String toString() {
        return "Action(type=" + this.type + ", target=" + this.target + ", text=" + this.text + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.Action", INSTANCE, 3);
            generated.addElement("type", false);
            generated.addElement("target", true);
            generated.addElement("text", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, nullableString, nullableString};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Action deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String type = null;
            String target = null;
            String text = null;
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                } else if (index == 0) {
                    type = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    target = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, target);
                    seen |= 2;
                } else if (index == 2) {
                    text = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, text);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new Action(seen, type, target, text);
        }

        public final void serialize(Encoder encoder, Action value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.type);
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.target != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.target);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.text != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.text);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Action) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
