// Name from a decompiled library copy folded by R8 into StatsSuspendLambda (case 6): a Compose
// holder of the running session job that a new session replaces (it cancels the previous one, see
// JobSuspendLambda); nothing in the app starts that case and no class of the build's library
// versions has this shape, so this is a declaration only (not mapped, never run).
package app.ui.settings

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class PersistenceRegistry {
    val activeJob: AtomicReference<Job?> get() = throw NullPointerException()
}
