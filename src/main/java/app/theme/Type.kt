package app.theme

import androidx.compose.material3.Typography

/** The app's type scale: Material 3's, as the theme hands it on. */
@JvmField val Typography = Typography()
