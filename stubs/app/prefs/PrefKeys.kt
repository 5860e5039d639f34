// Name from a decompiled library copy folded by R8 into StatsSuspendLambda (case 5): the session id
// key of an older Firebase Sessions release's preferences DataStore, whose edit block sets it;
// firebase-sessions 3.0.6 in the build stores its session data another way, so this is a
// declaration only (not mapped, never run).
package app.prefs

import androidx.datastore.preferences.core.Preferences

object PrefKeys {
    val SAVED_STRING: Preferences.Key<String> get() = throw NullPointerException()
}
