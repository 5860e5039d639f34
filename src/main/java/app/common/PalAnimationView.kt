/*
 * Shows a pal's animation in Compose by decoding its source once per key and handing the result to
 * an ImageView. ImageDecoder is tried first, so a GIF comes back as an AnimatedImageDrawable.
 * BitmapFactory is the fallback for a still.
 */
package app.common

import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.pal.AssetCacheKey
import app.pal.Keyed
import app.pal.Upload

/**
 * Plays a pal's animation (an imported file or a packaged GIF) in a looping ImageView. A source
 * that fails to decode as an animation shows its first frame; null or unreadable shows nothing.
 */
@Composable
fun PalAnimationView(source: Keyed?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on source?.key, so a new Keyed object with the same key reuses the drawable already
    // decoded.
    val drawable = remember(source?.key) {
        source?.let { s ->
            runCatching {
                // Any other Keyed type gives null here and in the bitmap fallback, so nothing is
                // shown.
                when (s) {
                    is Upload -> ImageDecoder.decodeDrawable(ImageDecoder.createSource(s.file))
                    is AssetCacheKey -> ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.assets, s.path))
                    else -> null
                }
            }.getOrNull() ?: runCatching<Drawable?> {
                // Reached when ImageDecoder throws or returns null; a failure here too leaves the
                // drawable null.
                val bitmap = when (s) {
                    is Upload -> BitmapFactory.decodeFile(s.file.path)
                    is AssetCacheKey -> context.assets.open(s.path).use { BitmapFactory.decodeStream(it) }
                    else -> null
                }
                bitmap?.let { BitmapDrawable(context.resources, it) }
            }.getOrNull()
        }
    }
    // The factory builds the ImageView once; update is where each decoded drawable reaches it.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
        modifier = modifier,
        update = { view ->
            view.setImageDrawable(drawable)
            (drawable as? AnimatedImageDrawable)?.start()
        },
    )
}
