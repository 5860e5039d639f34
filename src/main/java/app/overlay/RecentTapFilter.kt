package app.overlay

import app.pal.UserSettings

import app.scene.PlacedItem

/**
 * Kind 0 expects UserSettings and returns a copy. Any other kind expects a PlacedItem and returns
 * a Boolean.
 */
class RecentTapFilter(@JvmField val time: Long, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as UserSettings).copy(lastSeenAt = time)
        // True when the item was placed more than 1.4 s before [time].
        else -> time - (arg as PlacedItem).placedAtUptime > 1400L
    }
}
