package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** Screen pieces that the decompiled slot lambdas (ComposableScreens) call with a composer of their own. */
object ScreenParts {
    /** The screen-time tracking setting: why usage access is needed, and a button to Android's usage access page. */
    @Composable
    fun showTrackingSettings() {
        UsageAccessHint("Needs usage access to know which app is open", LocalContext.current)
    }

    fun showTrackingSettings(changed: Int, composer: Composer) = compose(composer) { showTrackingSettings() }
}
