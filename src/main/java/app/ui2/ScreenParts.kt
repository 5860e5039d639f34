package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The code parts of ComposableBlocks and the tracking setting of ComposableScreens, in the form called with the caller's composer. */
object ScreenParts {
    /** The "Have a code?" sheet's field (CodeEntryCard): the typed code goes to [onCode]. */
    @JvmStatic
    fun codeEntry(onCode: (Any?) -> Any?, composer: Composer, changed: Int) = compose(composer) {
        CodeEntryCard { onCode(it) }
    }

    /** A page with the code field alone, padded: the typed code goes to [onCode]. */
    @JvmStatic
    fun pageBody(onCode: (Any?) -> Any?, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) { CodeEntryCard { onCode(it) } }
    }

    /** The screen-time tracking setting: why usage access is needed, and a button to Android's usage access page. */
    @Composable
    fun showTrackingSettings() {
        UsageAccessHint("Needs usage access to know which app is open", LocalContext.current)
    }

    fun showTrackingSettings(changed: Int, composer: Composer) = compose(composer) { showTrackingSettings() }
}

/** The browse tile after a row's items (ComposableBlocks kind 0): "See everything ›", tapping runs [onClick]. */
fun itemRow(onClick: () -> Any?, composer: Composer, changed: Int) = compose(composer) {
    PressableCard(onClick = { onClick() }, tint = PalTint.Plain) { ComposableLambdas(9).invoke(null) }
}

/** [callback] bound for a tap with nothing to hand it (the browse tile's, kind 8): it is called with null. */
class BoundCallback(private val callback: (Any?) -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = callback(null)
}
