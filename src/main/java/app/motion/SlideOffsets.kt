package app.motion

/**
 * Horizontal slide offsets of the route transitions, from the full width of the screen. [sign] is
 * 1 for a move forward (a later tab, a deeper screen) and -1 for a move back; [kind] picks the
 * transition: 24 between tabs, 25 a screen coming in, 26 the screen it replaces going out.
 */
class SlideOffsets(val sign: Int, val kind: Int) : (Int) -> Int {

    override operator fun invoke(fullWidth: Int): Int = when (kind) {
        // Between tabs the slide is a short nudge under the crossfade.
        24 -> sign * fullWidth / 10
        // The new screen comes in from a quarter of the width on the side it lies on.
        25 -> sign * fullWidth / 4
        // The screen it replaces leaves a little way to the other side.
        else -> -sign * fullWidth / 8
    }
}
