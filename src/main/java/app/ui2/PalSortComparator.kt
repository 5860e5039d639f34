/*
 * Orders shop plans by giving each side a rank from 0 to 4 under the same rules and comparing the
 * two ranks. The ranking depends on the backend's "on_screen" flag and on whether the account
 * already has characters. Both inputs are read again on every compare.
 */
package app.ui2

import com.teldalix.screenpals.PalsApp
import app.pal.Account
import app.pal.ShopPlan

// Lower rank sorts first.
class PalSortComparator(private val app: PalsApp, private val state: Account) : Comparator<ShopPlan> {
    override fun compare(first: ShopPlan, second: ShopPlan): Int {
        var firstRank: Int
        // Rank 0 goes to a "starter" plan when on_screen is off. When on_screen is on and the
        // account has no characters, rank 0 goes to a plan with pal slots but without all-anims.
        // Otherwise seasonal plans rank 1, slot plans 2, all-anims plans 3 and the rest 4.
        if (app.backend.isFeatureEnabled("on_screen") || first.kind != "starter") {
            if (!app.backend.isFeatureEnabled("on_screen") || state.characters.isNotEmpty() || first.palSlots <= 0 || first.hasAllAnimsFeature) {
                if (first.kind == "seasonal") {
                    firstRank = 1
                } else if (first.palSlots > 0 && !first.hasAllAnimsFeature) {
                    firstRank = 2
                } else if (first.hasAllAnimsFeature) {
                    firstRank = 3
                } else {
                    firstRank = 4
                }
            } else {
                firstRank = 0
            }
        } else {
            firstRank = 0
        }
        // Starting at 4 does the job of the first side's final else, so both plans are ranked
        // alike. For example, with characters present, a seasonal plan against an all-anims plan
        // gives 1 versus 3, so the seasonal plan sorts first.
        var secondRank = 4
        if (app.backend.isFeatureEnabled("on_screen") || second.kind != "starter") {
            if (!app.backend.isFeatureEnabled("on_screen") || state.characters.isNotEmpty() || second.palSlots <= 0 || second.hasAllAnimsFeature) {
                if (second.kind == "seasonal") {
                    secondRank = 1
                } else if (second.palSlots > 0 && !second.hasAllAnimsFeature) {
                    secondRank = 2
                } else if (second.hasAllAnimsFeature) {
                    secondRank = 3
                }
            } else {
                secondRank = 0
            }
        } else {
            secondRank = 0
        }
        return compareValues(firstRank, secondRank)
    }
}
