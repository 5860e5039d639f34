// Decompiled branches of ScreenContentLambda.invoke moved here unchanged: kind 0 (an offer's
// claim card), kind 4 (a pal page's top bar) and the catch-all choice list. They need
// app.offers.Offer, ClaimOfferAction, OfferContentLambda, PalActionsLambda and Pickers, which the
// first commit does not hold, and nothing builds these kinds. This file is not built (README's
// not-built list).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.LayoutWeightElement
import app.pal.CareDay
import app.pal.CoinShop
import app.pal.Pal
import app.pal.CoinReward
import app.pal.PalPrefs
import app.offers.Offer
import app.text.Strings
import app.util.Outlines
import com.teldalix.screenpals.PalsApp
import java.util.Arrays
import java.util.HashSet
import java.util.Locale

/**

private fun ScreenContentLambda.unreachedKinds(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val app = payload as PalsApp
                val offer = outer as Offer
                val context = extra as Context
                val state = inner as r0.s0_2
                val composer = p1 as r0.o_2
                // When the low two bits of p2 equal 2 and composer.A() holds, only composer.O()
                // runs and nothing below is emitted.
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The claim action is rebuilt only when one of these four inputs changed or
                    // J() returned the empty marker. Otherwise the stored one is reused, so the
                    // button keeps its callback across passes.
                    val claimChanged = composer.h(app) or composer.h(offer) or composer.h(context) or composer.f(state)
                    var onClaim = composer.J()
                    if (claimChanged || onClaim === empty) {
                        onClaim = ClaimOfferAction(app, context, offer, state)
                        composer.d0(onClaim)
                    }
                    val claimLabel = z0.f_2.b(-1850034311, OfferContentLambda(offer, 3), composer)
                    compose(composer) { PressableCard(onClaim as () -> Unit, compact = true, content = claimLabel as @Composable RowScope.() -> Unit) }
                    val dismissChanged = composer.f(state)
                    var onDismiss = composer.J()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = StateResetAction(state as r0.MutableState, 6)
                        composer.d0(onDismiss)
                    }
                    o0.h2_2.k(onDismiss as z9.a_2, null, false, null, null, null, z0.f_2.b(-1850030152, ContentSlot(14), composer), composer, 805306368, 510)
                }
                return unit
            }

            4 -> {
                // pal may be null. The title and actions lambdas receive it as is.
                val pal = payload as Pal?
                val onAdd = outer as z9.a_2
                val firstState = inner as r0.s0_2
                val secondState = extra as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val title = z0.f_2.b(523393052, PalSettingsContent(pal, 2, 0.toByte()), composer)
                    val navigation = z0.f_2.b(-1262010210, ScreenComposable(onAdd, 11), composer)
                    val actions = z0.f_2.b(-782697849, PalActionsLambda(pal, firstState, secondState, 4), composer)
                    val defaultHeight = o0.f7_2.a
                    o0.t_2.b(
                        title, null, navigation, actions, 0.0f, null,
                        o0.f7_2.a((composer.k(o0.b1_2.a) as o0.z0_2).n, composer), composer, 3462, 178
                    )
                }
                return unit
            }

            else -> {
                // Every kind other than 0 to 9 lands here. outer is passed uncast as the current
                // selection, so it may be null or any type ChoiceList accepts.
                val options = payload as List<*>
                val listModifier = extra as d1.q_2
                val onSelect = inner as z9.c_2
                val composer = p1 as r0.o_2
                val changedFlags = r0.d_2.Y(7)
                Pickers.ChoiceList(options, this.outer, listModifier, onSelect, composer, changedFlags)
                return unit
            }
        }
}
