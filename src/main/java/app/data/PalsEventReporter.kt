package app.data

import com.teldalix.screenpals.PalsApp

/** Hands app events to the backend; for now the one event is a refreshed push token. */
object PalsEventReporter {

    /** Sends a new push token to the backend; a failure is left to the next start (registerPushToken). */
    suspend fun report(app: PalsApp, token: String) {
        app.backend.pushToken(token)
    }
}
