/*
 * Calls a_2.c again with the captured arguments, sets bit 0 of changed and ignores the composer's
 * changedFlags.
 */
package functions

import ba.a_2
import r0.o_2

/** Re-invokes the composable with the captured arguments. */
class ComposeInvoker(
    val enabled: Boolean,
    val action: () -> Any?,
    val changed: Int,
    val default: Int,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changedFlags: Int) {
        a_2.c(enabled, action, composer, changed or 1, default)
    }
}
