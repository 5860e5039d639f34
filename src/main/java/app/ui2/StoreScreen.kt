/*
 * Draws the store page from the account held in catalog, reading the shared error, loading and
 * offline states that other code sets. Without an account it shows only a status text and, when
 * not loading, a retry button. With one, it splits the account's plans into packs and single
 * animations, drops packs that are fully owned, and lays the rest out in a sortable pager with a
 * page indicator. The singles follow in a row that highlights the best-value bundle, and each pack
 * or single click writes its plan into selection.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import app.aijob.SortComparator
import app.pal.Account
import app.pal.ShopPlan

/** Store page: credits and code entry, then recommended packs, single animations and the unlock prompt. */
@Composable
internal fun StoreScreen(
    scope: CoroutineScope,
    app: PalsApp,
    catalog: State<Account?>,
    onBuy: (String?) -> Unit,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
    offline: MutableState<String?>,
    selection: MutableState<ShopPlan?>,
    plan: MutableState<*>,
) {
    val data = catalog.value
    val gap = 8.dp
    Row(
        modifier = Modifier.staggeredEntrance(0),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (data != null) {
            val credits = data.credits
            // The label is singular only for exactly one: 1 gives "1 credit", while 0 or 5 give "0
            // credits" or "5 credits".
            PalButton(
                label = "★ $credits credit${if (credits == 1) "" else "s"}",
                tint = PalTint.Sun,
                onClick = remember(onBuy) { BuyAction(onBuy, 3) },
            )
        }
        CodeEntryCard(onSubmit = remember(app, onBuy) { CodeAction(app, onBuy, 1) })
    }

    // The error text is shown whether or not the account has loaded, so it also appears above the
    // offline message.
    val message = error.value
    if (message != null) {
        Text(
            message,
            color = Color(LocalPalette.current.leaf.soft.toULong()),
            style = MaterialTheme.typography.titleSmall,
        )
    }

    // With no account, the loading text wins while loading is true; otherwise the offline text is
    // used, falling back to the fixed connect message when that is null.
    if (data == null) {
        Text(
            when {
                loading.value -> "Loading the Store…"
                else -> offline.value
                    ?: "Connect to the internet to see the Store."
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        if (!loading.value) {
            TextButton(
                onClick = remember(scope, app) { RetryLoad(scope, loading, app, offline) },
            ) { RetryLabel() }
        }
        // Returning here keeps all the plan sections below from running without an account.
        return
    }

    val items = data.plans
    val entitlements = app.backend
    // The bound reference to the backend's feature check is remembered per backend object, so the
    // pager pages and the ownership filter share the same lookup.
    val has = remember(entitlements) { entitlements::isFeatureEnabled }
    // Any kind other than exactly "single", including an unknown kind, counts as a pack here.
    val packs = items.filter { item -> item.kind != "single" }
    // Packs whose every animation is already unlocked and has no open offer.
    val ownedPacks = packs.filter { item ->
        item.credits == 0 && item.palSlots == 0 &&
                item.features.isNotEmpty() &&
                item.features.all { id ->
                    (has(id) || id.startsWith("anim.") && has("anim.all")) &&
                            data.parseUntilInstant(id) == null
                }
    }
    // Owned packs are removed by equality, so a pack listed twice is removed twice if owned.
    val recommended = packs
        .filter { item -> item !in ownedPacks }
        .sortedWith(PalSortComparator(app, data))

    if (recommended.isNotEmpty()) {
        Text(
            "Picked for you",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
        // The page count lambda reads the recommended list's size, so the pager follows the
        // filtered list rather than all packs.
        val pagerState = rememberPagerState(pageCount = { recommended.size })
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().staggeredEntrance(1),
            contentPadding = PaddingValues(end = 44.dp),
            pageSpacing = 12.dp,
        ) { page -> PalsScreens.DataItemsSection(recommended[page], data, has, Modifier, SelectItem(recommended[page], selection, 2)) }
        // With one recommended pack there is nothing to page through, so no indicator is drawn.
        if (recommended.size > 1) {
            // Page indicator: the current page is drawn as a wider pill.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            ) {
                for (index in 0 until recommended.size) {
                    Box(
                        Modifier
                            .size(width = if (index == pagerState.currentPage) 18.dp else 6.dp, height = 6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(
                                if (index == pagerState.currentPage) {
                                    Color(LocalPalette.current.leaf.face.toULong())
                                } else {
                                    Color(LocalPalette.current.line.toULong())
                                },
                            ),
                    )
                }
            }
        }
    }

    val animations = items
        .filter { it.kind == "single" }
        .sortedWith(SortComparator(4))
    if (animations.isNotEmpty()) {
        Text(
            "More animations for your pal",
            modifier = Modifier.staggeredEntrance(2),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
        // Per-animation price uses integer division with credits raised to at least 1, avoiding
        // division by zero: 300 paise for 3 credits gives 100, and 250 for 3 gives 83. This runs
        // only inside the non-empty check, since minOf throws on an empty list.
        val cheapest = animations.minOf { it.pricePaise / it.credits.coerceAtLeast(1) }
        Row(
            modifier = Modifier.staggeredEntrance(2),
            horizontalArrangement = Arrangement.spacedBy(gap),
        ) {
            for (item in animations) {
                // Multi-count bundles at the lowest per-animation price are highlighted.
                val bestValue = item.pricePaise / item.credits.coerceAtLeast(1) == cheapest && item.credits > 1
                // Each card gets an equal share of the row's width, so many singles make every
                // card narrower instead of scrolling.
                ToneSurface(
                    modifier = Modifier.weight(1f),
                    onClick = remember(item) { SelectItem(item, selection, 2) },
                    tint = if (bestValue) PalTint.Leaf else PalTint.Plain,
                    isSelected = bestValue,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 10.dp),
                    spacing = 0.dp,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) { PalPanelContent(0, item, bestValue).invoke(this) }
            }
        }
    }

    // The unlock prompt appears when at least one pack is fully owned or the "on_screen" feature
    // is on; it receives the owned packs.
    if (ownedPacks.isNotEmpty() || app.backend.isFeatureEnabled("on_screen")) {
        ToneSurface(
            modifier = Modifier.fillMaxWidth().staggeredEntrance(3),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            spacing = 4.dp,
        ) { UnlockPrompt(data, app, ownedPacks) }
    }
}
