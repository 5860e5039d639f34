// Decompiled library code moved here unchanged from VoucherRedeemer.kt: runRestartable restarts a
// gesture block on each new input of a Compose gesture state (material3 internal a_2 with the
// library's gesture.GestureState, inputs.StateInputs and runners.BlockRunner, none of which the
// first commit holds as app code). No app code calls it. This file is not built (README's
// not-built list).
package app.ui2

import gesture.GestureState
import inputs.StateInputs
import runners.BlockRunner

object VoucherRedeemerLibraryCopy {
    suspend fun runRestartable(state: GestureState, block: suspend (Any?, Any?) -> Unit) {
        androidx.compose.material3.internal.a_2.a(StateInputs(state, 0), BlockRunner(block, state, null, 18))
    }
}
