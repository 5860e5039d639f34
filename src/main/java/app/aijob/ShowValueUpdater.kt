package app.aijob

import app.data.UserSettings

class ShowValueUpdater(val source: PalState, val mode: Int) : (UserSettings) -> UserSettings {

    /**
     * Every mode sets activePalId to source.palId and copies the other settings unchanged.
     */
    override fun invoke(it: UserSettings): UserSettings = when (mode) {
        0 -> it.copy(activePalId = source.palId)
        1 -> it.copy(activePalId = source.palId)
        else -> it.copy(activePalId = source.palId)
    }
}
