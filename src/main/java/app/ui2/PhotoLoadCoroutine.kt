package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.pal.PalFileRecord
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoLoadCoroutine(
    private val application: PalsApp,
    private val intent: SnapshotStateList<Uri>,
    private val componentActivity: Context,
    private val state: MutableState<String?>,
    private val stepState: MutableState<CreateStep>,
    private val nameState: MutableState<String>,
    private val noteState: MutableState<String?>,
    private val imageBytesState: MutableState<ByteArray?>,
    private val previewBitmapState: MutableState<ImageBitmap?>,
    private val bitmap: MutableState<ImageBitmap?>
) {
    /**
     * Order matters: read the files on IO, submit them, build the three BitmapTrimmer results (JPEG bytes, the picture, the trimmed picture), then
     * switch to REVIEW; the results are null when the drawing can't be read. If the read or the submit fails, it sets a message, returns to PHOTOS and
     * stops.
     */
    suspend fun loadPhoto() {
        val fileList = withContext(
            Dispatchers.IO,
            PalFileRecord(
                self = intent,
                caller = componentActivity
            )
        ).getOrNull()
        if (fileList == null) {
            state.value =
                "Couldn\'t open that photo. Try another one."
            stepState.value = CreateStep.PHOTOS
            return
        }

        val prefs = application.backend
        // Only the name is trimmed. The note is passed through as it is and may be null.
        val name = nameState.value.trim()
        val text = noteState.value
        val result = prefs.submitPhotos(fileList, name, text)
        val pal = result.getOrNull()
        if (pal == null) {
            // An exception without a message leaves the state null, so the step still goes back
            // but no text is shown.
            state.value = result.exceptionOrNull()?.message
            stepState.value = CreateStep.PHOTOS
            return
        }

        val imageBytes =
            withContext(
                Dispatchers.Default,
                jpegBytes(pal)
            )
        imageBytesState.value = imageBytes

        val previewBitmap =
            withContext(
                Dispatchers.Default,

                decodedPicture(pal)
            )
        previewBitmapState.value = previewBitmap

        val trimmedBitmap =
            withContext(
                Dispatchers.Default,
                trimmedPicture(pal)
            )
        bitmap.value = trimmedBitmap
        // REVIEW is set only after all three results are stored, so that step never sees a partial
        // set.
        stepState.value = CreateStep.REVIEW
    }
}
