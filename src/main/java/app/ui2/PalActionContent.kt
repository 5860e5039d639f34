package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

/**
 * The label of the card under the message input (AiHintContent builds kind 0). While the pal's
 * own messages are off the card is disabled, and the label says how to turn them on.
 */
class PalActionContent(val kind: Int, val hidden: Boolean) : (RowScope, r0.o_2, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: r0.o_2, changed: Int) {
        if ((changed and 17) == 16 && composer.A()) {
            composer.O()
        } else {
            compose(composer) {
                Text(if (hidden) "Turn on \u201cSay my messages\u201d below to add one" else "Add this message")
            }
        }
    }
}
