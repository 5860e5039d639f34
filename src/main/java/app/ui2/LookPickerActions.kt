package app.ui2

import android.provider.MediaStore
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LookPickerPanel's restore: reads [pal]'s look back from the copy the app keeps in the gallery
 * (Pictures › Screen Pals, "<name> - look.jpg", as MakingJobs.saveToGallery names it) and keeps it as
 * the pal's picture again. [busy] is set meanwhile; a missing copy or a failed read goes to [error].
 */
class SavedLookAction(
    private val scope: CoroutineScope,
    private val app: PalsApp,
    private val pal: Pal,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        error.value = null
        scope.launch {
            runCatching { withContext(Dispatchers.IO) { app.makingJobs.saveImage(pal, readGalleryCopy(), true) } }
                .onFailure { error.value = it.message ?: "Couldn't read ${pal.name}'s picture." }
            busy.value = false
        }
    }

    private fun readGalleryCopy(): ByteArray {
        val name = pal.name.replace(Regex("[^\\p{L}\\p{N} _-]"), "").trim().ifBlank { "My pal" } + " - look.jpg"
        val resolver = app.contentResolver
        val uri = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DISPLAY_NAME + " = ?", arrayOf(name), null,
        )?.use { if (it.moveToFirst()) MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(it.getLong(0).toString()).build() else null }
            ?: error("${pal.name}'s picture isn't in the gallery any more.")
        return resolver.openInputStream(uri)!!.use { it.readBytes() }
    }
}

/** The look picker's button labels: kind 1 picks from the gallery, kind 3 restores the saved picture. */
class PalTextContent(private val pal: Pal, private val kind: Int, private val path: String? = null) {
    @Composable
    fun Content() {
        if (kind == 3) {
            Text("Use ${pal.name}'s saved picture")
        } else {
            Icon(painterResource(R.drawable.ic_upload), contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text("Pick from my gallery")
        }
    }
}
