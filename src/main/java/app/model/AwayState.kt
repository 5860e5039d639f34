package app.model

/** The pet is away, optionally until [until]. */
data class AwayState(val until: Long?) : Config {
    /**
     * Always reports the "idle" title, whatever the pet is waiting for.
     */
    override fun getKind() = Trigger.USER
    override fun getTitle() = "idle"
    /**
     * The label is ignored, so relabelling an away state never changes it.
     */
    override fun withLabel(label: String) = this

    override fun toString(): String = "Away(until=$until)"
}
