package app.ui2

import app.tabs.Spot

/**
 * The content key of the route host (kind 20 in ScreenContent3): a spot is keyed by its route,
 * so only a change of route animates, not a change of depth alone.
 */
class TextSetter2(val kind: Int) : z9.c_2 {

    override fun invoke(p1: Any?): Any? = (p1 as Spot).route
}
