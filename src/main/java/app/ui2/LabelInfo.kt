package app.ui2

/** A label of two parts: LabelComposable draws the first alone (mode 0) or both with a space between. */
class LabelInfo(@JvmField val first: String, @JvmField val second: String)
