/*
 * Shows a newly made pal being revealed, inside a column: a caption, a reveal panel holding the
 * portrait, and then the animation maker fading in. readyState links these steps: the panel's
 * onRevealed sets it true, and FadeContent reads it. Most constructor states exist only to be
 * passed through to AnimationMaker. AnimationMaker checks the credits, hands the picture, name and
 * clips to PalsScreens.makeAnimations, and then sets doneState, which turns its button off.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

class RevealContent(
    private val palName: String,
    private val readyState: MutableState<Boolean>,
    private val animationCount: Int,
    private val image: ImageBitmap,
    private val imageState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val credits: Int,
    private val scope: CoroutineScope,
    private val app: PalsApp,
    private val statusState: MutableState<Any?>,
    private val context: Context,
    private val errorState: MutableState<Any?>,
    private val frames: SnapshotStateList<Any?>,
    private val busyState: MutableState<Any?>,
    private val stepState: MutableState<Any?>,
    private val jobState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val clips: SnapshotStateList<Any?>,
    private val selectionState: MutableState<Any?>,
    private val savedState: MutableState<Any?>,
    private val doneState: MutableState<Any?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) =
        with(column) {
            Text(
                "Your pal is ready",
                Modifier.padding(top = 12.dp),
                color = disabledTint,
                style = MaterialTheme.typography.subtitle2,
            )
            RevealPanel(
                Modifier.weight(1f),
                "Meet $palName! ✨",
                onRevealed = remember(readyState) { { readyState.value = true } },
            ) {
                // The portrait reads imageState, so a newer picture stored there replaces the
                // initial image without rebuilding the panel.
                PalPortrait(image, imageState)
            }
            // Caption for the maker; for example, 1 gives "…its 1 animation" and 3 gives "…its 3
            // animations". A count of 0 or less gives null.
            val celebration =
                if (animationCount > 0) {
                    "Looks right makes its $animationCount animation" + if (animationCount == 1) "" else "s"
                } else {
                    null
                }
            // Reading readyState.value here means the column recomposes once the panel reports the
            // reveal.
            FadeContent(readyState.value, celebration) {
                AnimationMaker(
                    animationCount,
                    progressState,
                    credits,
                    scope,
                    app,
                    statusState,
                    context,
                    errorState,
                    frames,
                    busyState,
                    stepState,
                    jobState,
                    messageState,
                    clips,
                    selectionState,
                    savedState,
                    imageState,
                    doneState,
                )
            }
        }
}

/** The new pal's picture: the one in [imageState] once there is one, else [image]. */
@Composable
fun PalPortrait(image: ImageBitmap, imageState: MutableState<Any?>) {
    // The safe cast means any value in imageState that is not an ImageBitmap, including null,
    // falls back to image.
    androidx.compose.foundation.Image(
        imageState.value as? ImageBitmap ?: image, contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Under the revealed pal: the credits left and the button that makes its [count] animations from
 * the new picture ([imageState], its bytes) under the name in [messageState], with the picked acts
 * in [clips] (PalsScreens.makeAnimations). More animations than credits are refused in [errorState].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnimationMaker(
    count: Int, progressState: MutableState<Any?>, credits: Int, scope: CoroutineScope, app: PalsApp,
    statusState: MutableState<Any?>, context: Context, errorState: MutableState<Any?>, frames: SnapshotStateList<Any?>,
    busyState: MutableState<Any?>, stepState: MutableState<Any?>, jobState: MutableState<Any?>,
    messageState: MutableState<Any?>, clips: SnapshotStateList<Any?>, selectionState: MutableState<Any?>,
    savedState: MutableState<Any?>, imageState: MutableState<Any?>, doneState: MutableState<Any?>,
) {
    // Singular only for exactly 1: "★ 1 credit left" but "★ 0 credits left".
    Text("★ $credits credit" + (if (credits == 1) "" else "s") + " left", style = MaterialTheme.typography.body2)
    PalButton(
        "Make my pal",
        onClick = {
            if (count > credits) {
                // A count equal to credits is allowed; for example, 3 animations with 3 credits
                // goes ahead, while 4 with 3 credits only sets this message and starts nothing.
                errorState.value = "That's more animations than credits left."
            } else {
                // doneState is set as soon as this call returns, which turns the button off
                // through enabled, so the request cannot be sent twice from here.
                PalsScreens.makeAnimations(scope, imageState, messageState, app, clips as SnapshotStateList<String>, errorState)
                doneState.value = true
            }
        },
        enabled = doneState.value != true,
    )
    // Any non-null value is shown through toString, and it stays until something else clears
    // errorState.
    errorState.value?.let { Text(it.toString(), color = MaterialTheme.colors.error) }
}
