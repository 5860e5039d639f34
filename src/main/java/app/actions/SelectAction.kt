package app.actions

import androidx.compose.runtime.MutableState
import app.pal.StyleChip

/**
 * A chip's or option's click (StyleChipsContent): kind 3 selects [value]'s StyleChip id, any other
 * kind the option itself.
 */
class SelectAction(private val value: Any?, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 3) (value as StyleChip).id else value
    }
}
