package app.pal

/** A partner's pal taken over by this user: its name, whose it was and how many of its animations are ready. */
data class ClaimedPal(val palName: String, val ownerName: String, val readyCount: Int)
