package app.pal

/** What a pal's page has selected: the pal on screen ([palId]) and the act shown for it ([act]). */
data class PalSelection(val palId: String?, val act: String?)
