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
                // toInt() truncates the slider value toward zero, so 29.9 is stored as 29. The
                // copy arguments and the last two ints must stay paired for this kind.
                return PalPrefs.copy(
                    var2, null, null, 0, null, false, false, 0, 0, false, false, null, null, 0, false,
                    null, false, 0, false, null, false, false, 0, 0, 0, false, 0, false, 0, false, 0, false, 0,
                    false, 0, 0L, false, null, false, false, null, null, false, null, null, false, false, 0,
                    0.0f, 0.0f, false, sliderState.g().toInt(), false, 0, false, false, false, null, -1, 133169151,
                )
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
                // The same truncation applies here, but the value lands in a different copy
                // argument with its own trailing ints.
                return PalPrefs.copy(
                    var2, null, null, sliderState.g().toInt(), null, false, false, 0, 0, false, false, null,
                    null, 0, false, null, false, 0, false, null, false, false, 0, 0, 0, false, 0, false, 0,
                    false, 0, false, 0, false, 0, 0L, false, null, false, false, null, null, false, null, null,
                    false, false, 0, 0.0f, 0.0f, false, 0, false, 0, false, false, false, null, -5, 134217727,
                )
            }

            else -> {
                val var2 = p1 as PalPrefs
                return PalPrefs.copy(
                    var2, null, null, 0, null, false, false, 0, 0, false, false, null, null,
                    sliderState.g().toInt(), false, null, false, 0, false, null, false, false, 0, 0, 0, false, 0,
                    false, 0, false, 0, false, 0, false, 0, 0L, false, null, false, false, null, null, false,
                    null, null, false, false, 0, 0.0f, 0.0f, false, 0, false, 0, false, false, false, null,
                    -4097, 134217727,
                )
            }
        }
    }
}
