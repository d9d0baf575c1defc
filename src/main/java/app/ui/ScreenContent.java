package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import app.ui2.AgentComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The scaffold's top bar: the drawer button, the way back home and the open screen's title. */
public final class ScreenContent implements Function2 {
    public final DrawerState drawerState;
    public final MutableIntState screenState;
    public final Function0 homeAction;
    public final CoroutineScope scope;

    public ScreenContent(DrawerState drawerState, MutableIntState screenState, Function0 homeAction, CoroutineScope scope) {
        this.drawerState = drawerState;
        this.screenState = screenState;
        this.homeAction = homeAction;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        Composer composer = (Composer) rawComposer;
        // Low two bits of flags equal to 2 mean nothing changed; only then, and when the composer
        // may skip, is the top bar left as is.
        if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A changed value of 0 makes TopBar compare its captured arguments itself.
            AgentComposablesKt.TopBar(this.drawerState, this.screenState, this.homeAction, this.scope, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
