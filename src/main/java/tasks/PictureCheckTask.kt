package tasks

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * For SuspendAction kind 2: true when the picked file [uri] is an animation (an animated GIF or
 * WebP) that an act can use as it is; false for a still picture, which is cut into frames on the
 * import screen first, or for a file that does not decode. The continuation and kind of the
 * call's shape (null, 8) are not used.
 */
class PictureCheckTask(
    private val context: Context,
    private val uri: Uri,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = runCatching {
        ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.contentResolver, uri)) is AnimatedImageDrawable
    }.getOrDefault(false)
}
