package photos

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.overlay.pictures.OverlayHelper
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 6 (PickerCallback's picked photo): the photo at [uri] becomes [pal]'s look, its character
 * picture. [loading] is true while it is read; [message] gets the failure's text, or null.
 */
class ImportPhoto(
    private val app: PalsApp,
    private val pal: Pal,
    private val uri: Uri,
    private val loading: MutableState<*>,
    private val message: MutableState<*>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (loading as MutableState<Boolean>).value = true
        val result = runCatching {
            withContext(Dispatchers.IO) { app.makingJobs.saveImage(pal, OverlayHelper.loadJpegFromUri(app, uri), false) }
        }
        (message as MutableState<String?>).value = result.exceptionOrNull()?.let { it.message ?: "Couldn't read that photo." }
        loading.value = false
    }
}
