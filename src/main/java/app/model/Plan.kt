/*
 * An immutable description of the next step: an animation, its initiator, a duration in ms, an
 * optional spoken line and a mood. Because equals, hashCode and toString are written by hand, only
 * copy and the componentN functions are still generated.
 */
package app.model

/**
 * What to do next: [anim] for [durationMs] ms, with an optional [line] to say and a [mood].
 */
data class Plan(
    val anim: String, val initiator: Trigger, val durationMs: Long, val line: String?, val mood: AppCategory
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Plan) return false

        if (anim != other.anim) return false
        if (initiator != other.initiator) return false
        if (durationMs != other.durationMs) return false
        // The comparison is null-safe: two plans without a line match, while one with a line and
        // one without do not.
        if (line != other.line) return false
        if (mood != other.mood) return false

        return true
    }

    override fun hashCode(): Int {
        var result = anim.hashCode()
        result = 31 * result + initiator.hashCode()
        result = 31 * result + durationMs.hashCode()
        // A missing line adds 0, matching how equals treats two null lines as equal.
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + mood.hashCode()
        return result
    }

    override fun toString(): String {
        return "Plan(anim=$anim, why=$initiator, ms=$durationMs, line=$line, mood=$mood)"
    }
}
