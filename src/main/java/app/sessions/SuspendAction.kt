package app.sessions

import android.content.Context
import android.net.Uri
import android.util.Log

import com.teldalix.screenpals.PalsApp

import colony.detect.Layout2
import colony.detect.MaskedImage

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import model.PalStore

import o0.s5_2

import r0.s0_2
import r0.w0_2

import sound.PlaySoundFunction
import state.PictureHolder
import tasks.AnimationApplyTask
import tasks.PictureCheckTask
import tasks.PictureDecodeTask
import ui.StateHelpers

/**
 * Suspend block shared by several callers; [kind] picks the work:
 * 0 logs a session start, 1 loads a picked picture, 2 applies a picture as the animation,
 * 3 runs the input handling of a [u.f0_2].
 */
@Suppress("UNCHECKED_CAST")
class SuspendAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Puts uri in first, context in fifth and imageState in sixth, so this overload lines up with
     * the slots that kinds 1 and 2 read.
     */
    constructor(
        uri: Uri?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        context: Context?,
        imageState: s0_2?,
        seventh: Any?,
        eighth: Any?,
        kind: Int,
    ) : this(kind, uri, second, third, fourth, context, imageState, seventh, eighth)

    /**
     * Kind 0 reads only the publisher from third and the details from seventh.
     */
    constructor(publisher: SessionFirelogPublisher, details: SessionDetails) :
        this(0, null, null, publisher, null, null, null, details, null)

    /**
     * Kind 3 reads second through eighth. The else branch also takes any other kind.
     */
    constructor(
        node: u.f0_2,
        input: w1.a0_2,
        target: b0.p_2,
        holder: p0.i0_2,
        primary: u.a0_2,
        secondary: u.a0_2,
        handler: a0.w_2,
    ) : this(3, null, node, input, target, holder, primary, secondary, handler)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val publisher = third as SessionFirelogPublisher
                // When sessions should not be logged, this returns before any installation id or
                // event is built.
                if (!publisher.shouldLogSession()) {
                    return
                }
                val installationId = InstallationId.create(publisher.installations)
                val firebaseApp = publisher.firebaseApp
                val details = seventh as SessionDetails
                val sessionsSettings = publisher.sessionsSettings
                val subscribers = h9.c_2.a.b()

                // A missing subscriber entry counts as the SDK not being installed, not as
                // collection disabled.
                val performance = subscribers[h9.d_2.PERFORMANCE] as b8.k_2?
                val performanceStatus = when {
                    performance == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                    performance.a.b() -> DataCollectionState.COLLECTION_ENABLED
                    else -> DataCollectionState.COLLECTION_DISABLED
                }
                val crashlytics = subscribers[h9.d_2.CRASHLYTICS] as b8.k_2?
                val crashlyticsStatus = when {
                    crashlytics == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                    crashlytics.a.b() -> DataCollectionState.COLLECTION_ENABLED
                    else -> DataCollectionState.COLLECTION_DISABLED
                }
                val dataCollectionStatus = DataCollectionStatus(
                    performanceStatus, crashlyticsStatus, sessionsSettings.a(),
                )
                val sessionInfo = SessionInfo(
                    details.sessionId,
                    details.firstSessionId,
                    details.sessionIndex,
                    details.eventTimestampUs,
                    dataCollectionStatus,
                    installationId.firebaseInstallationId,
                    installationId.firebaseAuthenticationToken,
                )
                val sessionEvent = SessionEvent(sessionInfo, SessionEvents.applicationInfo(firebaseApp))
                // Only RuntimeException is caught and logged. Any other throwable leaves this
                // block.
                try {
                    publisher.eventLogger.log(sessionEvent)
                    Log.d("SessionFirelogPublisher", "Successfully logged Session Start event.")
                } catch (e: RuntimeException) {
                    Log.e(
                        "SessionFirelogPublisher",
                        "Error logging Session Start event to DataTransport: ", e,
                    )
                }
            }
            1 -> {
                val busyState = fourth as s0_2
                val messageState = third as s0_2
                val uri = first as Uri?
                if (uri == null || (second as PalStore?) == null) {
                    messageState.value = "Pick the picture again."
                    StateHelpers.setBooleanState(busyState, false)
                    return
                }
                // Decoding runs off the main thread. Its failure comes back inside the Result
                // rather than being thrown here.
                val result: Result<Pair<MaskedImage, Layout2?>> =
                    withContext(Dispatchers.Default, PictureDecodeTask(fifth as Context, uri, null, 8))
                val palState = sixth as s0_2
                val rowsState = seventh as w0_2
                val colsState = eighth as w0_2
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull == null) {
                    val pair = result.getOrNull() as Pair<*, *>
                    val maskedImage = pair.first as MaskedImage
                    val layout = pair.second as Layout2?
                    palState.value = maskedImage
                    if (layout == null) {
                        messageState.value = "Couldn't find a character on this picture."
                        StateHelpers.setBooleanState(busyState, false)
                    } else {
                        rowsState.i(layout.rows)
                        colsState.i(layout.cols)
                    }
                }
                // Any decode failure shows one message and clears busy, whatever the exception
                // was.
                if (exceptionOrNull != null) {
                    messageState.value = "Couldn't open that picture."
                    StateHelpers.setBooleanState(busyState, false)
                }
            }
            2 -> {
                val pal = third as String
                val uri = first as Uri
                val canApply: Boolean =
                    withContext(Dispatchers.IO, PictureCheckTask(fifth as Context, uri, null, 8))
                // When the check fails, the uri is parked as pending and the state is cleared. The
                // callback gets the pal name and nothing is applied.
                if (!canApply) {
                    PictureHolder.pendingUri = uri
                    (sixth as s0_2).value = null
                    (second as (String) -> Unit).invoke(pal)
                    return
                }
                val applied: String? = withContext(
                    Dispatchers.IO,
                    AnimationApplyTask(seventh as PalsApp, eighth as PalStore, pal, uri, null),
                )
                val messageHost = fourth as s5_2
                // A null result keeps the default success text. Any returned string is shown
                // instead.
                val message = applied
                    ?: (PlaySoundFunction.shortName(pal) + " now uses your animation")
                s5_2.b(messageHost, message)
            }
            else -> {
                val node = second as u.f0_2
                try {
                    val nodeState = node.t
                    val input = third as w1.a0_2
                    val target = fourth as b0.p_2
                    val holder = fifth as p0.i0_2
                    val primary = sixth as u.a0_2
                    val secondary = seventh as u.a0_2
                    val handler = eighth as a0.w_2
                    // A fresh ref is made on every invocation, so no state carries over between
                    // runs.
                    val ref = kotlin.jvm.internal.w_2()
                    s4.h_2.f(
                        input,
                        u.x_2(secondary, ref, nodeState, target, handler, primary, holder, null),
                    )
                } catch (e: CancellationException) {
                    node.x?.q(u.n_2.a)
                    if (!scope.isActive) {
                        throw e
                    }
                }
            }
        }
    }
}
