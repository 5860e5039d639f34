package app.model

/**
 * Playing [anim] until [until], with an optional [mood] and [prompt].
 */
data class DoingState(
    val anim: String, val until: Long, val initiator: Trigger, val mood: AppCategory = AppCategory.NONE, val prompt: BreakType? = null
) : Config {
    /**
     * The kind mirrors whoever started the activity, so a relabelled copy keeps it.
     */
    override fun getKind() = initiator
    override fun getTitle() = anim
    /**
     * Only the animation changes; until, initiator, mood and prompt carry over.
     */
    override fun withLabel(label: String) = copy(anim = label)

    override fun toString(): String =
        "Doing(anim=$anim, until=$until, why=$initiator, mood=$mood, prompt=$prompt)"
}
