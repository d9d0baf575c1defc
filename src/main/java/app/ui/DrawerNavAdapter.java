/*
 * Lets a screen choice be passed around as a plain Function1 while the coroutine scope, index
 * state and drawer state stay bound from construction; each call makes one ScreenSwitch.select.
 */
package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Adapter for a one-argument function that forwards a chosen destination to ScreenSwitch.select
 * with the captured scope, menu index state and drawer state.
 */
public final class DrawerNavAdapter extends FunctionReferenceImpl implements Function1 {
    public final CoroutineScope scope;
    public final MutableIntState screenState;
    public final DrawerState drawerState;

    public DrawerNavAdapter(CoroutineScope scope, MutableIntState screenState, DrawerState drawerState) {
        // Arity 1 matches invoke(Object); the name and signature strings are metadata for
        // FunctionReferenceImpl, and invoke() never reads them.
        super(1, Intrinsics.Kotlin.class, "go", "invoke$go(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/material3/DrawerState;Lcom/tellevel/agent/ui/Dest;)V", 0);
        this.scope = scope;
        this.screenState = screenState;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke(Object value) {
        ScreenId destination = (ScreenId) value;
        // A value that is not a ScreenId fails the cast; null passes the cast and is rejected here
        // before select runs.
        Intrinsics.checkNotNullParameter(destination, "p0");
        ScreenSwitch.select(this.scope, this.screenState, this.drawerState, destination);
        return Unit.INSTANCE;
    }
}
