/*
 * Runs one of many small suspending tasks behind a single `suspend (Any?) -> Any?` value, so each
 * can be handed to an API that expects that function type. invoke forwards to invokeSuspend, which
 * branches on kind, casts f1, f2 and the incoming argument to the types that branch needs, and
 * runs it; a wrong pairing of kind and captured values fails with ClassCastException at the first
 * cast. Most branches return Unit, the badge loader returns an image or null, and the
 * flow-collecting branches fall through to the final return once collection ends. Apart from the
 * captured fields and tier, nothing is kept between calls.
 */
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
// DataStore's migration initializer is internal to its library, so its use here (kind 5) needs these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.aijob

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.InitializerApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.asImageBitmap
import app.core.PalsExtensions
import app.data.PalsEventReporter
import app.model.Mood
import app.model.StreakState
import app.pal.SessionConfigFetcher
import app.pal.PalPrefs
import app.pal.Today
import app.ui2.MultiLambda
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.R
import com.teldalix.screenpals.ai.MakingService
import com.teldalix.screenpals.overlay.OverlayService
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.services.AppServices
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Suspend blocks folded into one class: [kind] picks the block, [f1] and [f2] hold its captured values
// and the block's receiver comes in as the invoke argument.
class PalsSuspendLambda(
    private val kind: Int,
    private var f1: Any? = null,
    private var f2: Any? = null,
) : suspend (Any?) -> Any? {

    // Badge tier of the streak badge loader (kind 25).
    private var tier: Int = 0

    /**
     * The no-argument form builds the version check (kind 23), which captures nothing because the
     * state it fills arrives as the receiver.
     */
    constructor() : this(23)

    /**
     * The context goes into f2, where kind 25 reads it; tier is set in the body because it is not
     * a constructor property.
     */
    constructor(tier: Int, context: Context) : this(25, null, context) {
        this.tier = tier
    }

    /**
     * The argument is passed straight through as the receiver that the chosen branch may use.
     */
    override suspend fun invoke(p1: Any?): Any? = invokeSuspend(p1)

    private suspend fun invokeSuspend(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val app = f1 as PalsApp
                val makingService = f2 as MakingService
                // Every emitted job state goes to a MakingJobActions built around the service; if
                // collection ever ends, control falls to the final return Unit.
                app.makingJobs.jobState.collect(MakingJobActions(0, makingService))
            }
            1 -> {
                val scope = f1 as w1.a0_2
                val selection = f2 as b0.i0_2
                PalsExtensions.awaitGestures(scope, b0.g_2(selection, null, 0))
                return Unit
            }
            2 -> {
                val scope = receiver as w1.a0_2
                val selection = f2 as b0.i0_2
                // Runs kind 1 in a child scope, so this call returns only after the gesture wait
                // finishes and is cancelled together with its caller.
                coroutineScope(PalsSuspendLambda(1, scope, selection))
                return Unit
            }
            3 -> {
                // Polls the popup's position on screen once per frame.
                val scope = receiver as CoroutineScope
                val popup = f2 as b3.y_2
                // isActive is checked once per frame, so cancelling the scope stops polling after
                // the current frame at most.
                while (scope.isActive) {
                    val context = coroutineContext
                    // A context holding the d2.a2_2.e element is rejected with ClassCastException
                    // before any frame is awaited.
                    if (context[d2.a2_2.e] != null) {
                        throw ClassCastException()
                    }
                    context.monotonicFrameClock.withFrameNanos(b3.c_2.g)
                    val location = popup.E
                    // The old coordinates are copied out before getLocationOnScreen overwrites the
                    // same array in place; for example, (100, 200) becoming (100, 240) triggers
                    // popup.l(), while an unchanged position does nothing.
                    val previousX = location[0]
                    val previousY = location[1]
                    popup.p.getLocationOnScreen(location)
                    if (previousX != location[0] || previousY != location[1]) {
                        popup.l()
                    }
                }
                return Unit
            }
            4 -> {
                val node = f1 as c0.h_2
                // Nothing happens unless node.q_3 is true, and a parent is looked up only when
                // node.e.q_3 is also true; if the lookup yields null, c0.i_2(node) is used
                // instead.
                if (node.q_3) {
                    var parent: c0.a_2? = null
                    if (node.e.q_3) {
                        parent = c2.f_2.j(node, c0.h_2.t) as c0.a_2?
                        if (parent == null) {
                            parent = c0.i_2(node)
                        }
                    }
                    if (parent != null) {
                        val coordinates = c2.f_2.u(node)
                        parent.I(coordinates, f2 as b0.i_2)
                    }
                }
                return Unit
            }
            5 -> {
                // The initializer built from the captured migrations list is applied to the
                // receiver.
                DataMigrationInitializer.getInitializer(f2 as List<DataMigration<Any?>>)(receiver as InitializerApi<Any?>)
                return Unit
            }
            6 -> {
                val actor = f2 as c9.z_2
                val remaining = actor.h as AtomicInteger
                // check throws IllegalStateException if the counter is already zero; otherwise one
                // message is consumed per decrement, so a counter of 3 consumes three messages,
                // with a cancellation check before each.
                check(remaining.get() > 0)
                do {
                    (actor.e as CoroutineScope).coroutineContext.ensureActive()
                    val consume = actor.f as c4.m_2
                    val message = (actor.g as la.h_2).w()
                    consume.invoke(message)
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }
            // Kind 7 (compose-ui's text input session, which nothing here starts) is kept unchanged
            // in PalsSuspendLambdaLibraryCopy.kt, outside the build: its cancel handler is the
            // library copy CallbackLambda.
            8 -> {
                val recomposer = f1 as Recomposer
                val view = f2 as View
                try {
                    // The finally block runs whether the join ends normally or through
                    // cancellation.
                    recomposer.join()
                } finally {
                    // The identity check clears the tag only while it still refers to this
                    // recomposer, so a different one set on the view later is left in place.
                    if (d2.m3_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                return Unit
            }
            9 -> {
                val flow = f1 as ma.j0_2
                flow.collect(PalsFlowCollector(1, f2 as d2.e2))
            }
            10 -> {
                val scope = f1 as w1.a0_2
                val textState = f2 as j0.i0_2
                u.t1_2.d(scope, null, f0.o_2(textState, 1))
                return Unit
            }
            11 -> {
                val scope = receiver as w1.a0_2
                PalsExtensions.awaitGestures(scope, b0.g_2(f2 as g0.b_2, null, 1))
                return Unit
            }
            12 -> {
                val svc = f1 as OverlayService
                val m = f2 as String
                // Today's status and the seven-day list are read on the IO dispatcher; the
                // decisions below run back in the caller's context and show at most one message
                // per call.
                val tu = withContext(Dispatchers.IO, PairArgLambda(svc, m, null, 5)) as Pair<*, *>
                val todayStatus = tu.first as Today?
                val sevenDays = tu.second as List<*>
                val mgr = svc.session
                // Nothing is shown without a session, while the pal is not out, or while
                // do-not-disturb is active.
                if (mgr != null) {
                    val pp = AppServices.from(svc).appSettings.settings
                    if (pp.palOut && !pp.isDndActive) {
                        val now = SystemClock.uptimeMillis()
                        val currentTime = System.currentTimeMillis()
                        val strk = (AppServices.from(svc).streakTracker.streakFlow.value as StreakState).current
                        // The streak message is tried first, only when the seven-day list is
                        // non-empty and the streak is positive; if it is shown, the mood checks
                        // are skipped, and without a today status nothing further happens.
                        if ((sevenDays.isEmpty() || strk <= 0 || !mgr.tryInterject(now, 9000L, "dance",
                                "\uD83D\uDD25 $strk-day streak! You kept me happy yesterday \uD83C\uDF89")) && todayStatus != null) {
                            val scrolling = todayStatus.inReels
                            val mood = todayStatus.vibe
                            val previousMood = svc.lastMood
                            // lastMood is replaced before any early return, so the next call
                            // compares against this reading.
                            svc.lastMood = mood
                            if (scrolling) {
                                // A zero start time means no scroll run is being tracked; only the
                                // first scrolling call of a run stamps it.
                                if (svc.scrollStartedAt == 0L) {
                                    svc.scrollStartedAt = currentTime
                                }
                            } else {
                                val startedAt = svc.scrollStartedAt
                                if (startedAt > 0L) {
                                    svc.scrollStartedAt = 0L
                                    // A run that started at 1,000,000 ms and ends at 1,240,000 ms
                                    // lasted 240,000 ms, which passes the 180,000 ms threshold; if
                                    // load is also positive and the praise is shown, the mood
                                    // check is skipped.
                                    if (currentTime - startedAt >= 180000L && todayStatus.load > 0 && mgr.tryInterject(now, 7000L,
                                            "happy", "You stopped scrolling! I feel better already \uD83D\uDE0A")) {
                                        return Unit
                                    }
                                }
                            }
                            // Moods are compared by their order, so this is true only when the
                            // mood moved later than the previous one and is at least TIRED.
                            val gotWorse = previousMood != null && mood > previousMood && mood >= Mood.TIRED
                            // While scrolling, a bad mood is repeated at most every ten minutes.
                            val stillBad = scrolling && mood >= Mood.DIZZY && currentTime - svc.lastMoodNudgeAt > 600000L
                            if ((gotWorse || stillBad) && mgr.tryInterject(now, 7000L, mood.key, todayStatus.reelsMessage())) {
                                // The timestamp moves only when the message was actually shown, so
                                // a refused interjection does not restart the ten-minute gap.
                                svc.lastMoodNudgeAt = currentTime
                            }
                        }
                    }
                }
                return Unit
            }
            13 -> {
                try {
                    val context = (f1 as g9.z_2).a
                    val dataStore = g9.z_2.f.a(context, g9.v_2.a[0])
                    // An IOException from the write is logged and swallowed, so the caller still
                    // gets Unit.
                    dataStore.c(f4.c_2(SingleArgLambda(f2 as String, null, 5), null, 1))
                } catch (ex: IOException) {
                    Log.w("FirebaseSessionsRepo", "Failed to update session Id: $ex")
                }
                return Unit
            }
            14 -> {
                val argList = f2 as java.util.ArrayList<*>
                val client = f1 as c9.z_2
                val subscribers = h9.c_2.a.b() as Map<*, *>
                // Messages go out only when at least one registered subscriber's check returns
                // true.
                if (subscribers.isEmpty()) {
                    Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
                } else if (subscribers.values.any { (it as b8.k_2).a.b() }) {
                    // Up to two messages are built from argList, nulls dropped and the rest
                    // ordered by the g9.l0 comparator before sending.
                    val messages = listOf(c9.z_2.b(client, argList, 2), c9.z_2.b(client, argList, 1))
                        .filterNotNull()
                        .sortedWith(g9.l0())
                    for (message in messages) {
                        // The messenger is read again for each message; if it is null or send
                        // throws RemoteException, the message is passed to client.w instead.
                        if (client.f as Messenger? != null) {
                            try {
                                Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                (client.f as Messenger?)?.send(message)
                            } catch (e: RemoteException) {
                                Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                client.w(message)
                            }
                        } else {
                            client.w(message)
                        }
                    }
                } else {
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return Unit
            }
            15 -> {
                // One frame is awaited before the flow is read; a null flow ends the task with
                // Unit.
                withFrameNanos(h0.a_2.f)
                val flow = (f1 as h0.c_2).i() ?: return Unit
                flow.collect(PalsFlowCollector(3, f2 as h0.o_2))
            }
            16 -> {
                // Blinks between 1 and 0 every 500 ms; ends at 0 when cancelled.
                val blink = f2 as h0.h_2
                val job = f1 as Job?
                if (job != null) {
                    job.cancel(null)
                    job.join()
                }
                try {
                    while (true) {
                        blink.b.i(1.0f)
                        delay(500L)
                        blink.b.i(0.0f)
                        delay(500L)
                    }
                } finally {
                    blink.b.i(0.0f)
                }
            }
            17 -> {
                d2.j2_2.a(f1 as h0.p_2, f2 as androidx.lifecycle.j0_2)
            }
            18 -> {
                val dismissal = f1 as i2.d_2
                val offset = dismissal.e
                // The offset is updated before the flag is cleared, and the captured Runnable runs
                // last.
                offset.b(0.0f - offset.b)
                dismissal.c.a.value = false
                (f2 as Runnable).run()
                return Unit
            }
            19 -> {
                val app = f1 as PalsApp
                val s = f2 as String
                // The captured string is reported for the app.
                PalsEventReporter.report(app, s)
                return Unit
            }
            20 -> {
                val settings = f2 as i9.i_2
                // Only the first emission is read; its entries are copied into a new mutable map,
                // and that copy, not the unmodifiable view, is passed on in the new f4.b_2.
                val preferences = settings.a.f().first() as f4.b_2
                val map = Collections.unmodifiableMap(preferences.a)
                val copy = map.toMutableMap()
                i9.i_2.a(settings, f4.b_2(copy, true))
                return Unit
            }
            21 -> {
                // The receiver must also be a PointerInputScope; the block built from f2 runs
                // inside awaitPointerEventScope.
                val scope = receiver as w1.a0_2
                (scope as androidx.compose.ui.input.pointer.PointerInputScope).awaitPointerEventScope(j0.u_2(f2 as z9.c_2, null, 0) as suspend androidx.compose.ui.input.pointer.AwaitPointerEventScope.() -> Unit)
                return Unit
            }
            22 -> {
                val scope = receiver as w1.a0_2
                // PairArgLambda kind 2 runs in a child scope, so this returns only after that
                // block completes.
                coroutineScope(PairArgLambda(scope, f2 as f0.z0_2, null, 2))
                return Unit
            }
            23 -> {
                val state = receiver as MutableState<Any?>
                // The fetch runs on the IO dispatcher; if it throws, the exception propagates and
                // the state keeps its old value.
                state.value = withContext(Dispatchers.IO) { SessionConfigFetcher().fetchLatestVersion() }
                return Unit
            }
            24 -> {
                // Moves to the next entry every 3.6 s while there is more than one.
                val fList = f1 as List<*>
                // An empty or single-entry list returns at once without touching the index.
                if (fList.size <= 1) {
                    return Unit
                }
                delay(3600L)
                while (true) {
                    val index = f2 as MutableIntState
                    // The modulo wraps the index, so with three entries it cycles 0, 1, 2, 0.
                    index.intValue = (index.intValue + 1) % fList.size
                    if (fList.size <= 1) {
                        return Unit
                    }
                    delay(3600L)
                }
            }
            25 -> {
                val ctx = f2 as Context
                // tier 2 opens "badges/streak_2.png"; use closes the stream, and a missing file or
                // an undecodable image ends in null, since a null from decodeStream fails the
                // non-null Bitmap declaration inside runCatching.
                return runCatching {
                    ctx.assets.open("badges/streak_$tier.png").use { s ->
                        val b: Bitmap = BitmapFactory.decodeStream(s)
                        b.asImageBitmap()
                    }
                }.getOrNull()
            }
            26 -> {
                (f1 as SnackbarHostState).showSnackbar(f2 as String)
                return Unit
            }
            27 -> {
                val pending = f1 as b1.v_2
                // Frames are awaited one at a time, with the MultiLambda block run in each, until
                // pending is empty.
                while (!pending.isEmpty()) {
                    withFrameNanos(MultiLambda(pending, 5, f2 as r0.x0_2))
                }
                return Unit
            }
            28 -> {
                // The vibration fires before the spring starts, and the call returns once scale
                // has animated to 1.0.
                ScreenPalsUtils.vibrateForLevel(f1 as Context)
                val scale = f2 as Animatable<Float, AnimationVector1D>
                scale.animateTo(1.0f, r.d_2.o(0.45f, 400.0f) as androidx.compose.animation.core.SpringSpec<Float>)
                return Unit
            }
            else -> {
                // Every kind not matched above, including 7 and anything past 28, lands here and
                // expects a Flow in f1 and a MutableState in f2.
                val flow = f1 as Flow<*>
                flow.collect(m4.a_2(f2 as MutableState<Any?>, 1))
                return Unit
            }
        }
        // Reached only by branches that fall through without returning: kinds 0, 9 and 15 once
        // collection ends, and kind 17 after its call.
        return Unit
    }
}
