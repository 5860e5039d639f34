package app.overlay

import app.model.AppFilter
import app.pal.UserSettings

/**
 * Settings updates and small scaling helpers, picked by [kind] and parameterised by [value].
 */
class StateTransform(@JvmField val value: Int, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind casts arg to the type its branch needs, so a mismatched arg throws
     * ClassCastException. Settings branches return a modified copy.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as UserSettings).copy(attentionIntervalMin = value)
        1 -> {
            val settings = arg as UserSettings
            // Any filter other than HIDE is kept as the user chose it.
            var filter = settings.inApps
            if (filter == AppFilter.HIDE) filter = AppFilter.TOP
            // 0 and 1 show the pal in apps (HIDE becomes TOP) and set whether it also shows outside apps;
            // anything else hides it in apps.
            when (value) {
                0 -> settings.copy(inApps = filter, outsideApps = true)
                1 -> settings.copy(inApps = filter, outsideApps = false)
                else -> settings.copy(inApps = AppFilter.HIDE)
            }
        }
        2 -> (arg as UserSettings).copy(maxPeekBroadcasts = value)
        3 -> (arg as UserSettings).copy(maxPeekCalls = value)
        4 -> (arg as UserSettings).copy(tapEatMaxSec = value)
        5 -> (arg as UserSettings).copy(ballGameMinutes = value)
        6 -> (arg as UserSettings).copy(bowlRefillHours = value)
        7 -> (arg as UserSettings).copy(peekMaxPerApp = value)
        8 -> (arg as UserSettings).copy(peekCooldownHours = value)
        9 -> (arg as UserSettings).copy(peekMaxPerDay = value)
        10 -> (arg as UserSettings).copy(xpPerReaction = value)
        11 -> (arg as UserSettings).copy(maxPeekCalls = value)
        12 -> (arg as UserSettings).copy(tapEatMaxSec = value)
        13 -> (arg as UserSettings).copy(peekCooldownHours = value)
        14 -> (arg as UserSettings).copy(stickerBiasPct = value)
        15 -> (arg as UserSettings).copy(peekMaxPerDay = value)
        16 -> (arg as UserSettings).copy(movesLearned = value)
        17 -> (arg as UserSettings).copy(stickersLearned = value)
        18 -> (arg as UserSettings).copy(bowlRefillHours = value)
        19 -> (arg as UserSettings).copy(peekMaxPerApp = value)
        20 -> (arg as UserSettings).copy(chatterLevel = value)
        21 -> (arg as UserSettings).copy(maxPeekBroadcasts = value)
        22 -> (arg as UserSettings).copy(ballGameMinutes = value)
        23 -> {
            // The cast runs first, so a non-Int arg fails there. Otherwise this kind always
            // throws.
            arg as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
        }
        // Multiplies before dividing, then truncates toward zero. For example, arg 48 with value 3
        // gives 144 / 24 = 6.
        24 -> (arg as Int) * value / 24
        25 -> (arg as Int) * value / 4
        else -> -(arg as Int) * value / 5
    }
}
