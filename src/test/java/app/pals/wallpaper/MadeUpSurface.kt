/*
 * Runs a live wallpaper engine under Robolectric and records what it draws, so tests can compare
 * frames as lists of short text lines. show() builds the service, does the system's attach by
 * reflection, and fires the create, surface and visibility callbacks in the order the system sends
 * them. It then advances the main looper. Each lockCanvas() call during that run appends a new
 * list to frames, and the Recording canvas fills that list as the engine draws.
 */
package app.pals.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.service.wallpaper.WallpaperService
import com.android.internal.view.BaseSurfaceHolder
import com.teldalix.screenpals.wallpaper.PalWallpaper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The system's side of a live wallpaper under Robolectric, which has none: the service is built,
 * its engine made and attached to a lock-and-home wallpaper ([which]), and drawn on a made-up
 * surface whose canvas writes down each frame's drawing (background, pictures, bubble and its text).
 */
class MadeUpSurface(private val width: Int, private val height: Int) : BaseSurfaceHolder() {
    /**
     * Holds one entry per lockCanvas() call, in call order. Each list is added before drawing
     * starts, so a frame with no drawing still shows up as an empty list.
     */
    val frames = mutableListOf<MutableList<String>>()

    /**
     * Builds a fresh full-size ARGB bitmap for each frame, so nothing drawn in one frame carries
     * into the next.
     */
    override fun lockCanvas(): Canvas = Recording(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), mutableListOf<String>().also { frames += it })
    /**
     * Nothing is posted: the bitmap is dropped and only the recorded list is kept.
     */
    override fun unlockCanvasAndPost(canvas: Canvas) = Unit
    override fun onUpdateSurface() = Unit
    override fun onRelayoutContainer() = Unit
    /**
     * Returning true lets the engine lock the canvas whenever it asks.
     */
    override fun onAllowLockCanvas() = true
    override fun isCreating() = false
    override fun setKeepScreenOn(screenOn: Boolean) = Unit

    /** Starts the engine as the system does when the wallpaper is shown, then lets [ms] of frames run. */
    fun show(which: Int = WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, ms: Long = 3000): WallpaperService.Engine {
        // buildService().create() runs the service's onCreate, so the engine is made by a service
        // that is already set up.
        val engine = Robolectric.buildService(PalWallpaper::class.java).create().get().onCreateEngine()
        // attach(): the system's engine wrapper says which screens the wallpaper is on.
        val wrapperClass = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        // allocateInstance makes the engine wrapper object without running any constructor, so
        // nothing has to be passed to it. Only its mWhich field is then filled in.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapperClass)
        wrapperClass.getDeclaredField("mWhich").apply { isAccessible = true }.setInt(wrapper, which)
        // Points the engine's private fields at the wrapper and at this holder, which is the
        // wiring attach would otherwise do. This is how the engine learns which screens it is on
        // and draws on this recorder.
        WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine").apply { isAccessible = true }.set(engine, wrapper)
        WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, this)
        // The callbacks follow the system's order: create, surface created, surface size, then
        // visible.
        engine.onCreate(this)
        engine.onSurfaceCreated(this)
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, width, height)
        engine.onVisibilityChanged(true)
        // The pal's pictures are decoded off the main thread; frames come every 50 ms meanwhile.
        repeat((ms / 100).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return engine
    }

    /**
     * Each override notes the call as one line and then still draws for real. Colours are noted as
     * #AARRGGBB hex and pictures with their size and place. A filled round rect is noted as
     * "bubble", while stroked outlines are not noted. Text is noted as the quoted slice that is
     * actually drawn.
     */
    private class Recording(bitmap: Bitmap, val drawn: MutableList<String>) : Canvas(bitmap) {
        /**
         * %08X prints the whole ARGB int, so an opaque colour reads like "colour #FFCFEBC4".
         */
        override fun drawColor(color: Int) { drawn += "colour #%08X".format(color); super.drawColor(color) }
        override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) { drawn += "picture ${bitmap.width}x${bitmap.height} at ${left.toInt()},${top.toInt()}"; super.drawBitmap(bitmap, left, top, paint) }
        /**
         * toShortString gives the destination as "[left,top][right,bottom]".
         */
        override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) { drawn += "picture ${bitmap.width}x${bitmap.height} in ${dst.toShortString()}"; super.drawBitmap(bitmap, src, dst, paint) }
        override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { if (paint.style == Paint.Style.FILL) drawn += "bubble"; super.drawRoundRect(rect, rx, ry, paint) }
        /**
         * Only the index..count or start..end slice is recorded, and the context range of text
         * runs is left out.
         */
        override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) { drawn += "\"${String(text, index, count)}\""; super.drawText(text, index, count, x, y, paint) }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += "\"$text\""; super.drawText(text, x, y, paint) }
        override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) { drawn += "\"${text.substring(start, end)}\""; super.drawText(text, start, end, x, y, paint) }
        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { drawn += "\"${text.subSequence(start, end)}\""; super.drawText(text, start, end, x, y, paint) }
        override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { drawn += "\"${String(text, index, count)}\""; super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint) }
        override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { drawn += "\"${text.subSequence(start, end)}\""; super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint) }
    }
}
