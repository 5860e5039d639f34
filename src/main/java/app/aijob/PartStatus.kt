package app.aijob

/** Where one act of a making job stands. Stored by name in job.json. */
enum class PartStatus {
    WAITING,
    MAKING,
    DONE,
    FAILED,
}
