/*
 * Handles a text change by writing into one of two states and clearing the other, so only one
 * holds a value at a time.
 */
package app.ui2

import androidx.compose.runtime.MutableState

@Suppress("USELESS_CAST")
class TextChangeHandler(private val kind: Int, private val displayState: MutableState<String?>, private val textState: MutableState<String?>) : (String) -> Unit {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                displayState.value = null
                textState.value = value
            }
            else -> {
                // For example, "abc" becomes "ABC"; a longer result is cut to its first 24
                // characters.
                val newValue = value.uppercase()
                displayState.value = newValue.take(24)
                textState.value = null
            }
        }
    }
}
