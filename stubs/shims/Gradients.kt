// Shims (GUIDE.md §4.4): real code where R8 changed a member's shape; stubs/obf.map points each
// one here.
package shims

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient

object Gradients {
    /** new k1.f0_2(colors, stops, start, end): a LinearGradient whose tile mode (dropped by R8) is Clamp. */
    @JvmStatic
    fun linearGradient(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): LinearGradient {
        val from = offset(start)
        val to = offset(end)
        val brush = if (stops == null) {
            Brush.linearGradient(colors, from, to)
        } else {
            Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = from, end = to)
        }
        return brush as LinearGradient
    }

    // A packed Offset: the bits of x in the high half, of y in the low half.
    private fun offset(packed: Long): Offset =
        Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
