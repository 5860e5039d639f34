/*
 * Immutable value grouping a session's IDs, index, event timestamp, data collection status and
 * Firebase installation fields.
 */
package app.sessions

data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus,
    val firebaseInstallationId: String?,
    val firebaseAuthenticationToken: String,
)
