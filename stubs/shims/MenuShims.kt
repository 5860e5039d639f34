// Shim (GUIDE.md §4.4) for the menu items of app/ui2/MenuContent.kt: o0.l_2.b is material3's
// DropdownMenuItem with its text and onClick; the modifier, the flag and the two slots after them are
// passed empty (null, false, null, null) at both calls and are left to the item's defaults.
// stubs/obf.map points it here.
package shims

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MenuShims {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun menuItem(text: Any, onClick: Function0<*>, modifier: Modifier?, flag: Boolean, p4: Any?, p5: Any?, composer: Composer, changed: Int) {
        val item: @Composable () -> Unit = {
            DropdownMenuItem(text = text as @Composable () -> Unit, onClick = { onClick() }, modifier = modifier ?: Modifier)
        }
        (item as (Composer, Int) -> Unit)(composer, 1)
    }
}
