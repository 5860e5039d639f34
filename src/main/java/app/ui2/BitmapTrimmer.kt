package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.pal.ImageData
import colony.detect.ColonySegmenter
import colony.detect.PixelImage
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

/**
 * Cuts the picture down to its subject with a small margin around it.
 * Gives null when the picture can't be read, when nothing stands out,
 * or when the subject already fills most of the picture.
 */
internal fun trimmedPicture(image: ImageData): suspend CoroutineScope.() -> ImageBitmap? = {
    val bytes = image.bytes
    val trimmed = runCatching {
        // Any exception while decoding, scaling, segmenting or cropping becomes null through
        // runCatching, the same as an unreadable picture.
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        var source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            ?: return@runCatching null
        // Large pictures are scaled down so that their longer side is 1024px.
        if (max(source.width, source.height) > 1024) {
            // For example, 4000x3000 gives a scale of 0.256 and a 1024x768 bitmap.
            val scale = 1024.0f / max(source.width, source.height)
            source = Bitmap.createScaledBitmap(
                source,
                (source.width * scale).toInt(),
                (source.height * scale).toInt(),
                true
            )
        }
        val pixels = IntArray(source.width * source.height)
        source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
        // From here on, the box and the crop use the cutout's size and pixels, not those of
        // source.
        val cutout = ColonySegmenter.foreground(PixelImage(source.width, source.height, pixels)).image
        val width = cutout.width
        val height = cutout.height
        val data = cutout.pixels
        // The bounds start inverted so that the first pixel found sets all four; right stays -1
        // when none is found.
        var left = width
        var right = -1
        var top = height
        var bottom = -1
        // Bounding box of the pixels whose alpha is above 24.
        for (y in 0 until height) {
            for (x in 0 until width) {
                // ushr keeps the alpha byte in 0..255; shr would make alpha of 128 and above
                // negative.
                if (data[y * width + x] ushr 24 > 24) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) return@runCatching null
        val boxWidth = right - left
        val boxHeight = bottom - top
        // Nothing to trim when the subject covers more than 90% of the picture.
        if (boxWidth * boxHeight > width * height * 0.9) return@runCatching null
        // For example, a 500x300 box gives a margin of 15px.
        val margin = (max(boxWidth, boxHeight) * 0.03f).toInt()
        val cropLeft = (left - margin).coerceAtLeast(0)
        val cropTop = (top - margin).coerceAtLeast(0)
        // right and bottom are inclusive indices, so they are clamped to the last column and row.
        val cropRight = (right + margin).coerceAtMost(width - 1)
        val cropBottom = (bottom + margin).coerceAtMost(height - 1)
        // The crop bounds are inclusive, hence the +1 in both sizes.
        Bitmap.createBitmap(
            Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888),
            cropLeft,
            cropTop,
            cropRight - cropLeft + 1,
            cropBottom - cropTop + 1
        )
    }.getOrNull()
    trimmed?.asImageBitmap()
}

/** Decodes the picture as it is; null when it can't be read. */
internal fun decodedPicture(image: ImageData): suspend CoroutineScope.() -> ImageBitmap? = {
    val bytes = image.bytes
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
}

/** Re-encodes the picture as JPEG at quality 92; null when it can't be read. */
internal fun jpegBytes(image: ImageData): suspend CoroutineScope.() -> ByteArray? = jpeg@{
    val png = image.bytes
    val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        ?: return@jpeg null
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
    stream.toByteArray()
}
