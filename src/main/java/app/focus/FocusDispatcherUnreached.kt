// Kinds 6 and 7 and the last branch of FocusDispatcher.invoke moved here unchanged: they call
// BackendClient.process and app.error.ErrorReporter.report, which the first commit does not hold, and
// nothing builds them (kind 5, StreakTracker.minutesOn, is built). This file is not built
// (README's not-built list).
package app.focus

import app.error.ErrorReporter
import app.pal.BackendClient

private fun FocusDispatcher.unreachedKind(p1: Any?): Any? {
        return when (kind) {
            6 -> (receiver as BackendClient).process(p1 as String)
            7 -> (receiver as BackendClient).process(p1 as String)
            else -> {
                (receiver as ErrorReporter).report(p1 as Throwable)
                Unit
            }
        }
}
