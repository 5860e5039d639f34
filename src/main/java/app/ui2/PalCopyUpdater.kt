/*
 * Function object that takes the current PalPrefs and returns a copy with selectedPalId replaced
 * by source's id.
 */
package app.ui2

import app.pal.Pal
import app.pal.PalPrefs

// Returns the prefs with the selected pal set to source's id; every kind applies the same update.
class PalCopyUpdater(
    @JvmField val source: Pal,
    @JvmField val kind: Int
) : z9.c_2 {
    override fun invoke(updater: Any?): Any? {
        val source = this.source
        // A value of any other type throws here.
        val prefs = updater as PalPrefs
        return prefs.copy(palId = source.id)
    }
}
