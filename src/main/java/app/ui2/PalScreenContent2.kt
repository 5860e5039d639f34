/*
 * Lays out the pal settings screen as one scrolling column. With no nav key it shows the pal's
 * name and a grid of category summaries; otherwise the key picks which settings cards to stack.
 * Shared state such as prefs, water and meals goes to every card that takes it, so those cards
 * read and change the same values. Each card is wrapped by SectionCard, which puts a title above
 * its content. The grid and the apps link hand a key to navTo.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Pal
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

@Composable
fun PalScreenContent2(
    pad: PaddingValues,
    nav: String?,
    pal: Pal?,
    navTo: (String?) -> Unit,
    selectedTab: Int,
    prefs: MutableState<PalPrefs>,
    app: PalsApp,
    allowed: MutableState<Boolean>,
    notifOk: Boolean,
    water: MutableIntState,
    meals: MutableState<Boolean>,
    access: Boolean,
    ctx: Context,
) {

    // Modifiers apply in order: the scaffold padding sits outside the scroll, while the 16 dp
    // padding after verticalScroll belongs to the scrolled content and moves with the cards.
    Column(
        Modifier
            .fillMaxSize()
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The null key is the home view, and any other key skips it, so the grid and a detail card
        // never show together. Reading prefs.value here makes the grid recompose when prefs
        // changes.
        if (nav == null) {
            SectionLabel(pal?.name ?: "your pal")
            CategoryGrid(buildSummaries(prefs.value, pal?.name ?: "Your pal", selectedTab)) { navTo(it) }
        }
        // Keys are matched by plain string compare. "goal", "care" and "apps" each stack several cards,
        // and any other non-null key leaves the column empty.
        if (nav == "pal") SectionCard("Your pal") { PalsScreensContent(pal, app, prefs as r0.s0_2, allowed as r0.s0_2, navTo as z9.c_2, 3).invoke(currentComposer, 0) }
        if (nav == "goal") SectionCard("Reel time 🎯") { MoodMeterContent(prefs, app, access, pal).invoke() }
        if (nav == "goal") SectionCard("Walking 👟") { PalSettingsContent(pal, 5, 0.toByte()).invoke(currentComposer, 0) }
        if (nav == "weather") SectionCard("Weather moods 🌦") { PalSettingsContent(pal, 6, 0.toByte()).invoke(currentComposer, 0); WeatherCityCard(app) }
        if (nav == "care") SectionCard("Water break 💧") { PalsScreensContent(pal, app, prefs as r0.s0_2, water as r0.s0_2, meals, 4).invoke(currentComposer, 0) }
        if (nav == "care") SectionCard("Meals 🍽") { MealPanelContent(prefs as r0.a2_2, app, water as r0.w0_2, meals as r0.s0_2, 0)(this as x.u_2) }
        if (nav == "care") SectionCard("Eye rest 😌") { RestEyesScreen(pal, app, notifOk, access, prefs as r0.s0_2).invoke(currentComposer, 0) }
        // The apps link sends the "apps" key to navTo; showLockScreen is false here, and the lock
        // screen setup is reached under its own "lock" key.
        if (nav == "where") SectionCard("Where ${pal?.name ?: "your pal"} shows 📍") { PalsScreens.userAccess(pal?.name ?: "your pal", onApps = { navTo("apps") }, showLockScreen = false) }
        if (nav == "lock") SectionCard("Lock screen 🔒") { PalsScreens.showLockScreenSetup(pal?.name ?: "your pal", selectedTab) }
        if (nav == "apps") SectionCard("While you use apps 📱") { ScreenLambda(app, pal?.name ?: "Your pal", prefs as r0.s0_2, 1).invoke(currentComposer, 0) }
        if (nav == "apps") SectionCard("See-through 👻") {
            // The preview is looked up again when the pals change (their version).
            val version by app.palGroups.version.collectAsState()
            PalPanels(1, pal, app, prefs, remember(version) { mutableStateOf(version) })
        }
        if (nav == "keyboard") SectionCard("Keyboard ⌨️") { PalSettingsContent(pal, access, app, ctx, prefs as r0.s0_2).invoke(currentComposer, 0) }
        if (nav == "shots") SectionCard("Screenshots 📸") { ScreenContentLambda(pal, app, ctx, prefs as r0.s0_2).invoke(currentComposer, 0) }
        if (nav == "sound") SectionCard("Sound & vibration 🔔") { ScreenLambda(app, ctx, prefs as r0.s0_2, 6).invoke(currentComposer, 0) }
        if (nav == "screen") SectionCard("On screen") { PalBehaviorContent(app, notifOk, ctx, prefs as r0.s0_2, pal, selectedTab, water as r0.w0_2, meals as r0.s0_2).invoke(currentComposer, 0) }
    }

}

/** A settings card: its title, then its rows, on a rounded surface. */
@Composable
fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    ToneSurface(Modifier.fillMaxWidth()) {
        // The title is drawn before the content, so each card opens with it; content needs a
        // ColumnScope receiver, which the ToneSurface block supplies.
        PalsSectionTitle(title)
        content()
    }
}
