package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.pal.Redeemed
import app.pal.ShopPlan
import app.util.ScreenPalsUtils

/** Panel and button contents: plan summary, redeem summary and the let-out button label. */
class PalPanelContent(private val kind: Int, private val payload: Any?, private val flag: Boolean) {
  /**
   * Builds the let-out button label: planName becomes the shown name, and best true gives "Let ",
   * false "Allow and let ".
   */
  constructor(best: Boolean, planName: String) : this(2, planName, best)

  /** [scope] is the receiver of the hosting panel or button content. */
  @Composable
  operator fun invoke(scope: Any) {
    // Kind 0 expects a ShopPlan and 1 a Redeemed; any other kind expects a String. A payload
    // of the wrong type throws at the cast.
    when (kind) {
      0 -> {
        val plan = payload as ShopPlan
        val credits = plan.credits
        Text(text = credits.toString(), style = MaterialTheme.typography.titleLarge)
        // Exactly one credit reads "animation"; zero and every other count read "animations".
        Text(
          text = (if (credits == 1) "animation" else "animations"),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
        )
        Text(
          text = ScreenPalsUtils.formatRupees(plan.pricePaise) + (if (flag) " · best" else ""),
          color = LocalPalette.current.berry.accent,
          style = MaterialTheme.typography.labelLarge,
        )
      }
      1 -> {
        val r = payload as Redeemed
        val feats = r.featuresAdded
        val name = r.planName
        val added = r.creditsAdded
        Text(text = "🎉 $name unlocked", style = MaterialTheme.typography.titleMedium)
        if (flag) Text("✓ Your own pal, made from a photo")
        if (!feats.isEmpty()) {
          Text(
            text = "✓ " + feats.joinToString(", "),
            style = MaterialTheme.typography.bodyMedium,
          )
        }
        if (added > 0) {
          Text("✓ ${added} credits for animations (you now have ${r.credits})")
        }
        // This note shows only when the code grants neither your own pal nor credits.
        if (!flag && added == 0) {
          Text(
            text = "This code is for $name: it doesn't include your own pal or credits. For those, use a My Pal or Lifetime code.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
      else -> {
        val gifName = payload as String
        Text(
          "${(if (flag) "Let " else "Allow and let ")}$gifName out"
        )
      }
    }
  }
}
