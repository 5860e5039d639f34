package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A short hint under a button that says why it can't be pressed yet. */
@Composable
fun HintText(text: String) {
    Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@JvmName("HintTextIn")
fun HintText(text: String, composer: r0.o_2, changed: Int) = compose(composer) { HintText(text) }
