package app.dialog

import androidx.compose.runtime.mutableStateOf
import app.pal.Pal

/** The pal start flow's dialog (onPalClick): the pal it is open for, null while it is closed. */
class DialogState {
    val pal = mutableStateOf<Pal?>(null)

    fun show(pal: Pal) {
        this.pal.value = pal
    }
}
