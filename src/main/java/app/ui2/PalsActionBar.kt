/*
 * Puts two composable bodies behind one Function2 class. Variant 0 dims the screen and centres a
 * raised panel holding ActionPanelContent, and variant 1 draws ChoicePicker through the composer
 * it is handed. Each public constructor fixes the variant and packs its arguments into shared
 * untyped fields, which invoke casts back to the types that constructor took. The functions below
 * supply the backdrop, the panel surface and the chip picker.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Choice
import app.pal.Keyed
import java.io.Serializable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.common.PalAnimationView

/**
 * What each field holds depends on variant. For 0, changed is the text, arg1 the count, arg2 the
 * item, arg3 the click action and arg4 the state. For 1, changed is the selected choice, arg1 the
 * list, arg2 the bar value, arg3 the select action, arg4 the tint, and kind holds the change
 * flags.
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
    constructor(
        kind: Int,
        changed: String,
        arg1: Int?,
        arg2: Keyed,
        arg3: () -> Unit,
        arg4: MutableState<Int>
    ) : this(0, kind, changed, arg1, arg2, arg3, arg4)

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
        // Any variant other than 0 takes the picker path. There, kind or 1 turns on bit 0 (flags 4
        // become 5) before the value goes to r0.d_2.Y.
        when (variant) {
            // With changed 2 the masked value is 2, so the group may be skipped if the composer
            // allows it; 0, 1 or 3 always recompose.
            0 -> if (changed and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else compose(composer) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ScreenBackdrop(Modifier.fillMaxSize())
                    // The content is wrapped by rememberComposableLambda under a fixed key and
                    // cast to the ColumnScope receiver lambda Panel expects. With raised true,
                    // Panel adds the 8 dp shadow.
                    Panel(
                        modifier = Modifier.padding(24.dp).fillMaxWidth().staggeredEntrance(0),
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
                                this@PalsActionBar.changed as String,
                                arg1 as Int?,
                                arg2 as Keyed,
                                arg3 as () -> Unit,
                                arg4 as MutableState<Int>,
                                1
                            )
                        ) as @Composable ColumnScope.() -> Unit,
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
                r0.d_2.Y(kind or 1)
            )
        }
    }
}

/** The dimmed screen behind a full-screen panel. */
@Composable
fun ScreenBackdrop(modifier: Modifier) {
    Box(modifier.background(Color.Black.copy(alpha = 0.4f)))
}

/** A panel: a tinted surface with rounded corners ([cornerRadius] dp), outlined or raised as asked. */
@Composable
fun Panel(
    modifier: Modifier, tint: PalTint, outlined: Boolean, raised: Boolean, cornerRadius: Int,
    horizontalAlignment: Alignment.Horizontal, content: @Composable ColumnScope.() -> Unit,
) {
    // One shape serves both the shadow and the surface corners, so a raised panel's shadow follows
    // its rounding; outlined reaches ToneSurface as isSelected.
    val shape = RoundedCornerShape(cornerRadius.dp)
    ToneSurface(
        if (raised) modifier.shadow(8.dp, shape) else modifier, tint = tint, isSelected = outlined,
        cornerRadius = cornerRadius.dp, horizontalAlignment = horizontalAlignment, content = content,
    )
}

/**
 * The full-screen panel's content (PalsActionBar variant 0): the pal's animation [item], the
 * [text], the number [count] when there is one, and the button that calls [onClick].
 */
class ActionPanelContent(
    private val kind: Int,
    private val text: String,
    private val count: Int?,
    private val item: Keyed,
    private val onClick: () -> Unit,
    private val state: MutableState<Int>,
    private val variant: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Stacked top to bottom in the column: a 120 dp animation, centred text, the count, then
        // an OK button that calls onClick.
        PalAnimationView(item, Modifier.size(120.dp))
        Text(text, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        // Only null hides the count, so 0 is still shown.
        if (count != null) Text("$count", style = MaterialTheme.typography.headlineSmall)
        PalButton("OK", onClick)
    }
}

/** The choices as chips, [choice] selected, tinted [tint]; [value] (0 to 1), when given, as a bar above them. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChoicePicker(choice: Choice, choices: ArrayList<Choice>, value: Float?, onSelect: (Choice) -> Unit, tint: PalTint) {
    // The progress lambda returns a fixed value, so the bar moves only when the picker is composed
    // again with a new value.
    if (value != null) LinearProgressIndicator(progress = { value }, modifier = Modifier.fillMaxWidth())
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (c in choices) {
            // Every choice equal to choice is drawn selected and tinted, and the rest are drawn
            // plain. A click passes that chip's choice to onSelect, and the highlighted chip
            // changes only when the caller supplies a new choice.
            ToneLabel(c.label, if (c == choice) tint else PalTint.Plain, c == choice, Modifier.clickable { onSelect(c) })
        }
    }
}

/** The form PalsActionBar's variant 1 calls with its own composer. */
@JvmName("ChoicePickerIn")
fun ChoicePicker(choice: Choice, choices: ArrayList<Choice>, value: Float?, onSelect: (Choice) -> Unit, tint: PalTint, composer: Composer, changed: Int) =
    compose(composer) { ChoicePicker(choice, choices, value, onSelect, tint) }
