/*
 * Flips a nullable selection held in state on each invocation. If state already holds source's
 * value it is cleared to null, and otherwise source's value is selected. For example, state "a"
 * with source "a" becomes null, and state null becomes "a".
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ValueToggle(
    private val source: ToggleSource,
    private val state: MutableState<String?>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Both branches do the same comparison and assignment, so any mode gives the same result.
        when (mode) {
            0 -> {
                val currentValue = state.value
                val targetValue = source.value
                val newValue = if (currentValue == targetValue) {
                    null
                } else {
                    targetValue
                }
                state.value = newValue
            }
            else -> {
                val newValue = state.value
                val targetValue = source.value
                val updatedValue = if (newValue == targetValue) {
                    null
                } else {
                    targetValue
                }
                state.value = updatedValue
            }
        }
    }
}

/** What a ValueToggle tap offers: the value it selects. */
class ToggleSource(val value: String?)
