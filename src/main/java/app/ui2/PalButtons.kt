package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The pal button in the form compiled callers use, with their composer, changed flags and defaults
 * mask: PressableCard, each argument whose bit is set in [defaults] left to its default (bit 1 the
 * modifier, 2 enabled, 3 the tint, 4 the pressed tint, 5 compact). [content] is the button's label,
 * a composable row lambda.
 */
object PalButtons {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun palButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, tint: PalTint?, pressedTint: PalTint?,
        compact: Boolean, content: Any, composer: r0.o_2, changed: Int, defaults: Int,
    ) = compose(composer) {
        PressableCard(
            onClick as () -> Unit,
            if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
            enabled = defaults and 4 != 0 || enabled,
            tint = if (defaults and 8 != 0 || tint == null) PalTint.Leaf else tint,
            releasedColor = if (defaults and 16 != 0 || pressedTint == null) PalTint.Sky else pressedTint,
            compact = defaults and 32 == 0 && compact,
            content = content as @Composable RowScope.() -> Unit,
        )
    }

    /** The same button under the name PalRowContent calls. */
    @JvmStatic
    fun PalButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, tint: PalTint?, pressedTint: PalTint?,
        compact: Boolean, content: Any, composer: r0.o_2, changed: Int, defaults: Int,
    ) = palButton(onClick, modifier, enabled, tint, pressedTint, compact, content, composer, changed, defaults)
}

/** PalButtons.palButton, as PalScreenContent calls it. */
fun palButton(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, tint: PalTint?, pressedTint: PalTint?,
    compact: Boolean, content: Any, composer: r0.o_2, changed: Int, defaults: Int,
) = PalButtons.palButton(onClick, modifier, enabled, tint, pressedTint, compact, content, composer, changed, defaults)
