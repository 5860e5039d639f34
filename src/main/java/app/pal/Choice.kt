package app.pal

/** One choice a ChoicePicker offers: its id and the label it shows. */
data class Choice(val id: String, val label: String)
