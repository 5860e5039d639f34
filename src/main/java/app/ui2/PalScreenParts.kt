package app.ui2

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.pal.Pal
import app.pal.PalDetail
import app.pal.PalEntry
import app.pal.StyleOption
import com.teldalix.screenpals.PalsApp

/** PalScreenLambda 2's card click: hands the pal to [onPick]. */
class PalSelectLambda(private val onPick: Function1<*, *>, private val pal: Pal, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onPick as (Pal) -> Any?)(pal)
    }
}

/** A dialog's confirm: closes the dialog held in [shown], then runs [action]. */
class StateActionLambda(private val action: Function0<*>, private val shown: r0.s0_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        shown.value = false
        action()
    }
}

/** The content of a pal's card (kind 0) and button (kind 3): the pal's name, "Your pal" without one. */
class PalContentLambda(private val pal: Pal?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) { Text(pal?.name ?: "Your pal") }
        return Unit
    }
}

/** The style chips: the picked one is marked, a locked one can't be picked. */
class StyleListLambda(private val styles: List<*>, private val picked: r0.s0_2, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            for (style in styles.map { it as StyleOption }) {
                FilterChip(selected = picked.value == style, onClick = { picked.value = style }, label = { Text(style.name) }, enabled = style.unlocked)
            }
        }
        return Unit
    }
}

/** A pal list row: title and subtitle, tapping it runs [onClick]. */
fun PalEntryRow(entry: PalEntry, onClick: Function0<*>, composer: Composer, changed: Int) =
    compose(composer) { PalsScreens.ChevronRow(entry.title, entry.subtitle) { onClick() } }

/** A detail row of a pal: what it is and its value, tapping it runs [onClick]. */
fun PalDetailRow(detail: PalDetail, onClick: Function0<*>, composer: Composer, changed: Int) =
    compose(composer) { PalsScreens.ChevronRow(detail.label, detail.value) { onClick() } }

/** The pal's name row; tapping it runs [onClick] (renaming). */
fun PalNameRow(name: String, onClick: Function0<*>, highlighted: Boolean, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) { PalsScreens.ChevronRow("Name", name) { onClick() } }

/** A panel of the pal screens: a title and its text. */
data class PanelModel(val title: String, val text: String)

/** Shows [panel]: its title as a section heading, then its text. */
fun PanelView(panel: PanelModel, modifier: d1.q_2, composer: Composer, changed: Int) =
    compose(composer) {
        androidx.compose.foundation.layout.Column(modifier) {
            PalsSectionTitle(panel.title)
            Text(panel.text)
        }
    }

/** The heading of a pal route (`pal:<id>`): that pal's name, "Your pal" when none matches. */
fun PalRouteScreen(route: String, app: PalsApp, composer: Composer) =
    compose(composer) { PalsSectionTitle(app.palGroups.find(route.substringAfter(':'))?.name ?: "Your pal") }
