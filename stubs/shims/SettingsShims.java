// Shims (GUIDE.md §4.4) for the settings bodies (app/ui2/PalSettingsContent.java,
// UiStringsComposable.java): the Filled.Delete icon, whose getter R8 inlined with its receiver
// Icons.Filled dropped. stubs/obf.map points each member here.
package shims;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SettingsShims {
    private SettingsShims() {
    }

    /** a.a_2.s: Icons.Filled.Delete. */
    public static ImageVector deleteIcon() {
        return DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }
}
