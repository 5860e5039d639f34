package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.R

/** Icon contents handed to composable slots. */
object ComposableIcons {
    /** Under "This pal isn't here any more" (PalDetailContent): a faded paw. */
    @JvmField val missingPalContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_paw), contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /** The button of the quick-setup row (PalPanelContent2), which opens the quick setup. */
    val quickSetupContent: @Composable RowScope.() -> Unit = { Text("Start") }
}
