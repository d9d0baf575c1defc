package com.tellevel.agent.link;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The active window as the accessibility service sees it: the app in front ("package") and the
 * nodes that show text or take input, flattened in tree order ("nodes", each an {@link A11yNode}).
 */
public final class A11yTree {
    public static final Companion Companion = new Companion();
    public final String packageName;
    public final List<A11yNode> nodes;

    public A11yTree(int seen, String packageName, List<A11yNode> nodes) {
        this.packageName = (seen & 1) == 0 ? null : packageName;
        this.nodes = (seen & 2) == 0 ? CollectionsKt.emptyList() : nodes;
    }

    public A11yTree(String packageName, List<A11yNode> nodes) {
        this.packageName = packageName;
        this.nodes = nodes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof A11yTree)) {
            return false;
        }
        A11yTree other = (A11yTree) obj;
        return Intrinsics.areEqual(this.packageName, other.packageName) && Intrinsics.areEqual(this.nodes, other.nodes);
    }

    @Override
    public final int hashCode() {
        return (this.packageName == null ? 0 : this.packageName.hashCode()) * 31 + this.nodes.hashCode();
    }

    @Override
    public final String toString() {
        return "A11yTree(packageName=" + this.packageName + ", nodes=" + this.nodes + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        private static final KSerializer NODES = new ArrayListSerializer(A11yNode.Companion.serializer());

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.A11yTree", INSTANCE, 2);
            generated.addElement("package", true);
            generated.addElement("nodes", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), NODES};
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
        @SuppressWarnings("unchecked")
        public final A11yTree deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String packageName = null;
            List<A11yNode> nodes = null;
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                } else if (index == 0) {
                    packageName = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, packageName);
                    seen |= 1;
                } else if (index == 1) {
                    nodes = (List<A11yNode>) input.decodeSerializableElement(descriptor, 1, NODES, nodes);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new A11yTree(seen, packageName, nodes);
        }

        public final void serialize(Encoder encoder, A11yTree value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.packageName != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.packageName);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !value.nodes.isEmpty()) {
                output.encodeSerializableElement(descriptor, 1, NODES, value.nodes);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (A11yTree) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
