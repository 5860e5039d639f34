/*
 * Renders the preview dialog's body when invoked with a composer: a title, the drawing at 260 dp
 * and two actions. Accepting and retrying act only through the shared states passed in. Accepting
 * writes accepted and previewOpen. Retrying flags retrying and runs a fresh AiScreenDrawAction
 * over the same photos and states. Callers must therefore hand in the same state objects that the
 * rest of the create flow reads.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import android.content.Context
import com.teldalix.screenpals.PalsApp

/**
 * The dialog that shows the new drawing of [name] once it is made. "Looks right" marks it
 * accepted and closes the dialog; "Try again" draws the pal again from the same photos.
 */
class PreviewDialogContent(
    val name: String,
    val accepted: r0.s0_2,
    val shown: Int,
    val drawing: k1.h_2,
    val pending: r0.s0_2,
    val retrying: r0.s0_2,
    val count: Int,
    val photos: oa.e_2,
    val app: PalsApp,
    val pickerState: r0.s0_2,
    val context: Context,
    val previewOpen: r0.s0_2,
    val picks: b1.v_2,
    val selectedStyle: r0.s0_2,
    val palName: r0.s0_2,
    val extraNote: r0.s0_2,
    val stage: r0.s0_2,
    val scope: b1.v_2,
    val aboutText: r0.s0_2,
    val styleChoice: r0.s0_2,
    val drawingResult: r0.s0_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The composer comes in untyped and is cast, so the caller must pass the runtime's
        // composer; the changed flags are ignored.
        compose(composer as r0.o_2) { Content() }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Both paddings matter: the outer 24 dp insets the rounded card from the dialog edges, and
        // the inner 20 dp pads the content inside the clipped surface.
        Column(
            Modifier.fillMaxSize().padding(24.dp).clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surface).padding(20.dp),
            Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
            Alignment.CenterHorizontally,
        ) {
            Text("Meet $name! ✨", style = MaterialTheme.typography.titleLarge)
            Image(drawing as ImageBitmap, name, Modifier.size(260.dp).clip(RoundedCornerShape(20.dp)))
            // Setting previewOpen to false is what closes the dialog; accepted set to true is left
            // for the caller to act on.
            PressableCard({
                (accepted as MutableState<Boolean>).value = true
                (previewOpen as MutableState<Boolean>).value = false
            }, Modifier.fillMaxWidth(), content = ContentSlot(3) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
            TextButton({
                (retrying as MutableState<Boolean>).value = true
                // A new action with kind 2 is built on each tap, with the same arguments in the
                // same order as the preview section's retry, so both retries run alike.
                AiScreenDrawAction(photos, extraNote, stage, pickerState, app, scope, context, aboutText, styleChoice,
                    selectedStyle, pending, drawingResult, 2).invoke()
            }) { (ContentSlot(4) as (Any?, Composer, Int) -> Any?)(this, currentComposer, 1) }
        }
    }
}
