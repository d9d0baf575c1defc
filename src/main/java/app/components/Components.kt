@file:JvmName("Components")

package app.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.dispatch.AgentState
import app.link.LinkState
import app.theme.LocalAgentColors
import app.ui.BackdropPainter
import app.ui.ClockIconPainter
import app.ui2.PulsingDot
import app.widgets.Decoration

/** The app's mark: two linked nodes on the brand gradient disc. */
@Composable
fun Logo(size: Float, modifier: Modifier?) {
    val colors = LocalAgentColors.current
    Canvas((modifier ?: Modifier).size(size.dp), ClockIconPainter(colors.brand, colors.onAccent.value.toLong()))
}

/** The logo on a rounded tile, as the top bar shows it. */
@Composable
fun LogoBadge(size: Float, modifier: Modifier?) {
    Box(
        (modifier ?: Modifier).size(size.dp).clip(RoundedCornerShape((size * 0.3f).dp)).background(LocalAgentColors.current.card),
        contentAlignment = Alignment.Center,
    ) { Logo(size * 0.72f, null) }
}

/** A card with the brand glow behind its content. */
@Composable
fun PrimaryPanel(modifier: Modifier?, content: @Composable () -> Unit) {
    val colors = LocalAgentColors.current
    val shape = RoundedCornerShape(18.dp)
    Box((modifier ?: Modifier).fillMaxWidth().clip(shape).background(colors.card).border(1.dp, colors.border, shape)) {
        Decoration(Modifier.matchParentSize())
        Column(Modifier.padding(16.dp)) { content() }
    }
}

/** A plain card. */
@Composable
fun SecondaryPanel(modifier: Modifier?, content: @Composable () -> Unit) {
    val colors = LocalAgentColors.current
    val shape = RoundedCornerShape(18.dp)
    Column((modifier ?: Modifier).fillMaxWidth().clip(shape).background(colors.surface).border(1.dp, colors.border, shape).padding(16.dp)) {
        content()
    }
}

/** A small caption above a group. */
@Composable
fun Label(text: String, modifier: Modifier = Modifier) {
    Text(text.uppercase(), modifier, color = LocalAgentColors.current.textMuted, style = MaterialTheme.typography.labelSmall)
}

/** The drawer's head: the logo and the app's name. */
@Composable
fun Header(modifier: Modifier?) {
    Row((modifier ?: Modifier).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
        Logo(34f, null)
        Spacer(Modifier.width(12.dp))
        Text("Sandhi", color = LocalAgentColors.current.textPrimary, style = MaterialTheme.typography.titleLarge)
    }
}

/** The drawer's foot: whether a desktop is connected. */
@Composable
fun Footer(modifier: Modifier?) {
    val colors = LocalAgentColors.current
    val state by AgentState.connectionState.collectAsState()
    val connected = state == LinkState.CONNECTED
    Column((modifier ?: Modifier).padding(20.dp)) {
        Label("Desktop")
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            PulsingDot(if (connected) colors.success else colors.textMuted, false, 8f, null)
            Spacer(Modifier.width(8.dp))
            Text(if (connected) "Connected" else "Not connected", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The two soft glows behind every screen. */
@Composable
fun Background(modifier: Modifier?) {
    Box((modifier ?: Modifier).fillMaxSize().drawBehind(BackdropPainter(LocalAgentColors.current, 2)))
}
