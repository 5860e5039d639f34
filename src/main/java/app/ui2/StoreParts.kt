package app.ui2

import androidx.compose.material3.Text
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
