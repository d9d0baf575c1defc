/*
 * Holds up to three optional parts, a11yTree, screenshot and appState, and converts them to and
 * from kotlinx.serialization formats under the keys a11y_tree, screenshot and app_state. Decoding
 * runs through $serializer.deserialize, which reads elements in whatever order the input gives
 * them, records each one read in a bit mask, and passes the values and the mask to the
 * four-argument constructor. That constructor sets any part whose bit is clear to null. Encoding
 * writes each non-null part, so an absent or null part decodes back as null. Companion.serializer
 * hands out the single shared serializer instance.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ObservationPayload {
    public static final Companion Companion = new Companion();
    /**
     * Any of the three parts may be null, and equals, hashCode and toString all accept null parts.
     */
    public final A11yTree a11yTree;
    public final AppState appState;
    public final Screenshot screenshot;

    /**
     * Single shared serializer. Its descriptor is built once in the static block and returned by
     * getDescriptor.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // The order of the addElement calls fixes indices 0, 1 and 2, which deserialize,
            // serialize and childSerializers all rely on. Reordering these calls would map keys to
            // the wrong fields. The true flag marks each element optional, so the input may omit
            // any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.ObservationPayload", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("a11y_tree", true);
            pluginGeneratedSerialDescriptor.addElement("screenshot", true);
            pluginGeneratedSerialDescriptor.addElement("app_state", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array order must match the descriptor indices: tree, screenshot, app state.
            // getNullable wraps each serializer so an explicit null in the input is accepted as a
            // value.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(A11yTree.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(Screenshot.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(AppState.$serializer.INSTANCE)};
        }

        @Override
        public final ObservationPayload deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Locals start null, so a part the input never mentions stays null.
            A11yTree a11yTree = null;
            Screenshot screenshot = null;
            AppState appState = null;
            // bit n is set once element n has been read
            int seenFields = 0;
            boolean decoding = true;
            while(decoding) {
                // Keys may arrive in any order, for example app_state before a11y_tree. Each index
                // is handled as it comes until DECODE_DONE.
                int index = input.decodeElementIndex(serialDescriptor);
                if(index == CompositeDecoder.DECODE_DONE) {
                    decoding = false;
                }else if(index == 0) {
                    // The current a11yTree is passed in as the previous value. If the key repeats,
                    // it is decoded again and the later result is kept.
                    a11yTree = (A11yTree)input.decodeNullableSerializableElement(serialDescriptor, 0, A11yTree.$serializer.INSTANCE, a11yTree);
                    seenFields |= 1;
                }else if(index == 1) {
                    screenshot = (Screenshot)input.decodeNullableSerializableElement(serialDescriptor, 1, Screenshot.$serializer.INSTANCE, screenshot);
                    seenFields |= 2;
                }else {
                    if(index != 2) {
                        // Any index other than 0, 1, 2 or DECODE_DONE aborts decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    appState = (AppState)input.decodeNullableSerializableElement(serialDescriptor, 2, AppState.$serializer.INSTANCE, appState);
                    seenFields |= 4;
                }
            }
            // Reached only after index returns DECODE_DONE. On the exception path the structure
            // is not closed here.
            input.endStructure(serialDescriptor);
            // Example: input holding only screenshot leaves seenFields at 2 (binary 010), so the
            // constructor keeps screenshot and sets a11yTree and appState to null.
            return new ObservationPayload(seenFields, a11yTree, screenshot, appState);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Elements are written in index order 0, 1, 2 between beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, ObservationPayload observationPayload) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(observationPayload, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A null part is left out unless shouldEncodeElementDefault returns true. A payload
            // decoded with a part missing re-encodes without it.
            if(output.shouldEncodeElementDefault(serialDescriptor, 0) || observationPayload.a11yTree != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, A11yTree.$serializer.INSTANCE, observationPayload.a11yTree);
            }
            if(output.shouldEncodeElementDefault(serialDescriptor, 1) || observationPayload.screenshot != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, Screenshot.$serializer.INSTANCE, observationPayload.screenshot);
            }
            if(output.shouldEncodeElementDefault(serialDescriptor, 2) || observationPayload.appState != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, AppState.$serializer.INSTANCE, observationPayload.appState);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by the serializer interface. A value that is not an
            // ObservationPayload fails at the cast with ClassCastException.
            serialize(encoder, (ObservationPayload)value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so this is an empty serializer array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer.INSTANCE for use with any kotlinx.serialization format.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stores the three parts exactly as given, nulls included. No mask check applies here.
     */
    public ObservationPayload(A11yTree a11yTree, Screenshot screenshot, AppState appState) {
        this.a11yTree = a11yTree;
        this.screenshot = screenshot;
        this.appState = appState;
    }

    // seenFields: bit n set means element n was present in the input
    public ObservationPayload(int seenFields, A11yTree a11yTree, Screenshot screenshot, AppState appState) {
        // Each bit decides one field. With mask 5 (binary 101), a11yTree and appState take the
        // passed values, and screenshot becomes null even if a value was passed.
        if((seenFields & 1) == 0) {
            this.a11yTree = null;
        }
        else {
            this.a11yTree = a11yTree;
        }
        if((seenFields & 2) == 0) {
            this.screenshot = null;
        }
        else {
            this.screenshot = screenshot;
        }
        if((seenFields & 4) == 0) {
            this.appState = null;
            return;
        }
        this.appState = appState;
    }

    @Override
    public final boolean equals(Object other) {
        // Parts are compared pairwise with the null-aware Intrinsics.areEqual, which defers to
        // each part's own equals.
        if(this == other) {
            return true;
        }
        if(!(other instanceof ObservationPayload)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.a11yTree, ((ObservationPayload)other).a11yTree)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.screenshot, ((ObservationPayload)other).screenshot)) {
            return false;
        }
        return Intrinsics.areEqual(this.appState, ((ObservationPayload)other).appState);
    }

    @Override
    public final int hashCode() {
        A11yTree a11yTree = this.a11yTree;
        int result = 0;
        // A null part contributes 0. Example: tree hash 2, no screenshot and app state hash 3 give
        // (2*31+0)*31+3 = 1925.
        int treeHash = a11yTree == null ? 0 : a11yTree.hashCode();
        Screenshot screenshot = this.screenshot;
        int screenshotHash = screenshot == null ? 0 : screenshot.hashCode();
        AppState appState = this.appState;
        if(appState != null) {
            result = appState.hashCode();
        }
        return (treeHash * 0x1F + screenshotHash) * 0x1F + result;
    }

    @Override
    public final String toString() {
        // Each part prints through its own toString, and a null part prints as null.
        return "ObservationPayload(a11yTree=" + this.a11yTree + ", screenshot=" + this.screenshot + ", appState=" + this.appState + ")";
    }
}
