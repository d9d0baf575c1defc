@file:JvmName("ComposeJvm")

package app.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

// Library members that Java cannot name (value-class parameters, synthetic constructors, default
// bridges), each forwarded under a plain JVM name. Parameters keep the library's order; those a
// Java call leaves out take the library's own defaults.

@JvmName("set") fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/**
 * The fixed JVM names make these callable despite their Dp parameters. From Java, a Dp is its raw
 * float in dp units, e.g. 16f for 16.dp.
 */
@JvmName("size") fun sizeJvm(modifier: Modifier, size: Dp) = modifier.size(size)
@JvmName("width") fun widthJvm(modifier: Modifier, width: Dp) = modifier.width(width)
@JvmName("height") fun heightJvm(modifier: Modifier, height: Dp) = modifier.height(height)
/**
 * The padding overloads differ only in how many Dp floats they take. Four mean start, top, end and
 * bottom; two mean horizontal and vertical; one means all sides.
 */
@JvmName("padding") fun paddingJvm(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp) = modifier.padding(start, top, end, bottom)
@JvmName("padding") fun paddingJvm(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)
@JvmName("padding") fun paddingJvm(modifier: Modifier, all: Dp) = modifier.padding(all)
@JvmName("background") fun backgroundJvm(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
@JvmName("border") fun borderJvm(modifier: Modifier, width: Dp, color: Color, shape: Shape) = modifier.border(width, color, shape)
@JvmName("clickable") fun clickableJvm(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)
@JvmName("clickable") fun clickableJvm(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) = modifier.clickable(enabled, onClick = onClick)

/**
 * Only alpha changes, from 0 (clear) to 1 (opaque). Red, green, blue and colour space stay.
 */
@JvmName("copy") fun copyJvm(color: Color, alpha: Float) = color.copy(alpha = alpha)
@JvmName("getTransparent") fun transparentJvm() = Color.Transparent
@JvmName("getBlack") fun blackJvm() = Color.Black
/**
 * Returns the colour as a boxed, nullable Color object, for Java calls whose parameter is a
 * nullable Color.
 */
@JvmName("box") fun boxJvm(color: Color): Color? = color
@JvmName("SolidColor") fun solidColorJvm(value: Color) = SolidColor(value)
@JvmName("RoundedCornerShape") fun roundedCornerShapeJvm(size: Dp) = RoundedCornerShape(size)
@JvmName("CornerSize") fun cornerSizeJvm(size: Dp) = CornerSize(size)
@JvmName("spacedBy") fun spacedByJvm(space: Dp) = Arrangement.spacedBy(space)
@JvmName("TextStyle") fun textStyleJvm(color: Color) = TextStyle(color = color)
@JvmName("copy") fun copyJvm(style: TextStyle, fontFamily: FontFamily?) = style.copy(fontFamily = fontFamily)
@JvmName("KeyboardOptions") fun keyboardOptionsJvm(keyboardType: KeyboardType, imeAction: ImeAction) = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
/**
 * The animation never stops. Reverse plays back and forth, while Restart jumps back to the first
 * frame. The start offset keeps the library default.
 */
@JvmName("infiniteRepeatable") fun <T> infiniteRepeatableJvm(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode): InfiniteRepeatableSpec<T> = infiniteRepeatable(animation, repeatMode)

/**
 * Only these roles are set, and the rest keep darkColorScheme's defaults. From Java, every
 * argument is a packed long, so two swapped colours still compile. Keep this exact order.
 */
@JvmName("darkColorScheme")
fun darkColorSchemeJvm(
    primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, secondary: Color, onSecondary: Color,
    tertiary: Color, onTertiary: Color, background: Color, onBackground: Color, surface: Color, onSurface: Color,
    surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color, error: Color, onError: Color, outline: Color, outlineVariant: Color,
): ColorScheme = darkColorScheme(
    primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer, onPrimaryContainer = onPrimaryContainer,
    secondary = secondary, onSecondary = onSecondary, tertiary = tertiary, onTertiary = onTertiary, background = background,
    onBackground = onBackground, surface = surface, onSurface = onSurface, surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint, error = error, onError = onError, outline = outline,
    outlineVariant = outlineVariant,
)

@JvmName("getSize") fun sizeJvm(scope: DrawScope) = scope.size
/**
 * Uses the scope's density; for example, 2.dp at density 2.75 gives 5.5 px.
 */
@JvmName("toPx") fun toPxJvm(scope: DrawScope, dp: Dp) = with(scope) { dp.toPx() }
@JvmName("getWidth") fun widthJvm(size: Size) = size.width
@JvmName("getHeight") fun heightJvm(size: Size) = size.height
/**
 * For a 300×200 size, the max dimension is 300 and the min dimension is 200.
 */
@JvmName("getMaxDimension") fun maxDimensionJvm(size: Size) = size.maxDimension
@JvmName("getMinDimension") fun minDimensionJvm(size: Size) = size.minDimension
/**
 * Without a radius or centre, the circle is centred and its radius is half of minDimension, so it
 * fits the shorter side.
 */
@JvmName("drawCircle") fun drawCircleJvm(scope: DrawScope, color: Color) = scope.drawCircle(color)
@JvmName("drawCircle") fun drawCircleJvm(scope: DrawScope, color: Color, radius: Float, center: Offset) = scope.drawCircle(color, radius, center)
/**
 * Style is passed by name because alpha comes before it in drawCircle.
 */
@JvmName("drawCircle") fun drawCircleJvm(scope: DrawScope, color: Color, radius: Float, center: Offset, style: DrawStyle) = scope.drawCircle(color, radius, center, style = style)
@JvmName("drawCircle") fun drawCircleJvm(scope: DrawScope, brush: Brush, radius: Float, center: Offset) = scope.drawCircle(brush, radius, center)
@JvmName("drawRect") fun drawRectJvm(scope: DrawScope, color: Color, topLeft: Offset, size: Size) = scope.drawRect(color, topLeft, size)
/**
 * Fills the whole draw area, since topLeft and size keep their defaults.
 */
@JvmName("drawRoundRect") fun drawRoundRectJvm(scope: DrawScope, brush: Brush, cornerRadius: CornerRadius) = scope.drawRoundRect(brush, cornerRadius = cornerRadius)
@JvmName("drawLine") fun drawLineJvm(scope: DrawScope, brush: Brush, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap) = scope.drawLine(brush, start, end, strokeWidth, cap)
@JvmName("drawLine") fun drawLineJvm(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap) = scope.drawLine(color, start, end, strokeWidth, cap)
/**
 * The width is in pixels, not dp; convert with toPx first.
 */
@JvmName("Stroke") fun strokeJvm(width: Float) = Stroke(width)
/**
 * Center and radius are in pixels. Colours spread evenly from the centre out to the radius.
 */
@JvmName("radialGradient") fun radialGradientJvm(colors: List<Color>, center: Offset, radius: Float) = Brush.radialGradient(colors, center, radius)
@JvmName("linearGradient") fun linearGradientJvm(colors: List<Color>, start: Offset, end: Offset) = Brush.linearGradient(colors, start, end)

/**
 * Arguments reach Text by position, so this list must keep Text's order. fontSize, letterSpacing
 * and lineHeight share a type, so a reorder among them still compiles and swaps the values
 * silently.
 */
@Composable @JvmName("Text")
fun TextJvm(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

@Composable @JvmName("Icon")
fun IconJvm(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(imageVector, contentDescription, modifier, tint)

/**
 * rememberScrollState in a default runs in composition, so the scroll position survives
 * recomposition. A focusable popup takes input focus while it is open.
 */
@Composable @JvmName("DropdownMenu")
fun DropdownMenuJvm(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(), properties: PopupProperties = PopupProperties(focusable = true),
    shape: Shape = MenuDefaults.shape, containerColor: Color = MenuDefaults.containerColor, tonalElevation: Dp = MenuDefaults.TonalElevation,
    shadowElevation: Dp = MenuDefaults.ShadowElevation, border: BorderStroke? = null, content: @Composable ColumnScope.() -> Unit,
) = DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation, shadowElevation, border, content)

/**
 * containerColor defaults to the current MaterialTheme background. contentColor follows whatever
 * containerColor the call passes, not only the default.
 */
@Composable @JvmName("Scaffold")
fun ScaffoldJvm(
    modifier: Modifier = Modifier, topBar: @Composable () -> Unit = {}, bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {}, floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End, containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor), contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content)

@OptIn(ExperimentalMaterial3Api::class) @Composable @JvmName("TimePicker")
fun TimePickerJvm(state: TimePickerState, modifier: Modifier = Modifier, colors: TimePickerColors = TimePickerDefaults.colors(), layoutType: TimePickerLayoutType = TimePickerDefaults.layoutType()) =
    TimePicker(state, modifier, colors, layoutType)

/**
 * The default is the same spring animateDpAsState uses, settling once within
 * Dp.VisibilityThreshold. The label names the animation in tooling.
 */
@Composable @JvmName("animateDpAsState")
fun animateDpAsStateJvm(targetValue: Dp, animationSpec: AnimationSpec<Dp> = spring(visibilityThreshold = Dp.VisibilityThreshold), label: String = "DpAnimation", finishedListener: ((Dp) -> Unit)? = null): State<Dp> =
    animateDpAsState(targetValue, animationSpec, label, finishedListener)
