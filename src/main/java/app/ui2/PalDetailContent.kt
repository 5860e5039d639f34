/*
 * Picks what the detail area shows from two inputs. A null pal gives a Section with a missing-pal
 * message. A pal with no animationFile gives PalsScreens.palOverview. A pal with a file gives a
 * Section titled with the pal's name that wraps a CreditsPage built from the stored fields. Each
 * branch is bracketed by composer.T with its own key and a composer.p(false).
 */
package app.ui2

import com.teldalix.screenpals.PalsApp
import java.io.File
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pal.Account
import app.pal.Pal

class PalDetailContent(
    val pal: Pal?,
    val animationFile: File?,
    val modifier: k1.h_2,
    val coins: b1.v_2,
    val index: Int,
    val onAnimate: oa.e_2,
    val app: PalsApp,
    val onBack: z9.c_2,
    val scratchedIds: Set<*>,
    val selections: r0.s0_2,
    val showDialog: r0.s0_2,
) : z9.f_2 {
    @Suppress("UNCHECKED_CAST")
    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as r0.o_2
        val changed = o2 as Int
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.O()
        } else {
            // Copying the property to a local lets the null check smart-cast pal for the branches
            // below.
            val pal = pal
            if (pal == null) {
                composer.T(2121658912)
                Section("This pal isn't here any more", ComposableIcons.missingPalContent, composer, 54)
                composer.p(false)
            } else {
                composer.T(2094184015)
                composer.p(false)
                if (animationFile == null) {
                    composer.T(2121891567)
                    PalsScreens.palOverview(pal, composer, 0)
                    composer.p(false)
                } else {
                    composer.T(2094184015)
                    composer.p(false)
                    // The generic parts of these casts, such as the element type of coins or the
                    // parameter type of onBack, are not checked at runtime.
                    Section(
                        "Add animations to " + pal.name,
                        z0.f_2.b(726718118, CreditsPage(modifier, coins as SnapshotStateList<String>, index, onAnimate, app, pal, onBack as (String) -> Unit, scratchedIds as Set<String>, selections as MutableState<String?>, showDialog as MutableState<Account?>), composer),
                        composer,
                        48,
                    )
                }
            }
        }
        return l9.n_2.a
    }
}
