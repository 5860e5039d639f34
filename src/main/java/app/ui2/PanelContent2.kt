/*
 * Draws the body of one app panel, picked by an integer variant, from four untyped values. Each
 * branch of render casts the four slots to the types that variant needs, so the values must be
 * passed in the right slots and types, or rendering throws a ClassCastException. State objects
 * passed in are read during composition, so the panel redraws when they change. The composables
 * below render the welcome pal, the animation count and the steps. They fetch the app's services
 * from the current context rather than taking them as arguments.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.ActivityStatuses
import app.model.SkyType
import app.model.Weather
import app.pal.City
import app.pal.Pal
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.common.PalAnimationView
import app.pal.WeatherRefresher
import app.services.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Holds the four values unchecked until render runs, so a type mismatch shows up only when the
 * panel is drawn.
 */
class PanelContent2(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val variant: Int,
) {
    // The two texts go to the first and fourth slots, the other values to the second and third.
    constructor(secondArg: Any?, thirdArg: Any?, firstArg: String?, fourthArg: String?, variant: Int) :
        this(firstArg, secondArg, thirdArg, fourthArg, variant)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render(scope: Any) {
        when (variant) {
            // Welcome panel: the pal bobbing on a backdrop, its name, and an install button.
            0 -> {
                val palName = firstArg as String
                val installReceiver = secondArg as () -> Unit
                // The Animatables are driven by the caller; only their current values are read,
                // which makes each animation frame recompose this panel.
                val bob = thirdArg as Animatable<Float, AnimationVector1D>
                val blink = fourthArg as Animatable<Float, AnimationVector1D>
                Box(Modifier.fillMaxWidth().height(190.dp)) {
                    PanelBackground(Modifier.matchParentSize())
                    PalFigure(bob.value, Modifier.align(Alignment.BottomCenter).size(170.dp, 140.dp))
                    // A glyph beside the pal whose opacity follows the blink animation, from 0
                    // hidden to 1 fully shown.
                    Text(
                        "\uD83D\uDC96",
                        Modifier.align(Alignment.Center).offset(x = 70.dp).graphicsLayer { alpha = blink.value },
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
                Text(palName, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                PressableCard(
                    onClick = installReceiver,
                    modifier = Modifier.fillMaxWidth(),
                    content = PanelLabels.installReceiver,
                )
            }
            // A menu row with a tinted icon, a title over a subtitle, and a trailing arrow.
            1 -> {
                val title = firstArg as String
                val tint = secondArg as PalTint
                val icon = thirdArg as Painter
                val subtitle = fourthArg as String
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ToneBox(tint) { Image(icon, contentDescription = null) }
                    // The weight lets the text column take all width left over after the icon and
                    // the arrow.
                    Column(Modifier.weight(1f).padding(horizontal = 14.dp)) {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        Text(
                            subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Icon(
                        Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // A labelled section: a header row, then the caller's content placed straight into the
            // surrounding Column.
            2 -> {
                val label = firstArg as String
                val content = secondArg as @Composable ColumnScope.() -> Unit
                var tint = (thirdArg as PalTint)
                val emoji = fourthArg as String
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A Plain tint is swapped for Sky so the header's emoji box is always tinted.
                    if (tint == PalTint.Plain) tint = PalTint.Sky
                    ToneBox(tint, boxHeight = 38.dp) { Text(emoji) }
                    Text(label, Modifier.padding(start = 12.dp), style = MaterialTheme.typography.titleMedium)
                }
                (scope as ColumnScope).content()
            }
            // Card reporting how many of the pal's activity animations are turned off.
            3 -> {
                val pal = firstArg as Pal
                val onReport = secondArg as () -> Unit
                val contactPickedResId = thirdArg as State<Int>
                val app = fourthArg as PalsApp
                // Reading the state value here makes a change of the picked key recompose this
                // branch and recount below.
                val statusKey = contactPickedResId.value
                // The count is cached per pal and status key, and recomputed only when either
                // changes.
                val blockedCount = remember(pal, statusKey) {
                    ActivityStatuses.statusKeys.count { key ->
                        app.palGroups.getDisabledActs(pal).contains(key)
                    }
                }
                PressableCard(onClick = onReport, modifier = Modifier.fillMaxWidth(), tint = PalTint.Sky) {
                    BlockedAppsLabel(blockedCount)
                }
            }
            // Steps panel: the step counter card, an optional line with today's total, the
            // seven-day history, and a delete button.
            4 -> {
                val pal = firstArg as String
                val onDelete = secondArg as () -> Unit
                val app = thirdArg as PalsApp
                val palPrefs = fourthArg as State<PalPrefs>
                ToneSurface(Modifier.fillMaxWidth(), spacing = 12.dp) { StepsCard(pal) }
                // Today's total is shown only when rest or goal tracking is on in the pal
                // preferences.
                if (palPrefs.value.restOn || palPrefs.value.goalOn) {
                    stepMini(pal)
                }
                ToneSurface(Modifier.fillMaxWidth(), spacing = 12.dp) { StepHistory(pal) }
                PressableCard(
                    onClick = onDelete,
                    modifier = Modifier.fillMaxWidth(),
                    content = PanelLabels.deleteSteps,
                )
            }
            // Weather panel for one city: a summary line, or a loading or error text, plus a
            // refresh button.
            5 -> {
                val city = firstArg as City
                val app = secondArg as PalsApp
                val weather = thirdArg as State<Weather?>
                val weatherFailed = fourthArg as State<Boolean>
                Text(city.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                val result = weather.value
                // With CLEAR, 21°C and 40% humidity, the line reads as the sky symbol, "21°C",
                // "clear sky" and "40% humid", separated by dots.
                val text = if (result != null) {
                    val emoji = when (result.sky) {
                        SkyType.CLEAR -> "\u2600\uFE0F"
                        SkyType.CLOUDY -> "\u2601\uFE0F"
                        SkyType.RAIN -> "\uD83C\uDF27\uFE0F"
                        SkyType.STORM -> "\u26C8\uFE0F"
                        SkyType.SNOW -> "\u2744\uFE0F"
                        SkyType.FOG -> "\uD83C\uDF2B\uFE0F"
                    }
                    val where = when (result.sky) {
                        SkyType.CLEAR -> "clear sky"
                        SkyType.CLOUDY -> "cloudy"
                        // Rain is worded from the start of the forecast symbol text, so a symbol
                        // starting with "heavy" gives "heavy rain".
                        SkyType.RAIN -> when {
                            result.symbol.startsWith("light") -> "light rain"
                            result.symbol.startsWith("heavy") -> "heavy rain"
                            else -> "rain"
                        }
                        SkyType.STORM -> "thunderstorm"
                        SkyType.SNOW -> "snow"
                        SkyType.FOG -> "fog"
                    }
                    "$emoji ${result.tempC}°C \u00B7 $where" +
                        if (result.humidity >= 0) " \u00B7 \uD83D\uDCA7 ${result.humidity}% humid"
                        else ""
                } else when {
                    // With no weather yet, the failure flag decides between the error text and the
                    // loading text.
                    weatherFailed.value -> "Couldn't get the weather. Check the internet."
                    else -> "Looking up the weather…"
                }
                Text(text, style = MaterialTheme.typography.bodyLarge)
                Button(onClick = { app.refreshWeather() }, content = PanelLabels.refreshWeather)
            }
            else -> {
                val title = firstArg as String
                val name = secondArg as String
                val detail = thirdArg as String
                val note = fourthArg as String
                Text(title, style = MaterialTheme.typography.headlineSmall)
                Text(name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineSmall)
                Text(detail, style = MaterialTheme.typography.labelLarge)
                Text(
                    note,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/** The backdrop behind the pal in the welcome panel (variant 0): a soft sky. */
@Composable
fun PanelBackground(modifier: Modifier) {
    Box(modifier.background(LocalPalette.current.sky.container, RoundedCornerShape(24.dp)))
}

/** The current pal standing in the welcome panel, raised by [bob] (its bobbing, in dp). */
@Composable
fun PalFigure(bob: Float, modifier: Modifier) {
    // The pal id comes from the app settings flow, so switching the pal recomposes this figure.
    val app = AppServices.from(LocalContext.current)
    val prefs = (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    // The "idle" animation source is looked up again only when the pal id changes; it is null when
    // no pal matches the id.
    val source = remember(prefs.value.palId) { app.palGroups.find(prefs.value.palId)?.let { app.palGroups.findActSource(it, "idle") } }
    // A bob of 6 moves the figure 6 dp up, because the offset is negated.
    PalAnimationView(source, modifier.offset(y = (-bob).dp))
}

/** How many of the pal's animations are turned off (variant 3's card). */
@Composable
fun BlockedAppsLabel(count: Int) {
    // A count of 0 reads "All animations on", 1 reads "1 animation turned off", and 3 reads "3
    // animations turned off".
    Text(if (count == 0) "All animations on" else "$count animation" + (if (count == 1) "" else "s") + " turned off")
}

/** Today's steps under the walking settings (variant 4). */
@Composable
fun stepMini(palName: String) {
    val app = AppServices.from(LocalContext.current)
    val steps = app.stepCounter.steps.collectAsState()
    // The total is grouped by the default locale, so 12345 shows as "12,345" in an English locale.
    Text("${"%,d".format(steps.value)} steps today", style = MaterialTheme.typography.bodyMedium)
}

/** The steps of the last seven days, today first (variant 4). */
@Composable
fun StepHistory(palName: String) {
    val app = AppServices.from(LocalContext.current)
    // The seven dates are fixed at first composition, so a panel left open past midnight keeps the
    // earlier week.
    val days = remember { (0..6L).map { LocalDate.now().minusDays(it) } }
    for (day in days) {
        Row(Modifier.fillMaxWidth()) {
            Text(day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()), Modifier.weight(1f))
            // Each day's count is read once per composition from the step counter, not collected
            // as a flow.
            Text("%,d".format(app.stepCounter.stepsOn(day)))
        }
    }
}

/** The buttons' labels of the panels. */
object PanelLabels {
    /**
     * The label lambdas are created once here and shared by every panel that uses these buttons.
     */
    val installReceiver: @Composable RowScope.() -> Unit = { Text("Install") }
    val deleteSteps: @Composable RowScope.() -> Unit = { Text("Delete step history") }
    val refreshWeather: @Composable RowScope.() -> Unit = { Text("Refresh") }
}

/** Looks the weather up again now (the weather panel's button). */
fun PalsApp.refreshWeather() {
    // Runs the refresh on the app scope with the IO dispatcher, so the button returns at once and
    // the refresh is not tied to the panel's lifetime.
    appScope.launch(Dispatchers.IO) { WeatherRefresher(weatherPrefs, true).refresh() }
}
