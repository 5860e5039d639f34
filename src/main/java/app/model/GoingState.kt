/*
 * Describes a walk towards a target point as an immutable Config, with its initiator as kind and
 * its animation as title. As a plain class it has no copy, so withLabel rebuilds it through the
 * constructor. Its equals, hashCode and toString are written by hand over all nine constructor
 * fields. The nested thenState lets one walk carry the config that follows it on arrival.
 */
package app.model

/**
 * Walking towards ([targetX], [targetY]) at [speed] while playing [anim]. [offscreen] marks
 * a walk off or back onto the screen; [thenState] is what follows on arrival, with [thenDuration].
 */
class GoingState(
    val anim: String,
    val targetX: Float,
    val targetY: Float,
    val speed: Float,
    val initiator: Trigger,
    val offscreen: Boolean = false,
    val thenState: Config? = null,
    val thenDuration: Long = 0L,
    val face: Int = 0
) : Config {
    override fun getKind() = initiator
    override fun getTitle() = anim
    /**
     * Only the animation changes; the target, speed, offscreen flag, follow-up, duration and face
     * carry over unchanged.
     */
    override fun withLabel(label: String) =
        GoingState(label, targetX, targetY, speed, initiator, offscreen, thenState, thenDuration, face)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoingState) return false

        if (anim != other.anim) return false
        if (targetX.compareTo(other.targetX) != 0) return false
        if (targetY.compareTo(other.targetY) != 0) return false
        if (speed.compareTo(other.speed) != 0) return false
        if (initiator != other.initiator) return false
        if (offscreen != other.offscreen) return false
        // Uses the follow-up's own equals, so a nested GoingState is compared field by field in
        // turn.
        if (thenState != other.thenState) return false
        if (thenDuration != other.thenDuration) return false
        if (face != other.face) return false

        return true
    }

    override fun hashCode(): Int {
        var result = anim.hashCode()
        // Mixes the same fields as equals, in the same order, so equal walks hash alike; a null
        // follow-up counts as 0.
        result = 31 * result + targetX.hashCode()
        result = 31 * result + targetY.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + initiator.hashCode()
        result = 31 * result + offscreen.hashCode()
        result = 31 * result + (thenState?.hashCode() ?: 0)
        result = 31 * result + thenDuration.hashCode()
        result = 31 * result + face.hashCode()
        return result
    }

    override fun toString(): String {
        return "Going(anim=$anim, tx=$targetX, ty=$targetY, speed=$speed, why=$initiator, offscreen=$offscreen, then=$thenState, thenFor=$thenDuration, face=$face)"
    }
}
