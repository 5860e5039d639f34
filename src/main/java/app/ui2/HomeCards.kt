package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A ring of [size] filled clockwise from the top to [value] of a turn (kept between 0 and 1,
 * so 1.25 draws a full ring), with [number] in its middle and [label] under it; [onClick], when
 * given, makes it tappable.
 */
@Composable
fun MetricRing(value: Float, number: String, label: String, color: Color, modifier: Modifier = Modifier, size: Dp = 72.dp, onClick: (() -> Unit)? = null) {
    Column(if (onClick != null) modifier.clickable(onClick = onClick) else modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(Modifier.size(size), contentAlignment = Alignment.Center) {
            Canvas(Modifier.size(size)) {
                val stroke = Stroke(width = 8.dp.toPx(), cap = StrokeCap.Round)
                drawCircle(color.copy(alpha = 0.18f), radius = (this.size.minDimension - stroke.width) / 2, style = stroke)
                drawArc(
                    color, -90f, 360f * value.coerceIn(0f, 1f), false,
                    topLeft = androidx.compose.ui.geometry.Offset(stroke.width / 2, stroke.width / 2),
                    size = androidx.compose.ui.geometry.Size(this.size.width - stroke.width, this.size.height - stroke.width),
                    style = stroke,
                )
            }
            Text(number, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        }
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** Today's step count in a round tile of [size], the same size as a [MetricRing], with "steps" under it. */
@Composable
fun StepsCard(modifier: Modifier = Modifier, size: Dp = 72.dp, steps: Int) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Box(
            Modifier.size(size).clip(CircleShape).background(LocalPalette.current.leaf.container),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("👟")
                Text("$steps", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            }
        }
        Text("steps", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** A home card's action: a [PalButton] with [label] in [tint] that calls [onClick]. */
@Composable
fun ActionButton(label: String, modifier: Modifier = Modifier, tint: PalTint = PalTint.Leaf, onClick: () -> Unit) {
    PalButton(label, onClick = onClick, modifier = modifier, tint = tint)
}
