package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ScreenSwitch {
    /** Shows [screen] and closes the drawer. */
    @JvmStatic
    fun select(scope: CoroutineScope, selected: MutableIntState, drawer: DrawerState, screen: ScreenId) {
        // Set first, so the screen switches at once while the drawer animates shut.
        selected.intValue = screen.ordinal
        scope.launch { drawer.close() }
    }
}
