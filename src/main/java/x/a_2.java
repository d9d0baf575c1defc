/*
 * Single shared function that, given a SemanticsPropertyReceiver, sets SemanticsProperties.e to
 * Unit on it and returns Unit.
 */
package x;

import B0.SemanticsProperties;
import B0.SemanticsPropertiesKt;
import B0.SemanticsPropertyKey;
import B0.SemanticsPropertyReceiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import W1.Lambda;

import c2.KProperty;

public final class a_2 extends Lambda implements Function1 {
    /**
     * One instance of arity 1 is kept; the function holds no state, so every caller can share it.
     */
    public static final a_2 i = new a_2(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        KProperty[] properties = SemanticsPropertiesKt.a;
        SemanticsPropertyKey key = SemanticsProperties.e;
        Unit unit = Unit.INSTANCE;
        // Unit serves as both the stored value and the return value.
        receiver.set(key, unit);
        return unit;
    }

    public a_2(int arity) {
        super(arity);
    }
}
