package app.catalog

import app.model.ActivityStatuses

/** The animation slots a pal's page lists (ScreenContent): one per act of the picker, in its order. */
object PalCatalog {
    /** One slot: the act's id and its name. */
    data class Entry(val id: String, val label: String)

    val items: List<Entry>
        get() = ActivityStatuses.getPickerStatuses().map { Entry(it, ActivityStatuses.getDisplayName(it)) }
}
