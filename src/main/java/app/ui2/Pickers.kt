package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pickers the decompiled content lambdas (ScreenContentLambda's last kind) call with their own composer. */
object Pickers {
    /** [options] one per row, the one equal to [selected] marked; a tap hands the option to [onSelect]. */
    @Composable
    fun ChoiceList(options: List<*>, selected: Any?, modifier: Modifier, onSelect: (Any?) -> Unit) {
        Column(modifier) {
            for (option in options) {
                Row(Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = option == selected, onClick = { onSelect(option) })
                    Text(option.toString())
                }
            }
        }
    }

    @JvmName("ChoiceListIn")
    @Suppress("UNCHECKED_CAST")
    fun ChoiceList(options: List<*>, selected: Any?, modifier: Modifier, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        compose(composer) { ChoiceList(options, selected, modifier, onSelect as (Any?) -> Unit) }
}
