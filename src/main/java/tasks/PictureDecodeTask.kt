package tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import colony.detect.ColonySegmenter
import colony.detect.Layout2
import colony.detect.MaskedImage
import colony.detect.PixelImage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the picked picture [uri] (its longer side kept at or below 2048) and separates the pal from
 * the background, with the grid its gaps show (null for a picture with no pal in it), for
 * SuspendAction kind 1. A failure comes back inside the Result. The continuation and kind of the
 * call's shape (null, 8) are not used.
 */
class PictureDecodeTask(
    private val context: Context,
    private val uri: Uri,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> Result<Pair<MaskedImage, Layout2?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<Pair<MaskedImage, Layout2?>> = runCatching {
        val decoded = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
        val scale = 2048f / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val masked = ColonySegmenter.foreground(PixelImage(bitmap.width, bitmap.height, pixels))
        masked to ColonySegmenter.detectGrid(masked)
    }
}
