package app.ui2

import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * Kind 3: the "Only use my own animations" switch of a pal: stores only_<id>, which hides the
 * pal's built-in animations, and bumps the pal store's version so every view of the pal redraws.
 */
class ValueChangeHandler(private val app: PalsApp, private val kind: Int, private val pal: Pal?) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (kind) {
            3 -> {
                app.palGroups.flags.edit().putBoolean("only_" + pal!!.id, checked).apply()
                app.palGroups.bumpVersion()
            }
            else -> error("unknown kind $kind")
        }
    }
}
