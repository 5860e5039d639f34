package app.labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A segmented option's label (kind 3, StyleChipsContent): the option's name, "Off" for none. */
class OptionLabel(private val kind: Int, private val option: Any?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(option?.toString() ?: "Off")
    }
}
