package app.pals.wallpaper

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable
import app.pal.Keyed
import app.services.AppServices
import java.nio.ByteBuffer

/**
 * Decodes one pal state's picture off the main thread (an animated GIF/WebP plays) and hands it
 * to the engine, unless the pal or its layout changed meanwhile ([frameKey]).
 */
class DrawableLoader(
    private val context: Context,
    private val source: Keyed,
    private val engine: PalWallpaperEngine,
    private val frameKey: String?,
    private val state: String,
) : Runnable {

    override fun run() {
        val drawable = runCatching {
            val bytes = AppServices.from(context).palGroups.openStream(source).use { it.readBytes() }
            ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)))
        }.getOrNull()
        engine.mainHandler.post {
            if (engine.frameKey != frameKey) return@post
            if (drawable == null) {
                // Left pending, so a state that can't be decoded isn't queued again every frame.
                return@post
            }
            (drawable as? Animatable)?.start()
            engine.drawableCache[state] = drawable
            engine.pendingLoads.remove(state)
        }
    }
}
