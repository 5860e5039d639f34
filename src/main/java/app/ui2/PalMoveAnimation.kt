/*
 * Handles one press-and-drag gesture that moves a pal whose position is kept as two fractional
 * float states. After the first down it hit-tests the press against the pal's box. On a hit, it
 * consumes each move of that pointer, adds the move to the fractions and clamps them. When the
 * pointer lifts or is missing from an event, it reports the final fractions through onFinished.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp

private class PalMoveAnimation(
    val startOffset: Float, val endOffset: Float, val distance: Float, val onFinished: (Float, Float) -> Unit,
    val offsetXState: MutableFloatState, val offsetYState: MutableFloatState
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val pal = awaitFirstDown(requireUnconsumed = false)
        val diffX = (startOffset - endOffset).dp.toPx()
        val diffY = distance.dp.toPx()

        // The stored fractions are turned back into pixels to find the pal's top-left corner. The
        // box then extends endOffset dp right and down from there.
        val positionX = offsetXState.floatValue * diffX
        val positionY = offsetYState.floatValue * diffY - endOffset.dp.toPx()

        // The drag only starts when the press lands on the pal, with some slack around it
        val margin = 16.dp.toPx()
        // With a 16dp margin, a press up to 16dp outside the box still counts as a hit.
        val hit = positionX - margin <= pal.position.x && pal.position.x <= endOffset.dp.toPx() + positionX + margin
                && positionY - margin <= pal.position.y && pal.position.y <= endOffset.dp.toPx() + positionY + margin

        if (hit) {
            pal.consume()
            while (true) {
                var shouldBreak = true
                // A change for another pointer is ignored, and shouldBreak stays true, so the loop
                // ends when this pointer is absent as well as when it is released.
                awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull { it.id == pal.id }?.let { p ->
                    if (p.pressed) {
                        shouldBreak = false
                        val position = p.positionChange()
                        p.consume()
                        // Offsets are stored as fractions of the available area
                        val width = (startOffset - endOffset).dp.toPx().coerceAtLeast(1f)
                        // With a 200px width, a 50px move from 0.5 gives 0.75. X may span the full
                        // 0..1, while Y stays within 0.3..0.9.
                        offsetXState.floatValue = (position.x / width + offsetXState.floatValue).coerceIn(0f, 1f)
                        offsetYState.floatValue =
                            (position.y / distance.dp.toPx() + offsetYState.floatValue).coerceIn(0.3f, 0.9f)
                    } else {
                        p.consume()
                    }
                }
                if (shouldBreak) {
                    break
                }
            }
            onFinished(offsetXState.floatValue, offsetYState.floatValue)
        }
    }
}
