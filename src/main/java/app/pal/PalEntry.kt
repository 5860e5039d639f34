package app.pal

/** A row of a pal list: its title and the line below it. */
data class PalEntry(val title: String, val subtitle: String)
