/*
 * Holds a nullable foreground string, screenOn and keyboardVisible flags and a list of strings in
 * apps, and converts them to and from kotlinx.serialization formats. The nested serializer maps
 * these to the wire keys foreground, screen_on, keyboard_visible and apps at indices 0 to 3. In
 * both directions it takes the list serializer from the shared FIELD_SERIALIZERS table.
 * Deserialize collects elements in any order, records each in a bit of seen and passes the mask to
 * the checking constructor. That constructor requires the first three keys and falls back to an
 * empty list when apps is absent.
 */
package com.tellevel.agent.link;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import ui.text.TextJoiner;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AppState {
    public static final Companion Companion = new Companion();
    /**
     * Per-element serializer table indexed like the descriptor. Only slot 3 is filled, with a
     * list-of-strings serializer for apps, and the shown code reads only that slot.
     */
    public static final KSerializer[] FIELD_SERIALIZERS = {null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};
    public final List apps;
    public final boolean keyboardVisible;
    public final String foreground;
    public final boolean screenOn;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public AppState(int seen, String foreground, boolean screenOn, boolean keyboardVisible, List apps) {
        // Mask 7 covers bits 1, 2 and 4 for foreground, screen_on and keyboard_visible. For
        // example, seen = 5 (screen_on missing) gives 5 & 7 = 5, not 7, so it throws. The
        // foreground key must be present even though its value may be null.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.foreground = foreground;
        this.screenOn = screenOn;
        this.keyboardVisible = keyboardVisible;
        // Bit 8 is apps; when it is clear the field becomes the shared EmptyList instead of null.
        if ((seen & 8) == 0) {
            this.apps = EmptyList.INSTANCE;
        } else {
            this.apps = apps;
        }
    }

    /**
     * Direct constructor with no checks. A null apps here makes hashCode throw, since it calls
     * apps.hashCode() directly.
     */
    public AppState(String foreground, boolean screenOn, boolean keyboardVisible, List apps) {
        this.foreground = foreground;
        this.screenOn = screenOn;
        this.keyboardVisible = keyboardVisible;
        this.apps = apps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppState)) {
            return false;
        }
        AppState appState = (AppState) obj;
        if (!Intrinsics.areEqual(this.foreground, appState.foreground)) {
            return false;
        }
        if (this.screenOn != appState.screenOn) {
            return false;
        }
        if (this.keyboardVisible != appState.keyboardVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apps, appState.apps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String foreground = this.foreground;
        // A null foreground counts as 0. The two flags are folded in through TextJoiner.mixBoolean
        // before the hash of apps is added.
        return this.apps.hashCode() + TextJoiner.mixBoolean(TextJoiner.mixBoolean((foreground == null ? 0 : foreground.hashCode()) * 31, 31, this.screenOn), 31, this.keyboardVisible);
    }

    @Override
    public final String toString() {
        return "AppState(foreground=" + this.foreground + ", screenOn=" + this.screenOn + ", keyboardVisible=" + this.keyboardVisible + ", apps=" + this.apps + ")";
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
            PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.tellevel.agent.link.AppState", INSTANCE, 4);
            generatedSerialDescriptor.addElement("foreground", false);
            // Wire keys use snake_case, so screenOn travels as screen_on and keyboardVisible as
            // keyboard_visible.
            generatedSerialDescriptor.addElement("screen_on", false);
            generatedSerialDescriptor.addElement("keyboard_visible", false);
            // Only apps is optional, which matches the EmptyList default in the checking
            // constructor.
            generatedSerialDescriptor.addElement("apps", true);
            descriptor = generatedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = AppState.FIELD_SERIALIZERS;
            // Element order must match the descriptor: a nullable string, two booleans, then the
            // list serializer from slot 3.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, serializers[3]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, AppState self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // foreground is always written, as an explicit null when it has no value, because the
            // decoder requires the key.
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.foreground);
            output.encodeBooleanElement(serialDesc, 1, self.screenOn);
            output.encodeBooleanElement(serialDesc, 2, self.keyboardVisible);
            // An empty apps list is skipped unless the format forces defaults. Under the List
            // equality contract any empty list equals EmptyList.INSTANCE, and an omitted key
            // decodes back to EmptyList.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.apps, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 3, AppState.FIELD_SERIALIZERS[3], self.apps);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AppState) value);
        }

        @Override
        public final AppState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = AppState.FIELD_SERIALIZERS;
            String foreground = null;
            List apps = null;
            boolean keyboardVisible = false;
            boolean screenOn = false;
            boolean running = true;
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                // -1 is CompositeDecoder.DECODE_DONE and stops the loop; the nested checks
                // dispatch indices 0 to 3.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                keyboardVisible = input.decodeBooleanElement(serialDesc, 2);
                                seen |= 4;
                            } else if (index != 3) {
                                // Indices beyond 3 raise UnknownFieldException instead of being
                                // skipped.
                                throw new UnknownFieldException(index);
                            } else {
                                // The list decoded so far is passed as the previous value, and a
                                // repeated apps element overwrites the local.
                                apps = (List) input.decodeSerializableElement(serialDesc, 3, serializers[3], apps);
                                seen |= 8;
                            }
                        } else {
                            screenOn = input.decodeBooleanElement(serialDesc, 1);
                            seen |= 2;
                        }
                    } else {
                        foreground = (String) input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, foreground);
                        seen |= 1;
                    }
                } else {
                    running = false;
                }
            }
            input.endStructure(serialDesc);
            // The argument order is seen, foreground, screenOn, keyboardVisible, apps.
            return new AppState(seen, foreground, screenOn, keyboardVisible, apps);
        }
    }
}
