package app.ui2

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.overlay.pictures.OverlayHelper
import app.services.AppServices
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.widget.PalWidget
import db.PalDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logic.Nudge
import logic.NudgeUpdate
// PalProfile: the pal (its id names it in the pal store).
import app.pal.Pal as PalProfile
import model.WidgetSnapshot
import render.WidgetRenderer

/** Small click and receiver actions shared by several screens; [kind] picks the one that runs. */
class ScreenActions private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val subject: Any?,
    private val detail: Any?,
    private val holder: Any?,
) : () -> Unit {

    /**
     * Each constructor stores its arguments in a different slot order. The casts in invoke must
     * mirror that order for the same kind.
     */
    constructor(app: PalsApp, context: Context, nudge: Nudge, shown: MutableState<Boolean>) :
            this(0, app, context, nudge, shown)

    constructor(scope: CoroutineScope, busy: MutableState<Boolean>, context: Context, status: MutableState<String?>) :
            this(1, scope, context, status, busy)

    constructor(app: PalsApp, pal: PalProfile, name: MutableState<String>, open: MutableState<Boolean>) :
            this(2, app, pal, open, name)

    /**
     * The widget is not stored. Kind 3 falls to the else branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        widget: PalWidget,
        pendingResult: BroadcastReceiver.PendingResult,
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray,
    ) : this(3, pendingResult, context, manager, ids)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val app = owner as PalsApp
                val context = subject as Context
                val nudge = detail as Nudge
                val shown = holder as MutableState<Boolean>
                // The nudge update is submitted first. The service starts only with overlay
                // permission, but shown is set either way.
                app.nudges().submit(NudgeUpdate(nudge, 2))
                if (Settings.canDrawOverlays(context)) {
                    // ServiceLauncher.start is OverlayHelper.startOverlay.
                    OverlayHelper.startOverlay(context)
                }
                shown.value = true
            }

            1 -> {
                val scope = owner as CoroutineScope
                val busy = holder as MutableState<Boolean>
                val context = subject as Context
                val status = detail as MutableState<String?>
                // Busy is set before the coroutine starts, so the UI marks the refresh at once.
                busy.value = true
                scope.launch { refreshStatus(context, status, busy) }
            }

            2 -> {
                val app = owner as PalsApp
                val pal = subject as PalProfile
                val name = holder as MutableState<String>
                val open = detail as MutableState<Boolean>
                // The name current at click time is used, and then the dialog closes.
                // app.pals() is the pal store, PalRepository.
                app.palGroups.renamePal(pal.id, name.value)
                open.value = false
            }

            else -> {
                val pendingResult = owner as BroadcastReceiver.PendingResult
                val context = subject as Context
                val manager = detail as AppWidgetManager
                val ids = holder as IntArray
                // A failing load or render is swallowed so finish() always runs and the async
                // broadcast completes.
                runCatching {
                    WidgetSnapshot.load(PalDatabase.get(context).palDao())
                    WidgetRenderer.render(context, manager, ids)
                }
                pendingResult.finish()
            }
        }
    }
}

/**
 * ScreenActions kind 1: the account is fetched again from the server; [status] then holds the
 * failure's text, or null when it is up to date, and [busy] goes off.
 */
suspend fun refreshStatus(context: Context, status: MutableState<String?>, busy: MutableState<Boolean>) {
    AppServices.from(context).backend.refreshConfig()
        .onSuccess { status.value = null }
        .onFailure { status.value = it.message ?: "Couldn't refresh." }
    busy.value = false
}
