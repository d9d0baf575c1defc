package app.ui

/**
 * The app's screens, in drawer order. The selected screen is kept as its ordinal in a
 * MutableIntState, so the order is part of that stored value.
 */
enum class ScreenId(val title: String) {
    HOME("Home"),
    PAIRING("Pairing"),
    SCHEDULED("Scheduled tasks"),
    /**
     * New screens go at the end, so stored ordinals keep selecting the same screen.
     */
    SETTINGS("Settings"),
}
