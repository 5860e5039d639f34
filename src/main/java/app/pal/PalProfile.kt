package app.pal

/** A pal's card on the coins panel (PalScreenContent kind 1): the pal's [name] and the card's [title]. */
data class PalProfile(val name: String, val title: String)
