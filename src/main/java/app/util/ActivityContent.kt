package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.ui.ActionCallback
import app.ui.MenuContent
import app.ui.ScreenId
import app.ui.ScreenScaffold

/**
 * The root content: the drawer around the scaffold of the selected screen. The four permission
 * callbacks go to the settings screen; [requestedScreen] (a ScreenId ordinal, or -1) is opened once
 * and then reported through [onScreenOpened]; a non-empty [statusText] shows until dismissed.
 */
@Composable
fun ActivityContent(
    onAccessibility: () -> Unit, onScreenCapture: () -> Unit, onMicrophone: () -> Unit, onNotifications: () -> Unit,
    requestedScreen: Int, onScreenOpened: () -> Unit, statusText: String, onStatusRead: () -> Unit,
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val screen = rememberSaveable { mutableIntStateOf(ScreenId.HOME.ordinal) }
    LaunchedEffect(requestedScreen) {
        if (requestedScreen >= 0) {
            screen.intValue = requestedScreen
            onScreenOpened()
        }
    }
    // Bumped on each resume, so the settings screen reads the grants again after a trip to the system's settings.
    val resumes = remember { mutableIntStateOf(0) }
    LifecycleResumeEffect(Unit) {
        resumes.intValue++
        onPauseOrDispose { }
    }
    Box(Modifier.fillMaxSize()) {
        ModalNavigationDrawer(
            drawerContent = { ModalDrawerSheet { MenuContent(scope, drawerState, screen, 0).invoke(this, currentComposer, 0) } },
            drawerState = drawerState,
        ) {
            ScreenScaffold(scope, drawerState, ActionCallback(screen, 0), screen, resumes.intValue, onAccessibility, onScreenCapture, onMicrophone, onNotifications)
                .invoke(currentComposer, 0)
        }
        if (statusText.isNotEmpty()) {
            Snackbar(Modifier.align(Alignment.BottomCenter).padding(16.dp), action = { TextButton(onStatusRead) { Text("OK") } }) { Text(statusText) }
        }
    }
}
