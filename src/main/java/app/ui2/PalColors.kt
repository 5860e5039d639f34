package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * The colours of one tint, as the Compose code reads them. Hue holds them as packed colour
 * values: face is the tint itself, lip its darker edge, soft the pale fill behind it, on what is
 * drawn on the face, and ink what is drawn on the soft fill.
 */
typealias PalColors = Hue

val Hue.accent: Color get() = Color(face.toULong())
val Hue.outline: Color get() = Color(lip.toULong())
val Hue.container: Color get() = Color(soft.toULong())
val Hue.onAccent: Color get() = Color(on.toULong())
val Hue.onContainer: Color get() = Color(ink.toULong())
