// Shim (GUIDE.md §4.4) for the one haptic call of MoveAction (the tic-tac-toe move), whose feedback
// type R8 dropped as always the same: s1.b_2.a() is performHapticFeedback(TextHandleMove), the type
// the game's other move (CellClickAction) gives. stubs/obf.map points it here.
package shims

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

object HapticShims {
    @JvmStatic
    fun moveFeedback(haptic: HapticFeedback) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
