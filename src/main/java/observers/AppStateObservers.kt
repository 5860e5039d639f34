package observers

import app.ui2.PalWidgetRefresher
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Collects the app state ReminderSyncTask's flow jobs watch (11, 13, 15 and the last; [kind] is the
 * job's own number, 0 to 3): each new value changes what the home-screen widget shows (the pal, its
 * water and steps), so the placed widgets are drawn again (PalWidgetRefresher's last kind).
 */
class AppStateCollector(@JvmField val app: PalsApp, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        withContext(Dispatchers.IO) { PalWidgetRefresher(app, 2).invoke(this) }
    }
}

/** combine's transform over ReminderSyncTask's array of flows: their latest values, as a list. */
class ArrayCombiner(completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(values: Any?, completion: Any?): Any? = (values as Array<*>).toList()
}

/** combine's transform of two flows (ReminderSyncTask jobs 15, with [kind] 1, and the last, 3): the latest pair. */
class PairCombiner(@JvmField val kind: Int, completion: Continuation<Any?>?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, completion: Any?): Any? = first to second
}
