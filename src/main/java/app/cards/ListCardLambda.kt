package app.cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui2.AppUsageUtils
import app.ui2.compose

/**
 * The "Apps" card of the usage column (ScreenContent3 kind 1, built with kind 1): one row per
 * app, its name and its time today, as (name, milliseconds) pairs in the order given.
 */
class ListCardLambda(val kind: Int, val items: List<*>) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        compose(p1 as Composer) {
            for (item in items) {
                val (name, ms) = item as Pair<*, *>
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(name as String, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Text(AppUsageUtils.formatDuration(ms as Long), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
        return Unit
    }
}
