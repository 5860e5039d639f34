package app.model

/**
 * The settings the pet's behaviour reads, taken from the user's settings by PalPrefs.toWidget.
 * Sleep times are minutes of the day; the sleep window may wrap past midnight.
 */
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
) {
    /** Is [minute] inside the sleep window? The end minute itself is outside it. */
    fun isBedtime(minute: Int): Boolean =
        if (sleepFrom <= sleepTo) minute in sleepFrom until sleepTo
        else minute >= sleepFrom || minute < sleepTo
}
