package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.R

/** A small rounded label in [tint] over a card's corner, e.g. "Off" on a pal that is switched off. */
@Composable
fun Badge(label: String, modifier: Modifier = Modifier, tint: PalTint = PalTint.Leaf) {
    val colors = tint.colorsFor()
    Surface(modifier, shape = RoundedCornerShape(50), color = colors.accent, contentColor = colors.onAccent) {
        Text(label, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
    }
}

/** The corner badge of the card that is in use (MakeItPanel). */
@Composable
fun ActiveMarker(modifier: Modifier = Modifier) = Badge("On", modifier)

/** The corner badge of an animation already made (EmptyStateCard). */
@Composable
fun AnimationBadge(modifier: Modifier = Modifier) = Badge("\u2713", modifier)

/** The round corner badge's content: the sparkles icon (MakeItPanel's showExtra). */
val ExtraBadgeContent: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_sparkles), contentDescription = null, modifier = Modifier.padding(6.dp).size(14.dp))
}

/** EmptyStateCard's slot contents: the round top-start badge and the Options button's label. */
object CardSlots {
    @JvmField val progressBadge: @Composable () -> Unit = ExtraBadgeContent
    @JvmField val optionsLabel: @Composable RowScope.() -> Unit = { Text("Options") }
}

/** A button of an EmptyStateCard: hands the card's [name] to [action] (kind 3 select, 4 options). */
class PetAction(private val kind: Int, private val name: String, private val action: (String) -> Unit) : () -> Unit {
    override fun invoke() = action(name)
}

/** The first button's label of an EmptyStateCard: Play for an animation already made, else Preview. */
fun CardButtonContent(kind: Int, name: String, hasAnimation: (String) -> Boolean): @Composable RowScope.() -> Unit = {
    Text(if (hasAnimation(name)) "Play" else "Preview")
}
