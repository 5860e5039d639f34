package app.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import app.model.AppFilter
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pal.Account
import app.pal.Pal
import app.pal.PalPrefs
import app.ui2.PalsScreens.InfoCard
import com.teldalix.screenpals.PalsApp

/**
 * Settings page drawn into the caller's column. Navigation goes through onChange, except the
 * summary frame, which sets navigator directly.
 */
class PalSettingsPage(
    private val pal: Pal?,
    private val resumeCount: Int,
    private val onChange: (Screen) -> Unit,
    private val navigator: MutableState<Screen?>,
    private val app: PalsApp,
    private val palState: State<PalPrefs>,
    private val sessionState: State<Account?>,
    private val context: Context,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        PalFrame(
            Modifier.fillMaxWidth().sectionItem(0),
            { navigator.value = Screen.PalEditor },
            PalTint.Leaf,
        ) {
            PalSummary(pal, app, palState)
        }
        // The account row appears only while a session exists. With no session, the page goes
        // straight from the summary to the settings grid.
        val sess = sessionState.value
        if (sess != null) {
            Row(
                Modifier.fillMaxWidth().sectionItem(1),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // "Not yet" means no on_screen purchase. An owned pass with an expiry shows its
                // end date. An owned pass with no expiry shows "For good".
                val planName = if (!app.backend.isFeatureEnabled("on_screen")) {
                    "Not yet"
                } else if (sess.parseUntilInstant("on_screen") != null) {
                    var date = formatDateTime(sess.parseUntilInstant("on_screen")!!)
                    // Keep only the date part of the formatted timestamp.
                    val space = date.indexOf(' ')
                    // With no space in the formatted text, the whole string is kept.
                    if (space != -1) {
                        date = date.substring(0, space)
                    }
                    "To $date"
                } else {
                    "For good"
                }
                // Each card has weight 1f, so the three cards split the row width equally.
                InfoCard(
                    "Yearly pass", planName, Modifier.weight(1f),
                    onClick = { onChange(Screen.Plans) },
                )
                InfoCard(
                    "Credits", "★ ${sess.credits}", Modifier.weight(1f),
                    onClick = { onChange(Screen.Credits) },
                )
                InfoCard(
                    "Own pals", "${sess.characters.size} made",
                    Modifier.weight(1f),
                    onClick = { onChange(Screen.Characters) },
                )
            }
        }
        SectionLabel("Settings", Modifier.sectionItem(2))
        val prefs = palState.value
        // Summaries are rebuilt when the prefs or the pal's name change and on each resume. Without
        // a pal, "Your pal" is used as the name.
        val summaries =
            buildSummaries(prefs, pal?.name ?: "Your pal", resumeCount)
        CategoryGrid(summaries, cols = 3) { onChange(Screen.Category(it)) }
        PlanBadgeScreen(sessionState.value) { onChange(Screen.Plans) }
        PalFrame(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 4.dp),
            tonalElevation = 0.dp,
        ) {
            AppLinks(onChange, app)
        }
        // A missing session or a blank code shows "…" and hides the share button.
        val code = sessionState.value?.deviceCode ?: ""
        Row(verticalAlignment = Alignment.CenterVertically) {
            val tapCount = remember { mutableIntStateOf(0) }
            Column(Modifier.weight(1f)) {
                Text(
                    "Device code ${if (code.isBlank()) "…" else code}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "Screen Pals 1.69",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            if (!code.isBlank()) {
                IconButton(onClick = { shareDeviceCode(context, code) }) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
        }
    }
}

/** A rounded card on the Me page; with [onClick] the whole card is a button. */
@Composable
fun PalFrame(
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    tint: PalTint = PalTint.Plain,
    contentPadding: PaddingValues = PaddingValues(14.dp),
    tonalElevation: Dp = 1.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        shape = MaterialTheme.shapes.large,
        color = if (tint == PalTint.Plain) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.secondaryContainer,
        tonalElevation = tonalElevation,
    ) {
        Column(Modifier.padding(contentPadding), content = content)
    }
}

/** The top of the Me page: the pal, and the greeting with the user's name (a tap renames). */
@Composable
fun PalSummary(pal: Pal?, app: PalsApp, palState: State<PalPrefs>) {
    val prefs = palState.value
    val palName = pal?.name ?: "Your pal"
    val version by app.palGroups.version.collectAsState()
    // The count of the pal's own animations is read again when the pals change.
    val acts = remember(pal, version) { pal?.let { app.palGroups.keysOf(it).size } ?: 0 }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("🐾", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                if (prefs.userName.isBlank()) "Hello! 👋 Tap to tell $palName your name" else "Hello, ${prefs.userName}!",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                "$palName · $acts animations",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Spacing of the page's sections: every section after the first keeps a gap above it. */
fun Modifier.sectionItem(index: Int): Modifier = if (index == 0) this else padding(top = 4.dp)

/**
 * One line per settings section, from the current settings. Rebuilt when the settings or the pal
 * name change, and on each resume ([resumeCount]), when the usage access may have been switched.
 */
@Composable
fun buildSummaries(prefs: PalPrefs, palName: String, resumeCount: Int): Map<String, String> {
    val context = androidx.compose.ui.platform.LocalContext.current
    return remember(prefs, palName, resumeCount) {
        val reminders = listOf(prefs.waterOn, prefs.breakfastOn || prefs.lunchOn || prefs.dinnerOn, prefs.restOn).count { it }
        mapOf(
            "pal" to "$palName · ${prefs.sizeDp} dp",
            "care" to if (reminders == 0) "Off" else "$reminders of 3 on",
            "screen" to if (prefs.sleepAtNight) "Sleeps ${util.TimeText.format(prefs.sleepFrom)}–${util.TimeText.format(prefs.sleepTo)}" else "Awake all day",
            "goal" to when {
                !prefs.goalOn -> "Off"
                // Without usage access the reel goal cannot be counted.
                app.aijob.AppOpsHelper.unsafeCheckOp(
                    context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager, android.os.Process.myUid(), context.packageName,
                ) != android.app.AppOpsManager.MODE_ALLOWED -> "Needs usage access"
                else -> "${prefs.reelGoal} min of reels"
            },
            "weather" to if (prefs.weatherOn) "On" else "Off",
            "where" to if (prefs.onHome) "Home screen and apps" else "Inside apps",
            "apps" to if (prefs.inApps == AppFilter.HIDE) "None" else if (prefs.appsPicked) "Apps I pick" else "All apps",
            "shots" to if (prefs.shotHide) "Hides for ${prefs.shotSeconds} s" else "Off",
            "sound" to if (prefs.sound) "Sound on" else "Sound off",
        )
    }
}

/** The badge of the plan this account owns, if any; a tap opens the plans. */
@Composable
fun PlanBadgeScreen(account: Account?, onReview: () -> Unit) {
    // A plan is owned when every feature it grants is unlocked on the account.
    val owned = account?.plans?.lastOrNull { plan -> plan.features.isNotEmpty() && account.unlocked.containsAll(plan.features) }
        ?: return
    PalsScreens.PlanBadge(owned.name, onReview)
}

/** The app's own pages, each a row that opens its route. */
@Composable
fun AppLinks(onChange: (Screen) -> Unit, app: PalsApp) {
    val settings by (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    val palName = app.palGroups.find(settings.palId)?.name ?: "your pal"
    val links = listOf(
        "✨ Quick setup" to "quicksetup",
        "💬 My messages" to "messages",
        "📲 Apps $palName can visit" to "apps",
        "❓ Help center" to "help",
        "🔒 Your privacy" to "privacy",
        "📸 How your photos are used" to "aiprocess",
        "📄 Terms" to "terms",
    )
    for ((label, route) in links) {
        Text(
            label,
            modifier = Modifier.fillMaxWidth().clickable { onChange(Screen.Page(route)) }.padding(horizontal = 16.dp, vertical = 12.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** Shares the device code (as support asks for it) through the system's share sheet. */
fun shareDeviceCode(context: Context, code: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "My Screen Pals device code: $code")
    context.startActivity(Intent.createChooser(send, "Share device code").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** "yyyy-MM-dd HH:mm" in the phone's time zone; callers cut the date off at the space. */
fun formatDateTime(at: Instant): String =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault()).format(at)
