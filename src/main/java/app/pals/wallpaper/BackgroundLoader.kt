package app.pals.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import java.io.File

/**
 * Decodes the wallpaper's background scene off the main thread: the user's own photo (`wall.jpg`)
 * for a scene id starting with "photo", else the packaged `scenes/<id>.webp`; it is scaled to
 * cover the surface and cropped to its centre. A scene that can't be read leaves the plain colour.
 */
class BackgroundLoader(
    private val engine: PalWallpaperEngine,
    private val theme: String,
    private val context: Context,
    private val width: Int,
    private val height: Int,
) : Runnable {

    override fun run() {
        val source = runCatching {
            if (theme.startsWith("photo")) BitmapFactory.decodeFile(File(context.filesDir, "wall.jpg").path)
            else context.assets.open("scenes/$theme.webp").use { BitmapFactory.decodeStream(it) }
        }.getOrNull() ?: return
        val scale = maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val cropW = (width / scale).toInt().coerceIn(1, source.width)
        val cropH = (height / scale).toInt().coerceIn(1, source.height)
        val left = (source.width - cropW) / 2
        val top = (source.height - cropH) / 2
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawBitmap(source, Rect(left, top, left + cropW, top + cropH), Rect(0, 0, width, height), null)
        engine.mainHandler.post {
            // A scene chosen meanwhile, or a new surface size, has already asked for another load.
            if (engine.backgroundKey == theme) {
                engine.cachedBitmap = bitmap
                engine.drawFrame()
            }
        }
    }
}
