package app.overlay

import app.pal.PalPrefs

import app.ui2.SizeSpec

/**
 * Kind 0 expects the settings (PalPrefs) and returns a copy quiet until [time] (the overlay's
 * Quiet). Any other kind expects a heart particle (SizeSpec, its start time) and returns a Boolean.
 */
class RecentTapFilter(@JvmField val time: Long, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as PalPrefs).copy(dndUntil = time)
        // True when the item was placed more than 1.4 s before [time].
        else -> time - (arg as SizeSpec).`$durationMillis` > 1400L
    }
}
