package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.pal.PalFileRecord
import app.pal.PalListState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoLoadCoroutine(
    private val application: PalsApp,
    private val intent: PalListState,
    private val componentActivity: Context,
    private val state: MutableState<String?>,
    private val stepState: MutableState<PhotoStep>,
    private val nameState: MutableState<String>,
    private val noteState: MutableState<String?>,
    private val imageBytesState: MutableState<ByteArray?>,
    private val previewBitmapState: MutableState<BitmapHolder?>,
    private val bitmap: MutableState<BitmapHolder?>
) {
    /**
     * Order matters: read the files on IO, submit them, build three BitmapTrimmer results, then
     * switch to REVIEW. If the read or the submit fails, it sets a message, returns to PHOTOS and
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
            stepState.value = PhotoStep.PHOTOS
            return
        }

        val prefs = application.getPalPrefs()
        // Only the name is trimmed. The note is passed through as it is and may be null.
        val name = nameState.value.trim()
        val text = noteState.value
        val result = prefs.submitPhotos(fileList, name, text)
        val pal = result.getOrNull()
        if (pal == null) {
            // An exception without a message leaves the state null, so the step still goes back
            // but no text is shown.
            state.value = result.exceptionOrNull()?.message
            stepState.value = PhotoStep.PHOTOS
            return
        }

        val imageBytes =
            withContext(
                Dispatchers.Default,
                BitmapTrimmer(
                    self = pal,
                    caller = null,
                    mode = 2
                )
            )
        imageBytesState.value = imageBytes

        val previewBitmap =
            withContext(
                Dispatchers.Default,

                BitmapTrimmer(
                    self = pal,
                    caller = null,
                    mode = 0
                )
            )
        previewBitmapState.value = previewBitmap

        val trimmedBitmap =
            withContext(
                Dispatchers.Default,
                BitmapTrimmer(
                    self = pal,
                    caller = null,
                    mode = 1
                )
            )
        bitmap.value = trimmedBitmap
        // REVIEW is set only after all three results are stored, so that step never sees a partial
        // set.
        stepState.value = PhotoStep.REVIEW
    }
}
