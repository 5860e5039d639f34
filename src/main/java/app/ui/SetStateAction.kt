package app.ui

import androidx.compose.runtime.MutableState

/** Writes each value it is given into [state] (kind 5: the pal editor's consent box). */
class SetStateAction(val state: r0.s0_2, val kind: Int) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Boolean) {
        (state as MutableState<Boolean>).value = value
    }
}
