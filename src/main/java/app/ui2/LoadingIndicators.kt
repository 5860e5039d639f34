package app.ui2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Progress indicators shared by the screens. */
object LoadingIndicators {
    /** An indeterminate circle with a thin stroke, sized by [modifier]. */
    @Composable
    fun Spinner(modifier: Modifier) {
        CircularProgressIndicator(modifier, strokeWidth = 2.dp)
    }
}
