package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The editor's dialogs are [SafeAreaBox]; compiled callers pass its content as a composable
 * lambda object, and with bit 1 of [defaults] set no onDismiss (the dialog can't be dismissed).
 */
@JvmName("PalDialogIn")
fun PalDialog(onDismiss: z9.a_2?, content: Any, composer: r0.o_2, changed: Int, defaults: Int) = compose(composer) {
    SafeAreaBox(if (defaults and 1 != 0) null else onDismiss as () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?)(currentComposer, 1)
    }
}
