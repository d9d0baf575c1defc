/*
 * Provides three slot bodies that each take a scope receiver, a Composer and a flags value; the
 * variant picks the body and the payload is cast to match it. Variant 0 shows the payload string
 * as Text inside a button row. Variant 1 shows a DatePicker for a DatePickerState payload. Any
 * other value emits a padded, full-width, center-aligned box holding a TimePicker for a
 * TimePickerState payload. Every branch skips its content when the flags and the composer allow
 * it, and all branches return Unit.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import ui.text.TextJoiner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonDialogContent implements Function3 {
    public final int variant;
    public final Object payload;

    public ButtonDialogContent(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                RowScope buttonScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                // Only the numeric value of the flags is used; an argument that is not a Number
                // fails this cast.
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                // Content is emitted unless the flags mark the inputs unchanged and the composer
                // is skipping. In that case skipToGroupEnd keeps the group structure intact
                // without emitting the text again.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    ComposeJvm.Text((String) this.payload, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                ColumnScope dialogScope = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$DatePickerDialog");
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // The payload must be a DatePickerState; any other type fails the cast during
                    // composition.
                    DatePickerKt.DatePicker((DatePickerState) this.payload, null, null, null, null, false, null, composer, 0, 126);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                ColumnScope dialogScope = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$DatePickerDialog");
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // The box fills the full width, is padded by 20 and centers its single child.
                    Modifier padded = ComposeJvm.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 20);
                    // The steps from here to endNode emit a Box node by hand: a cached
                    // center-aligned measure policy, the current composite key hash and
                    // composition locals, and the modifier materialized against this composer.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int compositeKey = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Nodes can only be emitted through an Applier. Otherwise invalidApplier
                    // throws, so the throw after it is not reached.
                    if (composer.getApplier() instanceof Applier) {
                        composer.startReusableNode();
                        // On first composition a new layout node is created from the constructor
                        // factory; on recomposition the existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, locals, key hash and modifier are written into the
                        // node, in that order, before its child is composed.
                        ComposeJvm.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeJvm.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written only when inserting or when the remembered value
                        // differs from the current hash, so an unchanged node skips this update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKey))) {
                            TextJoiner.updateNode(compositeKey, composer, compositeKey, setCompositeKey);
                        }
                        ComposeJvm.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        // The TimePicker is emitted between the node setup and endNode, which
                        // makes it the box's only child; emitting it after endNode would place it
                        // outside the box.
                        ComposeJvm.TimePicker((TimePickerState) this.payload, null, null, 0, composer, 0, 14);
                        composer.endNode();
                        break;
                    } else {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
