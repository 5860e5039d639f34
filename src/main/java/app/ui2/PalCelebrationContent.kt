package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.pal.Keyed

/**
 * The streak celebration dialog's card: [MoodsPanel] variant 1 for an [interval]-day streak, with
 * the badge of the [reached] threshold once [badge] holds it, and the pal's [animation].
 */
class PalCelebrationContent(
    private val interval: Int,
    private val palName: String,
    private val reached: Int?,
    private val animation: Keyed?,
    private val onDone: () -> Unit,
    private val badge: State<ImageBitmap?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToneSurface(
            Modifier.fillMaxWidth().padding(16.dp),
            tint = PalTint.Tangerine,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MoodsPanel(1, interval, palName, reached, animation, onDone, badge)
        }
    }
}
