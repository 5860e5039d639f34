/*
 * Loads a list of image uris in one of two ways picked by variant: variant 0 decodes each uri into
 * a Compose image itself, and any other variant hands every uri to OverlayHelper.loadJpegFromUri.
 */
package app.ui2

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.compose.ui.graphics.asImageBitmap
import app.overlay.pictures.OverlayHelper
import kotlinx.coroutines.CoroutineScope

class ImageLoadAction(
    private val variant: Int,
    private val uris: List<Uri>,
    private val context: Context,
) {
    /**
     * Variant 0 returns a List of ImageBitmap, and any other variant returns a Result wrapping a
     * List; the scope argument is not read.
     */
    suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> buildList {
            for (uri in uris) {
                // A uri that fails to decode is left out, so three uris with one bad one give a
                // list of two.
                runCatching {
                    val bmp = ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(context.contentResolver, uri)
                    ) { decoder, _, _ ->
                        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    }
                    add(bmp.asImageBitmap())
                }
            }
        }
        else -> {
            // One failing uri turns the whole result into a failure, not a shorter list.
            runCatching {
                uris.map { uri -> OverlayHelper.loadJpegFromUri(context, uri) }
            }
        }
    }
}
