/*
 * Renders the success card for a redeemed voucher: a green rounded surface with a check-mark
 * badge, the voucher title and place, a formatted timestamp, the remaining balance and a Done
 * button wired to onDismiss. The public composable only wraps the content and adds confetti, while
 * the private one lays out the column. The badge hands the caller's animatable to
 * GraphicsLayerUpdater for its graphics layer, so whoever drives that animatable moves the badge.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.pal.Redeemed2 as Redemption
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Composable
fun VoucherResult(
    animatable: Animatable<Float, AnimationVector1D>,
    timestamp: MutableState<LocalDateTime>,
    onDismiss: () -> Unit, voucher: Redemption,
) {
    // Centers the card. The confetti is a sibling drawn after the Surface, so it paints on top of
    // it.
    Box(contentAlignment = Alignment.Center) {
        Surface(Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(28.dp), color = Color(0xFF2F7A49)) { VoucherResultContent(animatable, timestamp, onDismiss, voucher) }
        // matchParentSize takes the Box's size after the Surface is measured, so the confetti
        // covers the card without making it larger.
        PalViews.showConfetti(Modifier.matchParentSize() as d1.q_2, currentComposer as r0.o_2, 0)
    }
}

@Composable
private fun VoucherResultContent(
    animatable: Animatable<Float, AnimationVector1D>,
    timestamp: MutableState<LocalDateTime>,
    onDismiss: () -> Unit, voucher: Redemption,
) {
    Column(Modifier.padding(26.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // graphicsLayer comes before clip and background, so its transform applies to the clipped
        // white circle and the check mark together.
        Box(
            Modifier.size(110.dp).graphicsLayer(GraphicsLayerUpdater(animatable, 5)).clip(CircleShape).background(Color.White),
            contentAlignment = Alignment.Center,
        ) { Text("✓", color = Color(0xFF2F7A49), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.displayMedium) }
        Text("Redeemed!", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        Text(voucher.title, color = Color.White, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        Text("at ".plus(voucher.at), color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodyLarge)
        // Reading timestamp.value here recomposes this line whenever the state changes. The month
        // abbreviation follows the default locale.
        Text(
            timestamp.value.format(DateTimeFormatter.ofPattern("d MMM yyyy · HH:mm:ss")),
            color = Color.White, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium,
        )
        Text("${voucher.balance} coins left · enjoy! 🎉", color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodyMedium)
        // The button fills the width, and tapping it calls onDismiss directly with no other work
        // here.
        PressableCard(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), tint = PalTint.Plain) { Text("Done") }
    }
}
