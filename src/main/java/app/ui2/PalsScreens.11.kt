package app.ui2

import android.app.AppOpsManager
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.AppFilter
import app.model.SocialMode
import app.pal.Account
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp

@Composable
fun AppPicker(account: Account?, onBack: () -> Unit, onCreate: (Any?) -> Unit) {
    // Plans without pal slots are dropped and the rest are ordered by rank. A null account gives
    // an empty list.
    val pals = (account?.plans ?: emptyList()).filter { it.palSlots > 0 }
        .sortedBy { it.rank }
    // A null account or a null character list counts as zero made.
    var made = account?.characters?.size ?: 0
    var chosen by remember { mutableStateOf<ShopPlan?>(null) }
    var custom by remember { mutableStateOf<Any?>(null) }

    showTitledScaffold(
        title = "Create your own pal",
        onBack = onBack, bottomBar = null,
    ) { PartState(pals, made, { chosen = it }, onCreate, { custom = it }) }

    // Read into a local so the null check smart-casts. The delegated state itself cannot be
    // smart-cast.
    val picked = chosen
    if (picked != null) {
        planSheet(
            picked,
            remember { { chosen = null } },
            remember(onCreate) {
                { generated: Any? ->
                    custom = generated
                    // The sheet is closed before the result is passed on to onCreate.
                    chosen = null
                    onCreate(generated)
                }
            },
        )
    }
}

@Composable
fun userAccess(name: String, onApps: () -> Unit, showLockScreen: Boolean = true) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val prefs by app.appSettings.prefs.collectAsState()

    // Usage access is checked again whenever the resume count changes.
    val resumeCount = observeResumeCount()
    // Keyed on the resume count so the result refreshes when the user comes back from the Usage
    // access settings screen.
    val hasUsage = remember(resumeCount) {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // Below API 29 the older checkOpNoThrow is used. A missing AppOpsManager, or any mode
        // other than MODE_ALLOWED, including the default mode, counts as no access.
        appOps != null && (if (Build.VERSION.SDK_INT >= 29) appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
            ) else appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
            )) == AppOpsManager.MODE_ALLOWED
    }

    SettingSwitch(
        "🏠 Home screen & app list",
        "$name plays on your home screen and while you look through your apps.",
        prefs.onHomeScreen,
        remember(app) { { on: Boolean -> app.setOnHomeScreen(on) } },
    )
    HorizontalDivider()
    SectionLabel("📱 Inside apps")

    // 0: only the apps picked, 1: all apps, 2: none.
    val mode = when {
        // HIDE is tested first, so it wins over pickedAppsOnly: hidden placement always shows as
        // "None", whatever the picked-apps flag says.
        prefs.appPlacement == AppFilter.HIDE -> 2
        prefs.pickedAppsOnly -> 0
        else -> 1
    }
    ChoiceChips(
        listOf(0 to "Apps I pick", 1 to "All apps", 2 to "None"),
        mode,
        remember(app) { { selected: Int -> app.setAppMode(selected) } },
    )
    Text(
        when (mode) {
            0 -> "$name only joins you in the apps you switch on: YouTube, Instagram and the other social and video apps to start with."
            1 -> "$name joins you in every app except the ones you switch off."
            else -> "Out of sight in every app. Reminders and timers still show."
        } + (if (mode != 2) " Banking and payment apps stay off." else ""),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    if (mode != 2) {
        ActionCard(onClick = onApps, tint = CardTint.Sky, fillWidth = true) {
            Text("Choose apps")
        }
        SectionLabel("Where in an app")
        // Only TOP and NORMAL are offered here. HIDE is reached only through the "None" chip, and
        // this block is not shown then.
        ChoiceChips(
            listOf(AppFilter.TOP to "At the top", AppFilter.NORMAL to "Stay put"),
            prefs.appPlacement,
            remember(app) { { spot: AppFilter -> app.setAppPlacement(spot) } },
        )
        Text(
            if (prefs.appPlacement == AppFilter.TOP)
                "Walks along the top, away from the keyboard and your typing." else "Stays where you put them.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    HorizontalDivider()
    SectionLabel("🎬 Social & video apps")
    Text(
        "YouTube, Instagram, Facebook, Netflix, Prime Video, Hotstar, Snapchat, X and more",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    ChoiceChips(
        listOf(SocialMode.TINY to "Tiny", SocialMode.SAME to "Normal", SocialMode.HIDE to "Hide"),
        prefs.socialApps,
        remember(app) { { size: SocialMode -> app.setSocialApps(size) } },
    )
    Text(
        when (prefs.socialApps) {
            SocialMode.TINY -> "$name shrinks to the smallest size there, so they never get in the way of a video or a reel."
            SocialMode.SAME -> "Their usual size, the same as in other apps."
            SocialMode.HIDE -> "Out of sight in these apps. Reminders and timers still show."
        },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    if (!hasUsage) {
        Text(
            "Needs Usage access to know which app is open.",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
        Button(
            onClick = remember(context) {
                {
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when this context is not an
                    // Activity.
                    context.startActivity(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            },
        ) {
            Text("Allow Usage access")
        }
    }

    if (showLockScreen) {
        HorizontalDivider()
        // Passes the same resume count, so the lock screen setup refreshes on the same resumes.
        showLockScreenSetup(name, resumeCount)
    }
}

@Composable
fun InfoCard(title: String, text: String, modifier: Modifier, onClick: () -> Unit) {
    PalCard(
        modifier = modifier,
        onClick = onClick,
        contentPadding = PaddingValues(12.dp),
        elevation = 2,
    ) {
        Text(title)
        Text(text)
    }
}

@Composable
fun TapHint(text: String) {
    Text(
        "👆 $text",
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.bodyMedium,
    )
}
