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
    public final DrawerState links;
    public final MutableIntState modeState;
    public final Function0 homeAction;
    public final CoroutineScope session;

    public ScreenContent(DrawerState links, MutableIntState modeState, Function0 homeAction, CoroutineScope session) {
        this.links = links;
        this.modeState = modeState;
        this.homeAction = homeAction;
        this.session = session;
    }

    @Override
    public final Object invoke(Object rawComposer, Object flags) {
        Composer composer = (Composer) rawComposer;
        if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AgentComposablesKt.TopBar(this.links, this.modeState, this.homeAction, this.session, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
