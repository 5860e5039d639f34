package app.billing

import androidx.compose.runtime.MutableState

/**
 * Callbacks on one state. Kinds 2 and 3 (the pal editor's name and description fields) store the
 * text they are given; kind 7 (the drawing preview's dismiss) closes it by setting false.
 */
class StateCallback(val state: r0.s0_2, val kind: Int) : Function0<Unit>, Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}
