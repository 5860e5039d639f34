/*
 * Packs a screen's context, scope and state holders into a no-argument callback, so a click can
 * pass them all on at once.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.teldalix.screenpals.PalsApp
import app.pal.Redeemed2 as Redemption
import kotlinx.coroutines.CoroutineScope

class VoucherApplyAction(
    private val context: Context,
    private val app: PalsApp,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val codeState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val resultState: MutableState<Redemption?>,
    private val onApplied: (Redemption) -> Unit,
) : () -> Unit {
    /**
     * Each call forwards every captured value unchanged to PalsScreens.startPalDeletion. The
     * states go as shared MutableState objects, so any writes made there reach their owner.
     */
    override fun invoke() {
        PalsScreens.startPalDeletion(
            context, app, focusManager, scope,
            codeState, statusState, busyState, resultState, onApplied,
        )
    }
}
