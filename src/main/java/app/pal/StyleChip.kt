package app.pal

/** A drawing style offered as a chip (StyleChipsContent): its id, its label and whether it can be picked. */
data class StyleChip(val id: String, val label: String, val available: Boolean)
