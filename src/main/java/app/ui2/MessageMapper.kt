package app.ui2

import app.pal.Redeemed

// Turns an event into the text or value handed on to [forward]; [kind]
// picks which event this instance maps.
class MessageMapper(
	private val forward: (Any?) -> Unit,
	private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val redemption = p1 as Redeemed
                val credits = redemption.credits
                // Suffix only for positive credits, e.g. " · +5 credits"; otherwise just "<title>
                // unlocked".
                forward(redemption.planName + " unlocked" + (if (credits > 0) " · +$credits credits" else ""))
            }
            // Kinds 1 and 2 produce the same prefixed text.
            1 -> forward("settings:" + (p1 as String))
            2 -> forward("settings:" + (p1 as String))
            else -> forward(p1 as Int)
        }
    }
}
