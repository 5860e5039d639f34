/*
 * Invoked with a composer, it draws the preview step of the create flow from shared states: the
 * image from drawingResult or else pending, any message in extraNote, and three actions. Each
 * action moves the flow by writing stage. Choosing animations fills picks before it switches stage
 * to ANIMATIONS. Retry reruns AiScreenDrawAction with kind 2. Changing photos sets stage back to
 * PHOTOS.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.model.ActivityStatuses
import com.teldalix.screenpals.PalsApp

/**
 * "Does this look right?": the drawing, then "Choose animations" (the first [shown] everyday
 * animations picked, one per credit), "Try again" (draws it again) and "Change photos" (back to
 * the photos).
 */
class PreviewSectionContent(
    val shown: Int,
    val count: Int,
    val photos: oa.e_2,
    val app: PalsApp,
    val onAction: z9.c_2,
    val pickerState: r0.s0_2,
    val context: Context,
    val drawingResult: r0.s0_2,
    val picks: b1.v_2,
    val selectedStyle: r0.s0_2,
    val palName: r0.s0_2,
    val extraNote: r0.s0_2,
    val styleSet: r0.s0_2,
    val stage: r0.s0_2,
    val scope: b1.v_2,
    val aboutText: r0.s0_2,
    val styleChoice: r0.s0_2,
    val pending: r0.s0_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as r0.o_2) { Content() }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // The trimmed drawing; when there was nothing to trim (the pal fills the picture), the picture as drawn.
        val drawing = (drawingResult.value ?: pending.value) as ImageBitmap?
        if (drawing != null) {
            Image(drawing, null, Modifier.size(220.dp).clip(RoundedCornerShape(20.dp)))
        }
        // A non-null extraNote is shown as a line of text; null shows nothing.
        val error = extraNote.value as String?
        if (error != null) Text(error)
        // The button stays disabled until a drawing exists, so the animations step can't be
        // reached from here without one.
        PressableCard({
            val chosen = picks as MutableList<String>
            chosen.clear()
            // picks is cleared first, so repeated taps don't add duplicates. With shown at 3 it
            // ends up holding the first three main status keys, or fewer if that list is shorter,
            // since take stops at the list's end.
            chosen.addAll(ActivityStatuses.mainStatusKeys.take(shown))
            (stage as MutableState<CreateStep>).value = CreateStep.ANIMATIONS
        }, Modifier.fillMaxWidth(), enabled = drawing != null, content = ContentSlot(6) as @Composable RowScope.() -> Unit)
        TextButton({
            AiScreenDrawAction(photos, extraNote, stage, pickerState, app, scope, context, aboutText, styleChoice,
                selectedStyle, pending, drawingResult, 2).invoke()
        }) { (ContentSlot(5) as (Any?, Composer, Int) -> Any?)(this, currentComposer, 1) }
        // Goes back by writing stage only, leaving drawingResult and pending as they were.
        TextButton({ (stage as MutableState<CreateStep>).value = CreateStep.PHOTOS }) {
            (ContentSlot(7) as (Any?, Composer, Int) -> Any?)(this, currentComposer, 1)
        }
    }
}
