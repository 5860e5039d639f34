package app.ui2

import app.pal.Pal
import app.pal.PalPrefs

/** The settings change that makes [pal] the active pal. */
class PalSelectUpdate(private val pal: Pal) : (Any?) -> Any? {
    override fun invoke(settings: Any?): Any? = (settings as PalPrefs).copy(palId = pal.id)
}
