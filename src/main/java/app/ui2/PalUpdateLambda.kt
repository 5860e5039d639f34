package app.ui2

import app.pal.Pal
import app.pal.PalPrefs

/**
 * Variant 0 points the prefs at a pal; variant 1 forwards a boolean flag to the
 * filter held in [target], if one is set.
 */
class PalUpdateLambda : Function1<Any, Any> {
    val variant: Int
    var target: Any? = null

    /**
     * Selects variant 1. target stays null until it is assigned.
     */
    constructor() {
        variant = 1
    }

    constructor(pal: Pal) {
        variant = 0
        target = pal
    }

    /**
     * Variant 0 returns a copy of the prefs with palId replaced. Variant 1 sets c on target and
     * returns Unit.
     */
    override fun invoke(update: Any): Any {
        return if (variant == 0) {
            val latest = update as PalPrefs
            val pal = target as Pal
            latest.copy(palId = pal.id)
        } else {
            val flag = update as Boolean
            val filter = target as w1.v_2?
            if (filter != null) {
                filter.c = flag
            }
            Unit
        }
    }
}
