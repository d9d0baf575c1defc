package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.LocalAgentColors

/** A choice or quick action in a row of chips; a [selected] chip stands out in the accent colour. */
@Composable
fun Chip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The chip takes its colours from the nearest LocalAgentColors provider, so it follows the
    // surrounding theme.
    val colors = LocalAgentColors.current
    // Selected, onClick and the label slot are passed by position; only the colours are
    // overridden, and the selected fill is the accent at 20% alpha.
    FilterChip(
        selected, onClick, { Text(label) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = colors.card, labelColor = colors.textSecondary,
            selectedContainerColor = colors.accent.copy(alpha = 0.2f), selectedLabelColor = colors.accent,
        ),
    )
}

/** A rounded button showing a value with its icon, such as a date that opens its picker. */
@Composable
fun PillButton(label: String, icon: ImageVector, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalAgentColors.current
    // A 50% corner radius rounds both ends fully at any button height.
    OutlinedButton(onClick, modifier, shape = RoundedCornerShape(50)) {
        // No content description: the label beside the icon says what the button is.
        Icon(icon, null, Modifier.size(18.dp), colors.accent)
        Spacer(Modifier.width(6.dp))
        Text(label, color = colors.textPrimary)
    }
}
