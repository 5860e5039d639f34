/*
 * Wraps a composable lambda in a composable function object, and kind decides how the lambda is
 * hosted. Kind 0 places it in a full-width, vertically scrolling column that applies the incoming
 * padding and then a further 16 dp. Every other kind calls the lambda straight away.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class LayoutContent(val content: ComposableLambda, private val kind: Int) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Input must be a PaddingValues, or the cast throws ClassCastException; the scroll
                // state is remembered so the position survives recomposition.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(input as PaddingValues)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        content.invoke(this, currentComposer, 6)
                    },
                )
            }
            1 -> {
                // Kind 1 and all other kinds run the lambda with no receiver and ignore input.
                content.invoke(currentComposer, 0)
            }
            else -> {
                content.invoke(currentComposer, 0)
            }
        }
    }
}
