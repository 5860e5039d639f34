package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Pal
import app.pal.PalCharacter

/**
 * A list section of the pal editor. Kind 2: the user's own pals, each opening its animations
 * ("ai:<id>") through [target] (the screen's go). Kind 3: the styles to draw in, one picked into
 * the [target] state by its kind.
 */
class ListSectionContent(val items: List<*>, val kind: Int, val target: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as r0.o_2) { Items() }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Items() {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (kind == 2) {
                val go = target as (String) -> Unit
                for (pal in items as List<Pal>) {
                    PalButton(pal.name, { go("ai:" + pal.id) }, full = true, tint = PalTint.Plain)
                }
            } else {
                val choice = target as MutableState<Any?>
                for (style in items as List<PalCharacter>) {
                    FilterChip(choice.value == style.kind, { choice.value = style.kind }, { Text(style.name) })
                }
            }
        }
    }
}
