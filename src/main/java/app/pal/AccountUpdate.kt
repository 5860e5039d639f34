package app.pal

class AccountUpdate(
    private val value: String,
    private val caseIndex: Int,
) : Function1<PalPrefs, PalPrefs> {

    override fun invoke(settings: PalPrefs): PalPrefs {
        // The settings hold exactly the 59 fields PalSettingsStore stores; the decompiled names of
        // the uncalled indexes (palDetails, paidCredits, colorLeft, wallMessage, additionalPrompt)
        // are those fields under other names, mapped by type: the String settings palId, palView,
        // wallScene and ballGame, and myLinesOn, the switch of the user's own lines.
        // Any index outside 0 to 6, negatives included, writes additionalPrompt; indexes 0 and 5
        // both write palDetails.
        return when (caseIndex) {
            0 -> settings.copy(palId = value)
            1 -> settings.copy(myLines = settings.myLines + value, myLinesOn = true)
            2 -> settings.copy(myLines = settings.myLines - value)
            3 -> settings.copy(userName = value)
            4 -> settings.copy(palView = value)
            5 -> settings.copy(palId = value)
            6 -> settings.copy(wallScene = value)
            else -> settings.copy(ballGame = value)
        }
    }
}
