package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * The pals page's grid (PalsPageContent): one avatar per pal, dimmed with a lock while it has no
 * animations; a tap hands the pal to [onPalClick].
 */
class PalGridContent(
    private val pals: List<Pal>,
    private val animations: List<String>,
    private val count: Int,
    private val onPalClick: (Pal) -> Unit,
    private val context: Context,
    private val app: PalsApp,
    private val animationsOn: MutableState<Boolean>,
    private val previewState: State<Boolean>,
    private val playState: MutableState<Boolean>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        val version = app.palGroups.version.collectAsState().value
        for (pal in pals) {
            val locked = remember(pal, version) { app.palGroups.availableActs(pal).isEmpty() }
            PalAvatar(pal, false, locked) { onPalClick(pal) }
        }
    }
}
