/*
 * Composable that draws one of several small button or panel bodies, chosen by mode, with value
 * cast to the type that mode expects. Mode 0 takes a list of credits, 1 a LatestVersion, 2 a
 * nullable price, 3 a nullable Keyed, 4 a CoinShop, 5 a PalTint and 6 a ClaimedPal. Any other mode
 * takes an ActivityItem. A value of another type makes the cast throw ClassCastException during
 * composition.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.R
import app.model.ActivityItem
import app.model.ActivityStatuses
import app.pal.ClaimedPal
import app.pal.CoinShop
import app.pal.Keyed
import app.pal.LatestVersion
import app.util.ScreenPalsUtils.formatRupees

/** Button and panel contents; the mode picks which one is shown for the value. */
class PalContent(private val mode: Int, private val value: Any?) {
  @Composable
  fun Content() {
    when (mode) {
      0 -> {
        val credits = value as ArrayList<*>
        // Singular only for exactly one: a size of 1 gives "1 credit", while 0 or 3 gives
        // "credits".
        Text("Add weather animations \u00b7 ${credits.size} credit${if (credits.size == 1) "" else "s"}")
      }
      1 -> {
        val version = value as LatestVersion
        Text(
          "\u2728 Screen Pals ${version.versionName} is ready \u00b7 tap to update",
          style = MaterialTheme.typography.titleSmall,
        )
      }
      2 -> {
        // A null price leaves the suffix empty, giving just "Put on screen"; otherwise the
        // formatted rupee amount is appended per year.
        val price = value as Int?
        val suffix = price?.let { " \u00b7 ${formatRupees(it)}/yr" } ?: ""
        Text("Put on screen$suffix")
      }
      3 -> {
        val current = value as Keyed?
        Icon(painterResource(R.drawable.ic_upload), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // A null current item means there is nothing to replace yet.
        Text(if (current == null) "Upload my own" else "Replace with my own")
      }
      4 -> {
        val shop = value as CoinShop
        Text("Make ${shop.name} my pal")
      }
      5 -> {
        val tint = value as PalTint
        // Adds one ToneLabel per main status key, in list order. A missing emoji becomes an empty
        // string, and a missing short label falls back to the raw key.
        for (key in ActivityStatuses.mainStatusKeys) {
          val emoji = ActivityStatuses.emojisByKey[key] ?: ""
          val label = ActivityStatuses.shortLabelsByKey[key] ?: key
          ToneLabel("$emoji $label", tint, false)
        }
      }
      6 -> {
        val claimed = value as ClaimedPal
        val palName = claimed.palName
        Text("\uD83C\uDF89 ${claimed.ownerName}'s pal is yours", style = MaterialTheme.typography.titleMedium)
        // Only a readyCount above zero picks the on-its-way text; zero or below says it is still
        // being made.
        Text(
          if (claimed.readyCount > 0) "$palName is coming to your phone now. Find it in My pals."
          else "$palName is still being made. It arrives by itself when it's ready.",
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      else -> {
        // Reached by every mode not listed above, including negative ones.
        val item = value as ActivityItem
        Text("${activityLabel(item, null)} done")
      }
    }
  }
}
