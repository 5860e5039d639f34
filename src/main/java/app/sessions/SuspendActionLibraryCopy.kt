// Kinds 0 and 3 of SuspendAction moved here unchanged with their constructors: decompiled library code
// (GUIDE.md §1), Firebase Sessions' session-start logging (kind 0) and a Compose pointer-input job
// (kind 3 and the last branch), folded by R8 into one class with the app's picture import; nothing in
// the app builds them, and the real library is the built copy. This file is not built (README's
// not-built list).
package app.sessions

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private class SuspendActionConstructors {
    /**
     * Kind 0 puts the publisher in the third slot and the details in the seventh, the slots that
     * libraryKind reads back; every other slot stays null.
     */
    constructor(publisher: SessionFirelogPublisher, details: SessionDetails) :
        this(0, null, null, publisher, null, null, null, details, null)

    /**
     * Kind 3 fills slots in order: node second, input third, target fourth, holder fifth, primary
     * sixth, secondary seventh, handler eighth, as the else branch of libraryKind casts them.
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
}

/**
 * Only kind 0 takes the session path; kind 3 and every other kind falls to the else branch, whose
 * casts fail unless those slots were filled as the second constructor fills them.
 */
private suspend fun SuspendAction.libraryKind(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val publisher = third as SessionFirelogPublisher
                // When the publisher declines the session, nothing is built or logged.
                if (!publisher.shouldLogSession()) {
                    return
                }
                val installationId = InstallationId.create(publisher.installations)
                val firebaseApp = publisher.firebaseApp
                val details = seventh as SessionDetails
                val sessionsSettings = publisher.sessionsSettings
                val subscribers = h9.c_2.a.b()

                // Both subscriber checks follow one rule: no entry gives
                // COLLECTION_SDK_NOT_INSTALLED, an entry whose a.b() is true gives
                // COLLECTION_ENABLED, and any other entry gives COLLECTION_DISABLED.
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
                // Only a RuntimeException from the logger is caught and logged as an error, so
                // session logging failing that way never ends the coroutine; other throwables
                // still propagate.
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
                    // A fresh w_2 is made on each run and passed into the u.x_2 block, so nothing
                    // it holds carries over between runs.
                    val ref = kotlin.jvm.internal.w_2()
                    s4.h_2.f(
                        input,
                        u.x_2(secondary, ref, nodeState, target, handler, primary, holder, null),
                    )
                } catch (e: CancellationException) {
                    // On cancellation node.x, when present, is first sent u.n_2.a.
                    node.x?.q(u.n_2.a)
                    // The exception is swallowed while the scope is still active, so the function
                    // returns normally; it is rethrown only once the scope itself is cancelled.
                    if (!scope.isActive) {
                        throw e
                    }
                }
            }
        }
}
