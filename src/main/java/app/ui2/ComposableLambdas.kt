/*
 * Supplies the composable content for button labels, a summary row, a menu item and a shimmer
 * effect, using one class whose integer kind picks what invoke renders. Kinds 0 through 25 emit
 * text or the weekly row and return Unit. Any other kind treats its argument as a Modifier and
 * returns it, with or without the shimmer. The companion holds ready-made lambdas, and several of
 * them build an instance for a fixed kind and invoke it with null, so those kinds must stay as
 * text labels.
 */
package app.ui2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Button labels, the weekly summary panel row and the shimmer modifier factory, chosen by [kind]. */
class ComposableLambdas(val kind: Int) : @Composable (Any?) -> Any? {
    @Composable
    override fun invoke(p1: Any?): Any? {
        // Each branch from 0 to 25 draws content and falls through to return Unit. Some kinds show
        // the same text (18 and 19, 24 and 25), so changing one of them leaves its twin as it was.
        when (kind) {
            0 -> Text("Start")
            1 -> Text("OK")
            2 -> Text("Cancel")
            3 -> Text("Save")
            4 -> Text("Open Accessibility settings")
            5 -> Text("Add “Hide pal” to Quick Settings")
            6 -> Text("Allow usage access")
            7 -> Text("Open")
            8 -> Text("Try again")
            9 -> Text("See everything ›")
            10 -> Text("✓ You have this")
            11 -> Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted column takes all the width the arrow does not need, which keeps the
                // arrow at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "📊 Your week",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        "Water, screen time and steps for the last 7 days",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text("→", style = MaterialTheme.typography.titleLarge)
            }
            12 -> Text("+ 1 glass")
            13 -> Text("Undo")
            14 -> Text("Mark done")
            15 -> Text("Share my week")
            16 -> Text("📄 PDF report")
            17 -> Text("Skip for now")
            18 -> Text("Next")
            19 -> Text("Next")
            20 -> Text("Not now")
            21 -> Text("Skip", color = MaterialTheme.colorScheme.onSurfaceVariant)
            22 -> Text("+1 glass")
            23 -> Text("Undo")
            24 -> Text("Allow")
            25 -> Text("Allow")
            else -> {
                // Every kind outside 0 to 25, negatives included, lands here and needs a Modifier
                // argument; null or any other value throws ClassCastException.
                val modifier = p1 as Modifier
                // No shimmer when reduced motion is requested
                return if (LocalReducedMotion.current) {
                    // This early return hands back the modifier itself, so the caller gets a
                    // Modifier rather than Unit and no content is drawn here.
                    modifier
                } else {
                    val transition = rememberInfiniteTransition(label = "shimmer")
                    // x runs from -1 to 2 over 2600 ms after a 900 ms delay on every repetition.
                    // It then restarts from -1 instead of reversing, because infiniteRepeatable
                    // defaults to restart mode.
                    val x by transition.animateFloat(
                        initialValue = -1f,
                        targetValue = 2f,
                        animationSpec = infiniteRepeatable(tween(2600, 900, FastOutSlowInEasing)),
                        label = "x"
                    )
                    modifier.drawWithContent {
                        // Drawing the content first makes the translucent white band paint over it
                        // rather than under it.
                        drawContent()
                        // The band ends at shift and starts one width earlier. With a 100 px
                        // width, x = -1 gives start -200 and end -100, fully left of the content,
                        // and x = 2 gives 100 to 200, fully right, so each cycle sweeps the band
                        // all the way across.
                        val shift = size.width * x
                        drawRect(
                            brush = Brush.linearGradient(
                                colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.35f), Color.Transparent),
                                start = Offset(shift - size.width, 0f),
                                end = Offset(shift, size.height)
                            )
                        )
                    }
                }
            }
        }
        // Only the text and row branches reach this return.
        return Unit
    }

    companion object {
        /** The claim button's label on a coin reward row (PalRowContent). */
        @JvmField val palButtonContent: @Composable RowScope.() -> Unit = { Text("Redeem") }
        /** The tracker card's button labels, as the composable lambdas Button takes for its content. */
        @JvmField val waterButtonLabel: @Composable RowScope.() -> Unit = { ComposableLambdas(12).invoke(null) }
        /**
         * Same pattern as the water label: kind 13 gives "Undo" and kind 14 gives "Mark done".
         */
        @JvmField val undoWaterLabel: @Composable RowScope.() -> Unit = { ComposableLambdas(13).invoke(null) }
        @JvmField val mealButtonLabel: @Composable RowScope.() -> Unit = { ComposableLambdas(14).invoke(null) }

        /** The label of ContentLambda's buttons that empty the name (kinds 1, 3, 4, 6 and the rest). */
        @JvmField val buttonContentDefault: ComposableLambda = composableLambdaInstance(-21, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Clear") } }
        /**
         * These aliases all point to the one default instance, so each of these kinds shows
         * "Clear" and changing the default changes them all.
         */
        @JvmField val buttonContentKind1 = buttonContentDefault
        @JvmField val buttonContentKind3 = buttonContentDefault
        @JvmField val buttonContentKind4 = buttonContentDefault
        @JvmField val buttonContentKind6 = buttonContentDefault
        /** The status menu's first item (MenuContent), the one that picks no status. */
        @JvmField val firstMenuItem: @Composable () -> Unit = { Text("None") }
    }
}
