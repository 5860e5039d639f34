package app.ui2

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.pal.Account
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.aijob.MediaUploadJob
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The Store's Retry: the screen's first load again (MediaUploadJob 7 turns loading on and loads the catalog). */
class RetryLoad(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val app: PalsApp,
    private val offline: MutableState<String?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = MediaUploadJob(scope, loading, app, offline, null, 7) as suspend CoroutineScope.() -> Unit)
    }
}

@Composable
fun RetryLabel() {
    Text("Retry")
}

/** A Store card's click: makes [item] the selected one. */
class SelectItem(private val item: ShopPlan, private val selection: MutableState<ShopPlan?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        selection.value = item
    }
}

/** The Store's credits button: opens the credits page. */
class BuyAction(private val onBuy: (String?) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onBuy("credits")
    }
}

/** The Store's code box: a voucher or shop code under [label], handed on trimmed when applied. */
@Composable
fun CodeEntryCard(modifier: Modifier = Modifier, label: String = "Voucher or shop code", onSubmit: (String) -> Unit) {
    val code = remember { mutableStateOf("") }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = code.value,
            onValueChange = { code.value = it },
            label = { Text(label) },
            placeholder = { Text("SP-XXXX-XXXX") },
            singleLine = true,
            // The field takes what Apply leaves, so the button stays on screen.
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = { onSubmit(code.value.trim()) }, enabled = code.value.isNotBlank()) { Text("Apply") }
    }
}

/** A code from the Store's code box is redeemed; what it added shows on the credits page, a refusal in a toast. */
class CodeAction(private val app: PalsApp, private val onBuy: (String?) -> Unit, private val kind: Int) : (String) -> Unit {
    override fun invoke(code: String) {
        app.appScope.launch {
            app.backend.redeemCode(code).fold(
                onSuccess = {
                    Toast.makeText(app, "\uD83C\uDF89 ${it.planName} is yours!", Toast.LENGTH_SHORT).show()
                    onBuy("credits")
                },
                onFailure = { Toast.makeText(app, it.message.orEmpty(), Toast.LENGTH_SHORT).show() },
            )
        }
    }
}

/** Under the Store: what is already unlocked, and whether the pal may be on the screen. */
@Composable
fun UnlockPrompt(data: Account, app: PalsApp, ownedPacks: List<ShopPlan>) {
    if (ownedPacks.isNotEmpty()) {
        Text("Unlocked: " + ownedPacks.joinToString { it.name })
    }
    if (app.backend.isFeatureEnabled("on_screen")) {
        Text("Your pal can be on your screen.")
    }
}
