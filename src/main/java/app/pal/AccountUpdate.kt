package app.pal

class AccountUpdate(
    private val value: String,
    private val caseIndex: Int,
) : Function1<PalPrefs, PalPrefs> {

    override fun invoke(settings: PalPrefs): PalPrefs {
        // Indexes 0, 1 and 4 to 6 and the rest write settings (palDetails, paidCredits, colorLeft,
        // wallMessage, additionalPrompt) that PalPrefs does not hold; they are kept unchanged in
        // AccountUpdateUnreached.kt, outside the build.
        return when (caseIndex) {
            2 -> settings.copy(myLines = settings.myLines - value)
            3 -> settings.copy(userName = value)
            else -> throw IllegalStateException("index $caseIndex is not in the build")
        }
    }
}
