package app.ui2

import android.content.Context
import android.content.Intent
import app.overlay.pictures.OverlayHelper
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import app.ui2.PalsScreens.showMessage
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Redeems [code]: on success reports the credits left and goes on with the
// unlocked act, otherwise shows the error (or a generic hint).
suspend fun unlock(
	app: PalsApp, code: String,
	scope: CoroutineScope,
	messages: o0.s5_2,
	account: Pal?,
	onRedeem: () -> Unit,
	context: Context,
	controller: r0.a2_2,
	onError: r0.s0_2
) {
	app.backend.unlockAct(code).fold(
		onSuccess = { added ->
			showMessage(scope, messages, "Unlocked! $added credit${if (added == 1) "" else "s"} left")
			play(
				context,
				app,
				account,
				code,
				messages,
				scope,
				onError,
				controller,
				onRedeem
			)
		},
		onFailure = { e ->
			showMessage(
				scope,
				messages,
				e.message ?: "Couldn't unlock it. Check the internet."
			)
		}
	)
}

/** [unlock] of [act] for [pal] run as a coroutine body (PalActionLambda's unlock button). */
class PalActionTask(
	private val app: PalsApp, private val act: String, private val scope: CoroutineScope, private val messages: o0.s5_2,
	private val pal: Pal, private val onRedeem: () -> Any?, private val context: Context, private val controller: r0.a2_2,
	private val onError: r0.s0_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {
		unlock(app, act, scope, messages, pal, { onRedeem() }, context, controller, onError)
	}
}

/**
 * Whether [pal] may not show its own animation [act] yet: an own pal (PalsApp.palKeys) shows only
 * the acts its account has unlocked ("anim.<act>" or "anim.all"); built-in and partner pals show
 * all of theirs. [state] is read first, so a composable caller asks again when it changes.
 */
fun isLocked(state: State<*>, pal: Pal, app: PalsApp, act: String): Boolean {
	state.value
	return pal.requiresUnlock && app.palGroups.hasAct(pal, act) && !app.backend.isActAllowed(act)
}

/**
 * Plays [act] of [pal] on the screen (the pal page's Play, and an unlocked act): a locked act asks
 * "Unlock …?" ([ask] holds the act asked about; its Unlock button runs [unlock], which plays it
 * after). Any other act: [pal] becomes the pal on the screen, put out when it is not (when
 * allowed), and does the act now; then [onDone] runs.
 */
fun play(
	context: Context,
	app: PalsApp,
	pal: Pal?,
	act: String,
	messages: o0.s5_2,
	scope: CoroutineScope,
	ask: r0.s0_2,
	account: r0.a2_2,
	onDone: () -> Any?
) {
	if (pal != null && isLocked(account, pal, app, act)) {
		ask.value = act
	} else {
		if (pal != null) app.appSettings.updateSettings(PalCopyUpdater(pal, 1))
		OverlayHelper.startOverlayWithWindow(context, Intent("com.example.screenpals.PLAY").putExtra("act", act)) { onDone() }
	}
}
