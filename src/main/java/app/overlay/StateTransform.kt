/*
 * Each instance is fixed to one kind and one value, and its invoke function applies that pair to
 * the argument it is given. Most kinds take a PalPrefs and return a copy with a single field set
 * to the value. Kind 1 maps the value onto the pair of in-app and home visibility settings. Kinds
 * 24 and above take an Int and scale it by the value using integer arithmetic.
 */
package app.overlay

import app.model.AppFilter
import app.pal.PalPrefs

/**
 * Settings updates and small scaling helpers, picked by [kind] and parameterised by [value].
 */
class StateTransform(@JvmField val value: Int, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as PalPrefs).copy(restAfter = value)
        1 -> {
            val settings = arg as PalPrefs
            var filter = settings.inApps
            // This swap matters only in the 0 and 1 branches. Any inApps setting other than HIDE
            // is kept as it is.
            if (filter == AppFilter.HIDE) filter = AppFilter.TOP
            // 0 and 1 show the pal in apps (HIDE becomes TOP) and set whether it also shows outside apps;
            // anything else hides it in apps.
            when (value) {
                0 -> settings.copy(inApps = filter, onHome = true)
                1 -> settings.copy(inApps = filter, onHome = false)
                else -> settings.copy(inApps = AppFilter.HIDE)
            }
        }
        2 -> (arg as PalPrefs).copy(sizeDp = value)
        3 -> (arg as PalPrefs).copy(stepGoal = value)
        4 -> (arg as PalPrefs).copy(shotSeconds = value)
        5 -> (arg as PalPrefs).copy(reelGoal = value)
        6 -> (arg as PalPrefs).copy(waterEvery = value)
        7 -> (arg as PalPrefs).copy(appVisibility = value)
        8 -> (arg as PalPrefs).copy(lockSizeDp = value)
        9 -> (arg as PalPrefs).copy(breakfastAt = value)
        10 -> (arg as PalPrefs).copy(lunchAt = value)
        11 -> (arg as PalPrefs).copy(stepGoal = value)
        12 -> (arg as PalPrefs).copy(shotSeconds = value)
        13 -> (arg as PalPrefs).copy(lockSizeDp = value)
        14 -> (arg as PalPrefs).copy(dinnerAt = value)
        15 -> (arg as PalPrefs).copy(breakfastAt = value)
        16 -> (arg as PalPrefs).copy(vibration = value)
        17 -> (arg as PalPrefs).copy(waterFrom = value)
        18 -> (arg as PalPrefs).copy(waterEvery = value)
        19 -> (arg as PalPrefs).copy(appVisibility = value)
        20 -> (arg as PalPrefs).copy(waterTo = value)
        21 -> (arg as PalPrefs).copy(sizeDp = value)
        22 -> (arg as PalPrefs).copy(reelGoal = value)
        23 -> {
            arg as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
        }
        // The multiplication happens before the division, and the result truncates. For example,
        // arg 10 and value 3 give 30/24 = 1. A large product can overflow Int.
        24 -> (arg as Int) * value / 24
        // For example, arg 10 and value 3 give 30/4 = 7.
        25 -> (arg as Int) * value / 4
        else -> -(arg as Int) * value / 5
    }
}
