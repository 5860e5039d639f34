/*
 * Builds the pals page from the top down: a credits button and account button, an optional offer
 * button, a hint line, a wrapping grid of pal tiles, an optional plan button when there is nothing
 * to show, and one "more animations" row per selected pal. The buttons share onPalClick and are
 * told apart by the Int kind passed to their action object. The helper classes here are small
 * action and label objects that the page builds and remembers. The account button reads the
 * signed-in account from AppServices as a collected flow.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.R
import app.pal.Pal
import app.pal.ShopPlan
import app.offers.Offer
import app.pal.Account
import app.util.ScreenPalsUtils
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.painter.Painter
import app.ui2.PalTint as Accent

class PalsPageContent(
    val count: Int,
    val pals: List<Pal>,
    val emptyState: ShopPlan?,
    val onPalClick: (Pal) -> Unit,
    val selectedPalIds: Set<String>,
    val app: PalsApp,
    val credits: Int,
    selectedPal: MutableState<Offer?>,
    val animations: List<String>,
    val context: Context,
    val animationsOn: MutableState<Boolean>,
    previewState: MutableState<Boolean>,
    val playState: MutableState<Boolean>,
    extraState: MutableState<Boolean>
) {
    /**
     * The constructor takes MutableState, but these properties expose only State, so this class
     * reads the selection and preview flags and never writes them.
     */
    val selectedPal: State<Offer?> = selectedPal
    val previewState: State<Boolean> = previewState

    /**
     * FlowRow is part of the experimental layout API, which is why the opt-in is needed.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(page: ColumnScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The text is pluralised for any count except one. So 1 gives "★ 1 credit", and 0 or 5
            // give "★ 0 credits" or "★ 5 credits".
            val creditsText = "★ $credits credit" + if (credits == 1) "" else "s"
            val onCreditsClick = remember(onPalClick) { CallbackAction(onPalClick, 18) }
            PressableCard(onCreditsClick as () -> Unit, Modifier, tint = Accent.Sun, compact = true) { Text(creditsText) }
            val onAccountResult = remember(app, onPalClick) { AppCallback(app, onPalClick, 0) }
            AccountMenu(onResult = onAccountResult)
        }
        // The offer button appears only when an offer is selected and reports isAvailable(). A
        // null or unavailable offer hides it.
        val selDetail = selectedPal.value?.takeIf { it.isAvailable() }
        if (selDetail != null) {
            val onOfferClick = remember(onPalClick) { CallbackAction(onPalClick, 19) }
            PressableCard(onOfferClick as () -> Unit, Modifier.fillMaxWidth(), tint = Accent.Grape) {
                OfferLabel(selDetail, 4)()
            }
        }
        Text(
            "Tap a pal to put it on your screen and see its animations.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The grid content is invoked with FlowRow's scope, so the pal tiles wrap onto new
            // lines with 12.dp gaps both ways.
            PalGridContent(
                pals, animations, count, onPalClick, context, app, animationsOn, previewState, playState
            )(this)
        }
        // The plan button shows only when all three conditions hold: the count is zero, the pal
        // list is empty, and a plan was supplied.
        if (count == 0 && pals.isEmpty() && emptyState != null) {
            val onPlanClick = remember(onPalClick) { CallbackAction(onPalClick, 20) }
            PressableCard(onPlanClick as () -> Unit, Modifier.fillMaxWidth(), tint = Accent.Grape) {
                PlanLabel(9, onPalClick, emptyState, false)()
            }
        }
        if (selectedPalIds.isNotEmpty()) {
            // The rows follow the order of pals, not of the id set. An id with no matching pal
            // produces no row.
            val unlocked = pals.filter { selectedPalIds.contains(it.id) }
            for (pl in unlocked) {
                val icon = painterResource(R.drawable.ic_sparkles)
                val onMoreClick = remember(onPalClick, pl) { PalSelectLambda(onPalClick, pl, 5) }
                OfferRow(
                    icon,
                    "More animations for ${pl.name}",
                    "Made in ${pl.name}'s look · 1 credit each",
                    Accent.Grape,
                    onMoreClick
                )
            }
        }
    }
}

/** The account menu's result (kind 0) goes on to [callback]. */
class AppCallback(private val app: PalsApp, private val callback: Function1<*, *>, private val kind: Int) : (Any?) -> Unit {
    /**
     * The result is forwarded unchanged. The unchecked cast only retypes the stored function so it
     * can be called with Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        (callback as (Any?) -> Any?)(result)
    }
}

/** The account's button: its e-mail once signed in, else "Sign in"; a tap opens Me (onResult gets "me"). */
@Composable
fun AccountMenu(onResult: (Any?) -> Unit) {
    // The services come from the composition's current Context. The account flow is collected as
    // state, so a sign-in or sign-out recomposes the button.
    val app = app.services.AppServices.from(androidx.compose.ui.platform.LocalContext.current)
    val account = app.backend.accountFlow.collectAsState().value
    TextButton(onClick = { onResult("me") }) {
        // A blank e-mail is treated like a missing account and also shows "Sign in".
        Text(account?.email?.takeIf { it.isNotBlank() } ?: "Sign in")
    }
}

/** The offer button's label (kind 4): the offer's title. */
class OfferLabel(private val offer: Offer, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("🎁 ${offer.title}")
    }
}

/** The plan button's label (kind 9): get [plan] at its price. */
class PlanLabel(private val kind: Int, private val callback: Function1<*, *>, private val plan: ShopPlan, private val flag: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The price is stored in paise and formatted into a rupee string by ScreenPalsUtils.
        Text("Get ${plan.name} · ${ScreenPalsUtils.formatRupees(plan.pricePaise)}")
    }
}

/** A row that leads somewhere: [icon] on its tint, [title] over [subtitle], and an arrow (PanelContent2 variant 1). */
@Composable
fun OfferRow(icon: Painter, title: String, subtitle: String, tint: Accent, onClick: () -> Unit) {
    ToneSurface(Modifier.fillMaxWidth(), onClick = onClick) {
        PanelContent2(tint, icon, title, subtitle, 1).render(this)
    }
}
