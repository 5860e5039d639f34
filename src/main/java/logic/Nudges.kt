package logic

import kotlinx.coroutines.flow.MutableStateFlow

/** A nudge the app shows (a suggestion to act, e.g. to put the pal on the screen). */
class Nudge

/** What became of [nudge]: [state] 2 = the user acted on it. */
class NudgeUpdate(@JvmField val nudge: Nudge, @JvmField val state: Int)

/** The nudges' states (PalsApp.nudges()): the latest update of each nudge. */
class Nudges {
    private val states = MutableStateFlow<Map<Nudge, Int>>(emptyMap())

    fun submit(update: NudgeUpdate) {
        states.value = states.value + (update.nudge to update.state)
    }
}
