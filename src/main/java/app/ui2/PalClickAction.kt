package app.ui2

import android.content.Context
import android.widget.Toast
import com.teldalix.screenpals.PalsApp
import app.pal.Pal

class PalClickAction(
  private val comingSoon: Boolean,
  private val context: Context,
  private val pal: Pal,
  private val currentPal: Pal,
  private val onNavigate: (String) -> Unit,
  private val app: PalsApp,
) : () -> Unit {
  /**
   * Coming-soon pals only show a toast. The current pal navigates to "pal:<id>". Any other pal
   * updates settings with PalCopyUpdater.
   */
  override fun invoke() {
    val id = pal.id
    if (comingSoon) {
      Toast.makeText(context, "${pal.name} is coming soon", Toast.LENGTH_SHORT).show()
    } else if (id == currentPal.id) {
      onNavigate("pal:$id")
    } else {
      app.appSettings.updateSettings(PalCopyUpdater(pal, 1))
    }
  }
}
