package app.pal

class AccountUpdate(
    private val value: String,
    private val caseIndex: Int,
) : Function1<UserSettings, UserSettings> {

    override fun invoke(settings: UserSettings): UserSettings {
        // Any index outside 0 to 6, negatives included, writes additionalPrompt; indexes 0 and 5
        // both write palDetails.
        return when (caseIndex) {
            0 -> settings.copy(palDetails = value)
            1 -> settings.copy(myLines = settings.myLines + value, paidCredits = true)
            2 -> settings.copy(myLines = settings.myLines - value)
            3 -> settings.copy(userName = value)
            4 -> settings.copy(colorLeft = value)
            5 -> settings.copy(palDetails = value)
            6 -> settings.copy(wallMessage = value)
            else -> settings.copy(additionalPrompt = value)
        }
    }
}
