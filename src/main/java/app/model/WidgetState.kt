package app.model

/** The part of the settings the pal's behaviour reads (PalPrefs.toWidget). */
data class WidgetState(
    val area: ScreenArea,
    val reactToApps: Boolean,
    val sleepAtNight: Boolean,
    val sleepFrom: Int,
    val sleepTo: Int,
    val talk: Boolean,
    val userName: String,
    val inApps: AppFilter,
    val keyboardMode: KeyboardMode,
    val myLines: List<String>,
)
