package app.pal

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import colony.detect.PixelImage
import kotlinx.coroutines.CoroutineScope

/** Turns rows of raw ARGB pixel frames into images; no frames gives an empty list. */
internal fun framesToImagesTask(frames: List<List<PixelImage>>?): suspend CoroutineScope.() -> List<List<ImageBitmap>> = {
    frames?.map { row ->
        row.map { p ->
            Bitmap.createBitmap(p.pixels, p.width, p.height, Bitmap.Config.ARGB_8888).asImageBitmap()
        }
    } ?: emptyList()
}

/**
 * block runs directly on the calling coroutine, not moved to another dispatcher.
 */
internal fun runTask(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
