// Decompiled parts of ScreenActions.kt moved here unchanged: the constructors and branches of
// kinds 0 to 2 (start the overlay for a nudge, refresh a status, rename a pal). Nothing constructs
// these kinds, and they need logic.Nudge/NudgeUpdate, app.nudges(), model.PalProfile, app.pals(),
// service.ServiceLauncher and refreshStatus, which the first commit does not hold. This file is
// not built (README's not-built list); kind 3 (the widget update) stays in ScreenActions.kt.
package app.ui2

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logic.Nudge
import logic.NudgeUpdate
import model.PalProfile
import service.ServiceLauncher

private class ScreenActionsUnreached private constructor(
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
                    ServiceLauncher.start(context)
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
                app.pals().rename(pal.id, name.value)
                open.value = false
            }

        }
    }
}
