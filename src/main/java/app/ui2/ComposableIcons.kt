package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button contents that the decompiled lambdas read as constants. */
object ComposableIcons {
    /** The button of the quick-setup row (PalPanelContent2), which opens the quick setup. */
    val quickSetupContent: @Composable RowScope.() -> Unit = { Text("Start") }
}
