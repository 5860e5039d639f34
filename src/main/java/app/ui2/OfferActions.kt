package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.offers.Offer
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.launch

/**
 * An offer's claim button (ScreenContentLambda kind 0): the offer's id is redeemed as a code; what
 * it added, or the refusal, shows in a toast, and a claimed offer's card is done ([done] true).
 */
class ClaimOfferAction(private val app: PalsApp, private val context: Context, private val offer: Offer, private val done: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        app.appScope.launch {
            app.backend.redeemCode(offer.id).fold(
                onSuccess = {
                    Toast.makeText(context, "\uD83C\uDF89 ${it.planName} is yours!", Toast.LENGTH_SHORT).show()
                    done.value = true
                },
                onFailure = { Toast.makeText(context, it.message.orEmpty(), Toast.LENGTH_SHORT).show() },
            )
        }
    }
}

/** The label of an offer's claim button (kind 3): claim [offer], by its title. */
class OfferContentLambda(private val offer: Offer, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = compose(composer) { Text("\uD83C\uDF81 Claim ${offer.title}") }
}

/**
 * The actions of a pal page's top bar (ScreenContentLambda kind 4, kind 4 here): a menu button
 * ([menuOpen] holds whether the menu is open) whose one item asks to delete [pal] ([deleting] true).
 */
class PalActionsLambda(private val pal: Pal?, private val menuOpen: MutableState<Any?>, private val deleting: MutableState<Any?>, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = compose(composer) {
        Box {
            IconButton(onClick = { menuOpen.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
            DropdownMenu(expanded = menuOpen.value == true, onDismissRequest = { menuOpen.value = false }) {
                DropdownMenuItem(
                    text = { Text("Delete ${pal?.name ?: "this pal"}") },
                    onClick = {
                        menuOpen.value = false
                        deleting.value = true
                    },
                )
            }
        }
    }
}
