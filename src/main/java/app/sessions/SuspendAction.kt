/*
 * Runs one of two coroutine jobs chosen by an integer kind, keeping its inputs in untyped slots
 * that each branch casts back to the types it expects. Kind 1 decodes a picked picture off the
 * main thread and reports the image, grid size or an error message through state holders. Kind 2
 * checks a picture on IO. It then either parks the URI and passes the pal name to a callback, or
 * uploads the picture and shows a snackbar. Any other kind falls through the when and does
 * nothing.
 */
package app.sessions

import android.content.Context
import android.net.Uri

import app.aijob.MediaUploadJob
import app.model.ActivityStatuses
import app.pal.Pal
import app.util.ImageLoader
import com.teldalix.screenpals.PalsApp

import colony.detect.Layout2
import colony.detect.MaskedImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import o0.s5_2

import r0.s0_2
import r0.w0_2

import tasks.PictureCheckTask
import tasks.PictureDecodeTask

/**
 * Suspend block shared by several callers; [kind] picks the work:
 * 0 logs a session start, 1 loads a picked picture, 2 applies a picture as the animation,
 * 3 runs the input handling of a [u.f0_2].
 */
@Suppress("UNCHECKED_CAST")
class SuspendAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Maps named arguments onto slots: uri goes to the first slot, context to the fifth and
     * imageState to the sixth, and kind moves from last place to first.
     */
    constructor(
        uri: Uri?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        context: Context?,
        imageState: s0_2?,
        seventh: Any?,
        eighth: Any?,
        kind: Int,
    ) : this(kind, uri, second, third, fourth, context, imageState, seventh, eighth)

    // The constructors of kinds 0 and 3 (library code, see below) are kept unchanged in
    // SuspendActionLibraryCopy.kt, outside the build.

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kind 0 (Firebase Sessions' session-start logging) and kind 3 with the last branch (a
            // Compose pointer-input job) are library code that nothing in the app builds: kept
            // unchanged in SuspendActionLibraryCopy.kt, outside the build.
            1 -> {
                // Every failure path below writes a message and clears this busy flag; only a
                // found layout leaves it untouched.
                val busyState = fourth as s0_2
                val messageState = third as s0_2
                val uri = first as Uri?
                if (uri == null || (second as Pal?) == null) {
                    messageState.value = "Pick the picture again."
                    busyState.value = false
                    // Returns before decoding, so no task starts without both a picture and a pal.
                    return
                }
                // The decode task runs as the withContext block on Default, and failures are read
                // from the Result rather than caught.
                val result: Result<Pair<MaskedImage, Layout2?>> =
                    withContext(Dispatchers.Default, PictureDecodeTask(fifth as Context, uri, null, 8))
                val palState = sixth as s0_2
                val rowsState = seventh as w0_2
                val colsState = eighth as w0_2
                val exceptionOrNull = result.exceptionOrNull()
                // On success the image is published even when no layout is found; a missing layout
                // only adds a message and ends the busy state.
                if (exceptionOrNull == null) {
                    val pair = result.getOrNull() as Pair<*, *>
                    val maskedImage = pair.first as MaskedImage
                    val layout = pair.second as Layout2?
                    palState.value = maskedImage
                    if (layout == null) {
                        messageState.value = "Couldn't find a character on this picture."
                        busyState.value = false
                    } else {
                        // Rows and columns of the found layout go to the two w0_2 holders.
                        rowsState.i(layout.rows)
                        colsState.i(layout.cols)
                    }
                }
                // This is read from the same exceptionOrNull value, so exactly one of the two
                // branches runs.
                if (exceptionOrNull != null) {
                    messageState.value = "Couldn't open that picture."
                    busyState.value = false
                }
            }
            2 -> {
                val pal = third as String
                val uri = first as Uri
                val canApply: Boolean =
                    withContext(Dispatchers.IO, PictureCheckTask(fifth as Context, uri, null, 8))
                // A failed check stores the URI in ImageLoader.pendingUri, clears the sixth state
                // and hands the pal name to the callback, so no upload runs.
                if (!canApply) {
                    ImageLoader.pendingUri = uri
                    (sixth as s0_2).value = null
                    (second as (String) -> Unit).invoke(pal)
                    return
                }
                // The upload job runs on IO, and its string result, if any, replaces the default
                // message.
                val applied: String? = withContext(
                    Dispatchers.IO,
                    MediaUploadJob(seventh as PalsApp, eighth as Pal, pal, uri, null) as suspend CoroutineScope.() -> String?,
                )
                val messageHost = fourth as androidx.compose.material3.SnackbarHostState
                // For example, a null result for a pal shown as Rex gives "Rex now uses your
                // animation".
                val message = applied
                    ?: (ActivityStatuses.getDisplayName(pal) + " now uses your animation")
                // showSnackbar suspends until the snackbar is dismissed or acted on, so the action
                // completes only after that.
                messageHost.showSnackbar(message)
            }
        }
    }
}
