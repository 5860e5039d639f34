package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Choice
import app.pal.Keyed
import java.io.Serializable

/**
 * One composable lambda with two bodies chosen by variant. Arguments share untyped slots and are
 * cast back in invoke, so each constructor's argument order must match those casts.
 */
class PalsActionBar private constructor(
    // 0: full-screen panel, 1: restarts ChoicePicker.
    private val variant: Int,
    private val kind: Int,
    private val changed: Any?,
    private val arg1: Serializable?,
    private val arg2: Any?,
    private val arg3: Function<*>,
    private val arg4: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Variant 0: changed is the text, arg1 an optional Int, arg2 the item, arg3 the callback and
     * arg4 the state passed to ActionPanelContent.
     */
    constructor(
        kind: Int,
        changed: String,
        arg1: Int?,
        arg2: Keyed,
        arg3: () -> Unit,
        arg4: MutableState<Int>
    ) : this(0, kind, changed, arg1, arg2, arg3, arg4)

    /**
     * Variant 1: kind carries the caller's changed flags, and the other slots hold ChoicePicker's
     * arguments in call order.
     */
    constructor(
        choice: Choice,
        choices: ArrayList<Choice>,
        value: Float?,
        onSelect: (Choice) -> Unit,
        tint: PalTint,
        changedFlags: Int
    ) : this(1, changedFlags, choice, choices, value, onSelect, tint)

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            // Skips only when the low two changed bits equal 2 and the composer allows skipping.
            0 -> if (changed and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ScreenBackdrop(Modifier.fillMaxSize())
                    // The remembered content lambda's key must stay constant so the same lambda is
                    // reused across recompositions.
                    Panel(
                        modifier = Modifier.padding(24.dp).fillMaxWidth().indexed(0),
                        tint = PalTint.Tangerine,
                        outlined = false,
                        raised = true,
                        cornerRadius = 28,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = rememberComposableLambda(
                            67245759,
                            true,
                            ActionPanelContent(
                                kind,
                                this.changed as String,
                                arg1 as Int?,
                                arg2 as Keyed,
                                arg3 as () -> Unit,
                                arg4 as MutableState<Int>,
                                1
                            )
                        ),
                    )
                }
            }
            else -> ChoicePicker(
                this.changed as Choice,
                arg1 as ArrayList<Choice>,
                arg2 as Float?,
                arg3 as (Choice) -> Unit,
                arg4 as PalTint,
                composer,
                updateChangedFlags(kind or 1)
            )
        }
    }
}
