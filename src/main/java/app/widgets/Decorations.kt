@file:JvmName("Decorations")

package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import app.theme.LocalAgentColors
import app.ui.BackdropPainter

/** The brand glow a primary panel shows behind its content. */
@Composable
fun Decoration(modifier: Modifier?) {
    Box((modifier ?: Modifier).drawBehind(BackdropPainter(LocalAgentColors.current, 1)))
}
