package app.focus

import app.pal.BackendClient
import app.pal.StreakTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function references that share one class; [kind] picks the referenced member. */
class FocusDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Each kind casts receiver and p1 to its own types, so a reference built with the wrong kind
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 4 (Compose's focus interop with Android views and its hardware-key text
            // input) are library code that nothing in the app builds: kept unchanged in
            // FocusDispatcherLibraryCopy.kt, outside the build.
            // Kinds 5 to 7 forward p1 to a single method, and kinds 6 and 7 call the same one.
            5 -> (receiver as StreakTracker).minutesOn(p1 as LocalDate)
            // Kinds 6 and 7 are the two references entitlements::isFeatureEnabled (StoreScreen,
            // StepPageContent); the last branch is a reference to Crashlytics' recordException.
            6 -> (receiver as BackendClient).isFeatureEnabled(p1 as String)
            7 -> (receiver as BackendClient).isFeatureEnabled(p1 as String)
            else -> {
                (receiver as FirebaseCrashlytics).recordException(p1 as Throwable)
                Unit
            }
        }
    }
}
