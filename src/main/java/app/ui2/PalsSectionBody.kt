package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pal.ShopPlan
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

/**
 * The body of a plan's section in the store (PalsSectionContent, inside its [tint] surface): the
 * plan's name, description and price, the voucher code typed into [input] with Apply (the code goes
 * to [onApplied]; off while [busy]), the [status] line and Buy ([onBuy]). [position] is the plan's
 * place in the list; [picked] is read so the body follows the picked plan.
 */
@Suppress("UNCHECKED_CAST", "unused")
class PalsSectionBody(
    private val scope: CoroutineScope,
    private val app: PalsApp,
    private val context: Context,
    private val plan: ShopPlan,
    private val tint: PalTint,
    private val onApplied: (Any?) -> Any?,
    private val onBuy: () -> Any?,
    private val position: Int,
    private val code: r0.s0_2,
    private val status: r0.s0_2,
    private val busy: r0.s0_2,
    private val result: r0.s0_2,
    private val focusManager: FocusManager,
    private val input: r0.s0_2,
    private val picked: r0.a2_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            picked.value
            Text(plan.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (plan.description.isNotEmpty()) Text(plan.description, style = MaterialTheme.typography.bodyMedium)
            Text(ScreenPalsUtils.formatRupees(plan.pricePaise), style = MaterialTheme.typography.titleSmall)
            val typed = input as MutableState<String>
            OutlinedTextField(typed.value, { typed.value = it }, label = { Text("Voucher code") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            (status.value as? String)?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = { focusManager.clearFocus(); onApplied(typed.value.trim()) },
                    enabled = busy.value != true && typed.value.isNotBlank(),
                ) { Text("Apply") }
                Button(onClick = { onBuy() }) { Text("Buy") }
            }
        }
        return Unit
    }
}
