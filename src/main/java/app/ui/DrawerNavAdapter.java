package app.ui;

import H.l1_2;

/**
 * Adapter for a one-argument function that forwards a chosen destination to NavHelper.navigate
 * with the captured scope, menu index state and drawer state.
 */
public final class DrawerNavAdapter extends W1.g_2 implements V1.c_2 {
    public final h2.w_2 scope;
    public final K.i0_2 menuState;
    public final l1_2 drawerState;

    public DrawerNavAdapter(m2.c_2 coroutineScope, K.i0_2 intState, l1_2 drawerState) {
        super(1, W1.h_2.class, "go", "invoke$go(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/material3/DrawerState;Lcom/tellevel/agent/ui/Dest;)V", 0);
        this.scope = coroutineScope;
        this.menuState = intState;
        this.drawerState = drawerState;
    }

    @Override
    public final Object i(Object obj) {
        Destination destination = (Destination) obj;
        // Rejects a null destination before navigation starts.
        W1.i_2.e(destination, "p0");
        K.i0_2 intState = this.menuState;
        NavHelper.navigate((m2.c_2) this.scope, intState, this.drawerState, destination);
        return I1.z_2.a;
    }
}
