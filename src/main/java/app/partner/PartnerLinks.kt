package app.partner

import android.widget.Toast
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import java.util.Locale

/**
 * Opens a partner link (screenpals://partner/{code}?r=...): joins the partner shop, relays the
 * inviter's code and installs the partner's pal, then shows the Pal Coins screen.
 */
object PartnerLinks {
    suspend fun open(app: PalsApp, code: String, referrer: String?, activity: MainActivity) {
        // Codes are upper-cased as the install referrer's are.
        val result = app.partnerSync.syncPartner(code.uppercase(Locale.ROOT), "link", referrer)
        val partner = result.getOrNull()
        if (partner == null) {
            Toast.makeText(activity, result.exceptionOrNull()?.message ?: "Couldn't open that link", Toast.LENGTH_LONG).show()
            return
        }
        Toast.makeText(activity, "Welcome to ${partner.title}!", Toast.LENGTH_SHORT).show()
        activity.route.value = "rewards"
    }
}
