/*
 * Draws a pal button's label. Kind 0 shows a paw loader while the progress flag is set, and the
 * rupee price otherwise. Other kinds read progress as an IntArray and choose between restart and
 * new-game text.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.ScreenPalsUtils.formatRupees

private class PalButtonContent2(val kind: Int, val amount: Int, val progress: MutableState<*>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (kind == 0) {
            if (PalsScreens.getFlag(progress)) {
                PawIcons.PawLoader(Modifier.size(34.dp, 28.dp) as d1.q_2, currentComposer as r0.o_2, 6)
            } else {
                Text("Pay ${formatRupees(amount)}")
            }
            return
        }
        // For example, an amount of 0 with progress [0, 2, 0] gives "Start over", while an amount
        // of 3 or all-zero progress gives "New game".
        val text = if (amount == 0 && (progress.value as IntArray).any { it != 0 }) {
            "Start over"
        } else {
            "New game"
        }

        Text(text)
    }
}
