package app.ui2

import app.pal.CareDay

/** One glass per slot of the day's eight: full for each glass logged so far, empty after. */
class GlassIcons(val tracker: CareDay, val kind: Int) : (Int) -> CharSequence {
    override fun invoke(slot: Int): CharSequence = if (slot < tracker.water.size) "\uD83E\uDD5B" else "\u25CB"
}
