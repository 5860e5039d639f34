package app.sessions

import java.util.UUID

/** Supplies random UUIDs to [SessionGenerator]. */
object RandomUuidFunction : () -> UUID {
    /**
     * Each call returns a new random version-4 UUID.
     */
    override fun invoke(): UUID = UUID.randomUUID()
}
