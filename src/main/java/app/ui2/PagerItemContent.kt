/*
 * Renders one pager page: given its index, it draws PagerItem for that animation with the shared
 * state and select callback.
 */
package app.ui2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.pal.Account
import app.pal.Feature as Animation
import kotlin.reflect.KFunction1

class PagerItemContent(
    private val animations: List<Animation>,
    private val animationsState: Account?,
    private val onSelect: KFunction1<Animation, Unit>,
    private val shownAnimation: MutableState<Animation?>,
    private val chosenAnimation: MutableState<Animation?>,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // page must be a valid index; the two lambdas write that page's animation into
        // shownAnimation or chosenAnimation.
        PagerItem(
            animations[page],
            animationsState,
            onSelect,
            { shownAnimation.value = animations[page] },
            { chosenAnimation.value = animations[page] },
        )
    }
}

/**
 * One animation of the pager (PagerItemContent): its name and description, "Premium" for a premium
 * one and ✓ once the account has it unlocked. A tap on the card selects it ([onSelect]); Preview
 * shows it ([onShow]) and Get chooses it ([onChoose]), offered while it is not unlocked.
 */
@Composable
fun PagerItem(animation: Animation, account: Account?, onSelect: (Animation) -> Unit, onShow: () -> Unit, onChoose: () -> Unit) {
    val unlocked = account?.unlocked?.contains(animation.key) == true
    ToneSurface(Modifier.fillMaxSize(), onClick = { onSelect(animation) }, tint = if (unlocked) PalTint.Leaf else PalTint.Plain) {
        Text((if (unlocked) "\u2713 " else "") + animation.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        if (animation.premium) Badge("Premium", tint = PalTint.Grape)
        Text(animation.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        PalButton("Preview", onClick = onShow, tint = PalTint.Plain, full = true)
        if (!unlocked) PalButton("Get", onClick = onChoose, full = true)
    }
}
