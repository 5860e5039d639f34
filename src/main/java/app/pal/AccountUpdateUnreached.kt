// AccountUpdate's branches for settings PalPrefs does not hold (palDetails, paidCredits, colorLeft,
// wallMessage, additionalPrompt), moved here unchanged; only index 2 is used (removing one of my
// lines). This file is not built (README's not-built list).
package app.pal

private fun AccountUpdate.unreached(settings: UserSettings, caseIndex: Int, value: String): UserSettings =
        when (caseIndex) {
            0 -> settings.copy(palDetails = value)
            1 -> settings.copy(myLines = settings.myLines + value, paidCredits = true)
            4 -> settings.copy(colorLeft = value)
            5 -> settings.copy(palDetails = value)
            6 -> settings.copy(wallMessage = value)
            else -> settings.copy(additionalPrompt = value)
        }
