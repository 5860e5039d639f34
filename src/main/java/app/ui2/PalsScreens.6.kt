package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.aijob.AiJob
import app.aijob.AiJobItem
import app.model.ActivityStatuses
import app.pal.Account
import app.pal.Pal
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PalsScreens {

    /**
     * The image types accepted: PNG, JPEG, WebP and GIF.
     */
    val imageMimeTypes = arrayOf("image/png", "image/jpeg", "image/webp", "image/gif")

    @Composable
    fun DataItemsSection(
        plan: ShopPlan, account: Account?, has: (String) -> Boolean,
        modifier: Modifier, onGet: () -> Unit,
    ) {
        val credits = plan.credits
        val pals = plan.palSlots
        val items = plan.features
        val anims = plan.getAnimNames()
        // A days window whose credits are used up counts as expired and is not shown.
        val expired = plan.validDays != null && credits <= 0
        val daysWindow = if (plan.validDays != null && credits <= 0) null else plan.validDays
        // True only for a plan with no credits, no pal slots and at least one feature, where every
        // feature is held with no "until" time. An "anim." feature also counts as held when
        // "anim.all" is held. An empty feature list gives false.
        val allEverHad = credits == 0 && pals == 0 && items.isNotEmpty() &&
            items.all { (has(it) || it.startsWith("anim.") && has("anim.all")) && account?.parseUntilInstant(it) == null }
        // For an expired window: the earliest "until" among the items, as long as the last item is still held.
        val latestUntil = if (expired) {
            // Null when the last item is not held, when no item has an "until" time, or when
            // account is null.
            items.mapNotNull { account?.parseUntilInstant(it) }.minOrNull()?.takeIf { has(items.last()) }
        } else null
        // Only looked for when expired and no "until" time applies. It takes the latest "ended"
        // time among the items.
        val lastEnded = if (expired && latestUntil == null) {
            items.mapNotNull { account?.parseEndedInstant(it) }.maxOrNull()
        } else null
        // Needs credits above zero, and either a non-empty characters list or every feature held
        // with no "until" time. A null account fails the first test, and an empty feature list
        // passes the second, so credits plus no features still gives true.
        val ventrilo = credits > 0 && (account?.characters?.isEmpty() == false ||
            items.all { has(it) && account?.parseUntilInstant(it) == null })
        val tint = plan.colorForPlan()
        val c = colorsFor(tint)
        ToneSurface(
            modifier.fillMaxWidth(), tint = tint, filled = false, outline = true, cornerRadius = 24.dp,
            padding = PaddingValues(0.dp), spacing = 0.dp,
        ) {
            PalCard(
                c, tint == PalTint.Grape, plan, expired, daysWindow, anims, latestUntil, lastEnded,
                allEverHad, ventrilo, onGet, tint,
            )
        }
    }

    @Composable
    fun GuideStep(emoji: String, title: String, tint: PalTint? = null, body: @Composable () -> Unit) {
        val c: AppColors = colorsFor(tint)
        val t = LocalAppTypography.current
        ToneSurface(Modifier.fillMaxWidth(), tint = tint) {
            Text("$emoji  $title", color = c.text, style = t.bodyStrong)
            Column(modifier = Modifier.padding(top = 4.dp)) { body() }
        }
    }

    @Composable
    fun BulletItem(text: String) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(
                "•", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.width(16.dp),
            )
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * Export or delete this account. Each choice opens a confirmation dialog.
     */
    @Composable
    fun ExportOrDeleteDialog(account: Account?) {
        val context = LocalContext.current
        // Resolved once and kept across recompositions. The cast throws if the app services object
        // is not a PalsApp.
        val app = remember { context.appServices() as PalsApp }
        val scope = rememberCoroutineScope()
        val busy = remember { mutableStateOf(false) }
        val err = remember { mutableStateOf<String?>(null) }
        val stage = remember { mutableStateOf<String?>(null) }
        val email = account?.email.orEmpty()
        // Export needs an account whose googleClientId is not blank. Delete has no such check
        // here.
        val canExport = account != null && account.googleClientId.isNotBlank()
        ToneSurface(Modifier.fillMaxWidth(), spacing = 10.dp) {
            AccountDataCard(email, busy, stage, canExport, scope, app, context, err)
        }
        // Only "out" and "delete" open a confirmation. Any other value, including null, shows no
        // dialog. Each confirm button clears stage before starting the action, so the dialog
        // closes while the action runs.
        when (stage.value) {
            "out" -> AlertDialog(
                onDismissRequest = { stage.value = null },
                confirmButton = {
                    TextButton(onClick = {
                        stage.value = null
                        runAccountAction(scope, busy, err, { app.exportAndClearAccount() }, "Export failed")
                    }) { Text("Export") }
                },
                dismissButton = { TextButton(onClick = { stage.value = null }) { Text("Cancel") } },
                title = { Text("Export your data?") },
                text = { InlineNotice("Sign in as $email to send your data to YOUR Google Drive, then this account is deleted from the Pals service — irreversibly.") },
            )
            "delete" -> AlertDialog(
                onDismissRequest = { stage.value = null },
                confirmButton = {
                    TextButton(onClick = {
                        stage.value = null
                        runAccountAction(scope, busy, err, { app.deleteAccountFromServer() }, "Delete failed")
                    }) { Text("Delete") }
                },
                dismissButton = { TextButton(onClick = { stage.value = null }) { Text("Cancel") } },
                title = { Text("Delete your account?") },
                text = { InlineNotice("Sign in as $email to delete this account from the Pals service — all pals, records, route, settings and purchases — irreversibly. To keep a copy, use 'Export'.") },
            )
        }
    }

    /** What the app holds, why each thing exists, and who sees it. */
    @Composable
    fun ColumnScope.PrivacyContent() {
        Text(
            "Screen Pals is made to keep your life on your phone. Here is exactly what stays with you and the little our server needs.",
            style = MaterialTheme.typography.bodyLarge,
        )
        GuideStep("📱", "Stays only on your phone", tint = PalTint.Leaf) {
            BulletItem("Where you are during a walk — your route, shown on your phone")
            BulletItem("Your pals, their photos and what each pal can do")
            BulletItem("Everything you and your walks do in the app")
        }
        GuideStep("🗑️", "If you uninstall or clear the app", tint = PalTint.Berry) {
            BulletItem("Your pals, their photos and all app activity are deleted")
            BulletItem("Everything else is yours to keep — export it at the log-in screen")
        }
        GuideStep("☁️", "What our server keeps", tint = PalTint.Sky) {
            BulletItem("Your email — to sign in")
            Text(
                "Where you are during a walk — never.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
            )
        }
        GuideStep("🔐", "Permissions and why", tint = PalTint.Grape) {
            BulletItem("Camera — to scan physical pal PINs")
            BulletItem("Notifications — pets complete, walk summary, upgrade messages")
            BulletItem("Location — to track your pet's travel on a walk")
        }
        GuideStep("💳", "Payments") {
            BulletItem("Every purchase is booked to your Pals account after it has been confirmed with Google")
            BulletItem("The server records every purchase, which is how you get your it back")
        }
        Text(
            "Last updated: 29 September 2026",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
        )
    }

    /** Marks the account action as running, clears the last error and runs [action] in [scope]. */
    fun runAccountAction(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        err: MutableState<String?>,
        action: suspend () -> Result<Unit>,
        failMessage: String,
    ) {
        // busy is set before the coroutine starts, so the UI shows the busy state on this same
        // frame.
        busy.value = true
        // The previous error is cleared so a stale message does not stay next to the new attempt.
        err.value = null
        scope.launch {
            // A failure without a message falls back to failMessage. busy is cleared after a
            // Result comes back, whether it succeeded or failed.
            action().onFailure { err.value = it.message ?: failMessage }
            busy.value = false
        }
    }

    @Composable
    fun PrivacyScreen(onBack: () -> Unit) = showTitledScaffold(
        title = "Your privacy",
        onBack = onBack,
        content = { PrivacyContent() },
    )

    /**
     * The swipeable pal view: [header] above a pager of pages, inset by [paddingValues].
     */
    @Composable
    fun ActionRow(
        page: Pal,
        activeIdx: Int,
        paddingValues: PaddingValues,
        header: @Composable () -> Unit,
        onPageAction: (Pal) -> Unit,
        onSetActive: (Int) -> Unit,
        onSync: (Pal) -> Unit,
    ) {
        val ctx = LocalContext.current
        val app = remember { ctx.appServices() as PalsApp }
        val keys = ActivityStatuses.AI_STATUS_KEYS
        // There is one page per status key, not one per pal. Each page gets its index into keys.
        val pagerState = rememberPagerState(pageCount = { keys.size })
        // Only the top and bottom insets of paddingValues are used, with 12 dp added at the
        // bottom. The horizontal inset comes from the pager's contentPadding.
        Column(Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding() + 12.dp)) {
            Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) { header() }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 24.dp),
                pageSpacing = 12.dp,
            ) { index ->
                PalPagerPage(keys, index, page, activeIdx, app, onPageAction, onSetActive, onSync)
            }
        }
    }

    @Composable
    fun MakingStatus(job: AiJob, onOpen: () -> Unit, onCancel: (AiJob) -> Unit) {
        val ctx = LocalContext.current
        val app = remember { ctx.appServices() as PalsApp }
        // Only FAILED items are counted. Other states do not add to this number.
        val failedCount = job.items.count { it.state == AiJobItem.State.FAILED }
        val revision by app.getPalGroups().revision.collectAsState()
        // Keyed on revision, so the lookup runs again whenever the pal groups change. It is null
        // when no pal matches job.palId.
        val jobPal = remember(job.palId, revision) { app.getPalGroups().palFor(job.palId) }
        // Prefer the pal's "idle" animation, else its first one.
        val jobAnim = remember(jobPal, revision) {
            if (jobPal != null) {
                app.getPalGroups().animFor(jobPal, "idle")
                    ?: app.getPalGroups().animNames(jobPal).firstOrNull()?.let { app.getPalGroups().animFor(jobPal, it) }
            } else null
        }
        // Back goes through onOpen, the same callback the content gets for opening the job.
        showTitledScaffold(
            title = "Making ${job.palName}",
            onBack = onOpen,
            content = { MakingContent(job, failedCount, app, ctx, onCancel, onOpen, jobAnim) },
        )
    }

}
