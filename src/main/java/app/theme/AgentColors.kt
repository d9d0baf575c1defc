package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's colour set, one object for every screen. Kotlin reads each colour as a Compose
 * [Color]; Java calls the plain getters (`colors.getAccent()`) and gets the packed long.
 */
@Immutable
class AgentColors(
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getOnAccent") val onAccent: Color,
    @get:JvmName("getSecondary") val secondary: Color,
    @get:JvmName("getTertiary") val tertiary: Color,
    @get:JvmName("getBackground") val background: Color,
    /** Input bar and suggestion pills. */
    @get:JvmName("getSurface") val surface: Color,
    /** Cards, chips and round buttons. */
    @get:JvmName("getCard") val card: Color,
    /** The send button while it cannot send. */
    @get:JvmName("getDisabled") val disabled: Color,
    @get:JvmName("getBorder") val border: Color,
    @get:JvmName("getOutline") val outline: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getTextMuted") val textMuted: Color,
    @get:JvmName("getWarning") val warning: Color,
    @get:JvmName("getDanger") val danger: Color,
    @get:JvmName("getSuccess") val success: Color,
    @get:JvmName("getCodeBackground") val codeBackground: Color,
    @get:JvmName("getCodeText") val codeText: Color,
    @get:JvmName("getIndicator") val indicator: Color,
    @get:JvmName("getButtonText") val buttonText: Color,
) {
    /** The brand gradient: send button, badges, the logo disc. */
    val brand: Brush get() = Brush.linearGradient(listOf(accent, secondary))
}

/**
 * Compose's Color constructor takes the packed value as ULong. AgentPalette stores the same 64
 * bits as a signed long, and the conversion keeps every bit, including a set top bit.
 */
private fun palette(value: Long) = Color(value.toULong())

/**
 * Several roles share one palette entry. Disabled and border are both outlineVariant,
 * codeBackground is the screen background, and textPrimary and buttonText are both foreground.
 * Roles built from literal colours have no palette entry, so they are not in the theme's colour
 * scheme, and a palette change leaves them as they are.
 */
val DarkAgentColors = AgentColors(
    accent = palette(AgentPalette.accent),
    onAccent = palette(AgentPalette.onAccent),
    secondary = palette(AgentPalette.secondary),
    tertiary = palette(AgentPalette.tertiary),
    background = palette(AgentPalette.background),
    surface = palette(AgentPalette.surface),
    card = palette(AgentPalette.surfaceVariant),
    disabled = palette(AgentPalette.outlineVariant),
    border = palette(AgentPalette.outlineVariant),
    outline = palette(AgentPalette.outline),
    textPrimary = palette(AgentPalette.foreground),
    textSecondary = palette(AgentPalette.mutedForeground),
    textMuted = Color(0xFF6F6D86),
    warning = Color(0xFFF5B947),
    danger = palette(AgentPalette.error),
    success = Color(0xFF4ADE80),
    codeBackground = palette(AgentPalette.background),
    codeText = Color(0xFFC8C5E6),
    indicator = Color(0xFF4ADE80),
    buttonText = palette(AgentPalette.foreground),
)

/** The colours every screen reads; nothing overrides them, so the default is the app's set. */
@JvmField val LocalAgentColors = staticCompositionLocalOf { DarkAgentColors }
