package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/** The status menu's first item (MenuContent kind 0): closes the menu and picks no status. */
class StateCallbackLambda(private val kind: Int, private val menuOpen: r0.s0_2, private val onSelect: z9.c_2) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (menuOpen as MutableState<Boolean>).value = false
        onSelect.invoke(null)
    }
}

/** A status item of the menu (MenuContent kind 0): closes the menu and picks [status]. */
class StatusSelectLambda(private val onSelect: z9.c_2, private val status: String, private val menuOpen: r0.s0_2, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (menuOpen as MutableState<Boolean>).value = false
        onSelect.invoke(status)
    }
}

/** The emoji of a PalInfo row in its tone box (MenuContent kind 1), smaller when compact. */
class PalIconLambda(private val info: PalInfo, private val compact: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(info.title, fontSize = if (compact) 18.sp else 24.sp)
    }
}
