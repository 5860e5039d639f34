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

    // Order matters: padding(pad) sits outside verticalScroll, so the scaffold insets stay fixed.
    // The later 16.dp padding is inside it and scrolls with the content.
    Column(
        Modifier
            .fillMaxSize()
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // A null nav shows the overview. Tapping an entry passes its key to navTo, which picks the
        // matching cards below.
        if (nav == null) {
            SectionLabel(pal?.name ?: "your pal", navTo)
            // The label and the overview use differently capitalised fallbacks when pal is null.
            PalsOverview(build(prefs.value, pal?.name ?: "Your pal", selectedTab)) { navTo(it) }
        }
        // Keys are matched by plain string compare. "goal" and "care" each stack several cards,
        // and any other non-null key leaves the column empty.
        if (nav == "pal") SectionCard("Your pal") { PalCard(pal = pal, app = app, prefs = prefs, allowed = allowed, navTo = navTo) }
        if (nav == "goal") SectionCard("Reel time 🎯") { ReelGoalCard(prefs, app, notifOk, pal) }
        if (nav == "goal") SectionCard("Walking 👟") { StepsCard(pal) }
        if (nav == "weather") SectionCard("Weather moods 🌦") { WeatherCard(pal) }
        if (nav == "care") SectionCard("Water break 💧") { WaterCard(pal, app, prefs, water, meals) }
        if (nav == "care") SectionCard("Meals 🍽") { MealsCard(app, prefs, water, meals) }
        if (nav == "care") SectionCard("Eye rest 😌") { EyeRestCard(pal, app, notifOk, access, prefs) }
        if (nav == "where") SectionCard("Where ${pal?.name ?: "your pal"} shows 📍") { ShowsOnDialog(pal, navTo) }
        if (nav == "lock") SectionCard("Lock screen 🔒") { LockScreenCard(selectedTab, pal) }
        if (nav == "apps") SectionCard("While you use apps 📱") { AppGoalsCard(pal, app, prefs, allowed) }
        if (nav == "keyboard") SectionCard("Keyboard ⌨️") { KeyboardCard(pal, access, app, ctx, prefs) }
        if (nav == "shots") SectionCard("Screenshots 📸") { ShotsCard(pal, app, ctx, prefs) }
        if (nav == "sound") SectionCard("Sound & vibration 🔔") { SoundCard(app, ctx, prefs) }
        if (nav == "screen") SectionCard("On screen") { ScreenCard(app, notifOk, ctx, prefs, pal, selectedTab, water, meals) }
    }

}
