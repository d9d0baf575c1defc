package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The app's dark palette, as packed Compose colour values (the form Java passes where Compose
 * takes a Color). The theme builds its colour scheme from these, and AgentColors wraps them.
 */
public final class AgentPalette {
    /**
     * Each value is an opaque 32-bit ARGB (alpha FF) turned into Compose's 64-bit packed form.
     * Read back as a colour only through Color, never as 0xAARRGGBB bits.
     */
    public static final long accent = ColorKt.Color(0xFF8B7BFFL);
    public static final long onAccent = ColorKt.Color(0xFF0E0A24L);
    public static final long accentContainer = ColorKt.Color(0xFF2B2457L);
    public static final long foreground = ColorKt.Color(0xFFECEAF6L);
    public static final long secondary = ColorKt.Color(0xFF4FC3F7L);
    public static final long tertiary = ColorKt.Color(0xFFF0A35EL);
    public static final long background = ColorKt.Color(0xFF0B0B13L);
    public static final long surface = ColorKt.Color(0xFF15151FL);
    public static final long surfaceVariant = ColorKt.Color(0xFF1D1D2AL);
    public static final long mutedForeground = ColorKt.Color(0xFFA09EB4L);
    public static final long outline = ColorKt.Color(0xFF3A3950L);
    public static final long outlineVariant = ColorKt.Color(0xFF272637L);
    public static final long error = ColorKt.Color(0xFFF27474L);

    private AgentPalette() {
    }
}
