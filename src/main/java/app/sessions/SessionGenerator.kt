/*
 * Turns a random UUID into a 32-character lowercase hex session ID, computed once when the object
 * is built.
 */
package app.sessions

import java.util.Locale
import java.util.UUID

class SessionGenerator {

    val sessionStore = SyncScheduler

    var currentSession: SessionDetails? = null

    val uuidGenerator: () -> UUID = RandomUuidFunction

    /**
     * This must stay below uuidGenerator because initializers run in order, so moving it up would
     * call a null generator.
     */
    val sessionId: String = generateSessionId()

    var sessionIndex: Int = -1

    fun generateSessionId(): String {
        val uuid = uuidGenerator.invoke().toString()
        return uuid.replace("-", "").lowercase(Locale.ROOT)
    }
}
