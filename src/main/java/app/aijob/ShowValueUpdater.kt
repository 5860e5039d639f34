package app.aijob

import app.pal.PalPrefs

class ShowValueUpdater(val source: AiJob, val mode: Int) : (PalPrefs) -> PalPrefs {

    /**
     * Every mode sets palId to source.palId and copies the other settings unchanged.
     */
    override fun invoke(it: PalPrefs): PalPrefs = when (mode) {
        0 -> it.copy(palId = source.palId)
        1 -> it.copy(palId = source.palId)
        else -> it.copy(palId = source.palId)
    }
}
