package app.ui2

import app.pal.PalPrefs

/**
 * One class covers several slider callbacks, chosen by kind. Kinds 1 to 4 store the new position;
 * kinds 0, 5 and the default write it into PalPrefs.
 */
class GoalSliderActions(
    val sliderState: r0.v0_2,
    val kind: Int,
) : z9.c_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val var2 = p1 as PalPrefs
                // toInt() truncates the slider value toward zero, so 29.9 is stored as 29; the
                // value goes to lockSizeDp.
                return var2.copy(lockSizeDp = sliderState.g().toInt())
            }

            1 -> {
                val value: Float = p1 as Float
                sliderState.i(value)
                return l9.n_2.a
            }

            2 -> {
                // snap to steps of 15
                val value = (Math.round((p1 as Float) / 15.0f) * 15).toFloat()
                sliderState.i(value)
                return l9.n_2.a
            }

            3 -> {
                val value: Float = p1 as Float
                sliderState.i(value)
                return l9.n_2.a
            }

            4 -> {
                val value: Float = p1 as Float
                sliderState.i(value)
                return l9.n_2.a
            }

            5 -> {
                val var2 = p1 as PalPrefs
                // The same truncation applies here, but the value goes to sizeDp.
                return var2.copy(sizeDp = sliderState.g().toInt())
            }

            else -> {
                val var2 = p1 as PalPrefs
                return var2.copy(appVisibility = sliderState.g().toInt())
            }
        }
    }
}
