/*
 * Paints a live wallpaper made of a chosen background scene and, when the screen and settings
 * allow, an animated pal with a speech bubble, re-drawing about every 50 ms on the main thread.
 * drawFrame is the hub: it decides whether the pal should show, locks the surface canvas, calls
 * drawBackground and then drawPal, and re-posts itself. Decoding is handed to one single-thread
 * executor through BackgroundLoader and DrawableLoader, which receive the engine itself. Until
 * cachedBitmap or drawableCache is filled, a fallback is drawn or the frame is skipped. frameKey
 * and backgroundKey are cache tokens, and clearing them forces a rebuild on the next frame.
 */
package app.pals.wallpaper

import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import app.receivers.ScreenReceiver
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.overlay.OverlayService
import com.teldalix.screenpals.wallpaper.PalWallpaper
import app.services.AppServices
import app.model.PetController
import app.model.ScreenArea
import app.model.Stage
import app.model.Surroundings
import app.model.WidgetState
import app.model.stepsMessage
import app.model.weatherNudge
import app.overlay.pictures.OverlayHelper
import app.pal.Pal
import app.pal.PalPrefs
import app.pal.PalRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalTime
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.roundToInt

/** Live wallpaper engine: draws the pal on its background and runs the pal loop itself. */
class PalWallpaperEngine(private val wallpaper: PalWallpaper) : EngineBase(wallpaper) {

    /**
     * Resolved through AppServices on every access, never stored.
     */
    private val palsApp: PalsApp get() = AppServices.from(wallpaper)
    private val density get() = wallpaper.resources.displayMetrics.density

    /**
     * Stay zero until onSurfaceChanged runs, and drawFrame draws nothing while either is zero.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * Set by onVisibilityChanged and cleared in onSurfaceDestroyed; drawFrame only draws while it
     * is true.
     */
    var visible = false
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One thread, so background and sprite loads run one at a time in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * A null bitmap makes drawBackground paint a flat colour; a null backgroundKey forces the
     * scene to be loaded again.
     */
    internal var cachedBitmap: Bitmap? = null
    internal var backgroundKey: String? = null

    /**
     * Lazy, so the KeyguardManager is only fetched on the first lock check.
     */
    private val keyguardLazy = lazy {
        wallpaper.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    // pal sprites, decoded off-thread
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Keyed by animation state name; pendingLoads holds states already queued so the same decode
     * is not queued twice.
     */
    internal val drawableCache = HashMap<String, Drawable>()
    internal val pendingLoads = HashSet<String>()
    private var currentScene: Pal? = null
    internal var frameKey: String? = null
    /**
     * Side in pixels of the square box the sprite is fitted into.
     */
    private var canvasSize = 0
    private var spriteSet: PetController? = null
    private var placement: Stage? = null
    /**
     * Zero means the next update gets a dt of 0.
     */
    private var lastFrameTime = 0L
    private val spriteBounds = RectF()

    /**
     * A single instance, so removeCallbacks can cancel a pending tick.
     */
    private val frameCallback = Runnable { drawFrame() }
    private var updateJob: Job? = null
    private var lastRefreshTime = 0L
    private val screenReceiver = ScreenReceiver(this)

    private var lastWeatherTime = 0L
    private var cachedWeather: List<String> = emptyList()

    /** Draws the pal and its speech bubble for the current frame. */
    private fun drawPal(canvas: Canvas) {
        val prefs = palsApp.appSettings.settings
        val sizePx = (prefs.lockSizeDp * density).roundToInt()
        val petToken = prefs.palId
        val packsVersion = palsApp.palGroups.version.value
        // Any change to pal, pixel size, pack version or lock position rebuilds the scene; 96 dp
        // at density 2.5 gives a 240 px box.
        val layoutToken = "$petToken/$sizePx/$packsVersion/${prefs.lockX}/${prefs.lockY}"
        if (layoutToken != frameKey) {
            // Falls back to the first default pal when the id is unknown or has no available acts.
            val scene = palsApp.palGroups.find(petToken)
                ?.takeIf { palsApp.palGroups.availableActs(it).isNotEmpty() }
                ?: PalRepository.defaultPals.first()
            val keys = palsApp.palKeys(scene)
            // Keeps only keys listed in wallpaperActions; if none overlap, every key is kept.
            val states = keys.filter { it in PalWallpaper.wallpaperActions }.toSet()
                .ifEmpty { keys }
            // Running animations are stopped before being dropped, and clearing pendingLoads lets
            // the new scene's states be queued.
            drawableCache.values.forEach { (it as? Animatable)?.stop() }
            drawableCache.clear()
            pendingLoads.clear()
            frameKey = layoutToken
            currentScene = scene
            canvasSize = sizePx
            spriteSet = if (states.isEmpty()) null else {
                // The last argument is measured up from the bottom: lockY 0.25 on a 2400 px
                // surface gives 1800.
                val stage = Stage(
                    surfaceWidth, surfaceHeight, sizePx, 0,
                    (surfaceHeight * (1f - prefs.lockY)).roundToInt(),
                )
                placement = stage
                PetController(states, buildSpriteConfig(prefs)).also {
                    it.placeOnStage(stage, prefs.lockX, 1f)
                    lastFrameTime = 0L
                }
            }
        }
        // With no states there is no controller and nothing is drawn.
        val spriteSet = this.spriteSet ?: return
        val stage = placement ?: return

        val now = SystemClock.uptimeMillis()
        // dt is clamped to 0..100 ms, so a 350 ms gap counts as 100 and the pal does not jump
        // after a stall.
        val dt = if (lastFrameTime == 0L) 0L else (now - lastFrameTime).coerceIn(0L, 100L)
        lastFrameTime = now
        val time = LocalTime.now()
        val minuteOfDay = time.hour * 60 + time.minute
        // Rebuilt every frame so setting changes apply without a relayout; cacheNudges keeps this
        // cheap.
        spriteSet.settings = buildSpriteConfig(palsApp.appSettings.settings)
        val frame = spriteSet.update(now, dt, Surroundings(minute = minuteOfDay), stage)
        if (!frame.visible) return

        val allowWalk = palsApp.appSettings.settings.lockWalk
        var animation = frame.anim
        // With walking off, walk and bike become idle and x is pinned to lockX of the free width,
        // e.g. 0.5 × (1080 − 240) = 420.
        if (!allowWalk && (animation == "walk" || animation == "bike")) {
            animation = "idle"
        }
        val renderX = if (!allowWalk) palsApp.appSettings.settings.lockX * (surfaceWidth - canvasSize) else frame.x
        // fall back to idle if state is missing
        val animState = loadStateDrawable(animation) ?: loadStateDrawable("idle") ?: return
        val naturalWidth = animState.intrinsicWidth.takeIf { it > 0 } ?: canvasSize
        val naturalHeight = animState.intrinsicHeight.takeIf { it > 0 } ?: canvasSize
        // Fits the drawable in the box keeping its ratio: 120×80 in a 240 box scales by 2 to
        // 240×160, centred horizontally and resting on the box bottom.
        val scale = minOf(canvasSize.toFloat() / naturalWidth, canvasSize.toFloat() / naturalHeight)
        val drawWidth = naturalWidth * scale
        val drawHeight = naturalHeight * scale
        val originX = renderX + (canvasSize - drawWidth) / 2f
        val bottomY = frame.y + canvasSize
        spriteBounds.set(originX, bottomY - drawHeight, renderX + (canvasSize + drawWidth) / 2f, bottomY)
        // Save and restore keep the mirror flip from reaching the bubble.
        val checkpoint = canvas.save()
        if (frame.flip) {
            canvas.scale(-1f, 1f, spriteBounds.centerX(), spriteBounds.centerY())
        }
        animState.setBounds(
            spriteBounds.left.roundToInt(), spriteBounds.top.roundToInt(),
            spriteBounds.right.roundToInt(), spriteBounds.bottom.roundToInt(),
        )
        animState.draw(canvas)
        canvas.restoreToCount(checkpoint)

        val bubble = frame.bubble ?: return
        // The text layout is only rebuilt when the bubble text changes.
        if (bubble != cachedText || textLayout == null) {
            textPaint.apply {
                color = textColor
                textSize = 14f * wallpaper.resources.displayMetrics.scaledDensity
                typeface = Typeface.DEFAULT_BOLD
            }
            val maxWidth = (220 * density).roundToInt()
            // Natural one-line width clamped to 1..220 dp, so short text gets a tight bubble and
            // longer text wraps.
            val width = ceil(Layout.getDesiredWidth(bubble, textPaint)).toInt().coerceIn(1, maxWidth)
            textLayout = StaticLayout.Builder.obtain(bubble, 0, bubble.length, textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            cachedText = bubble
        }
        val layout = textLayout ?: return
        val pad = 12 * density
        val margin = 8f * density
        // pad widens the bubble sideways, margin adds height above and below the text.
        val width = layout.width + 2 * pad
        val height = layout.height + 2 * margin
        // Keeps the bubble a margin from both edges; coerceAtLeast stops the upper bound dropping
        // below the lower one, so an over-wide bubble pins to the left margin.
        val left = (spriteBounds.centerX() - width / 2f)
            .clamp(margin, (surfaceWidth - width - margin).coerceAtLeast(margin))
        // The bubble overlaps the top 6% of the sprite; if its top would fall above 40 dp it moves
        // just below the sprite.
        var top = spriteBounds.top + spriteBounds.height() * 0.06f - height
        if (top < 40 * density) top = spriteBounds.bottom + 4 * density
        bubbleBounds.set(left, top, left + width, top + height)
        val radius = 16 * density
        // Filled white first, then outlined on the same rectangle.
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = Color.WHITE
        canvas.drawRoundRect(bubbleBounds, radius, radius, bubblePaint)
        bubblePaint.style = Paint.Style.STROKE
        bubblePaint.color = bubbleStrokeColor
        bubblePaint.strokeWidth = 2 * density
        canvas.drawRoundRect(bubbleBounds, radius, radius, bubblePaint)
        canvas.save()
        // Shifts the origin so the text starts inside the padding.
        canvas.translate(left + pad, top + margin)
        layout.draw(canvas)
        canvas.restore()
    }

    // speech bubble
    private val textColor = Color.parseColor("#2B2330")
    private val bubbleStrokeColor = Color.parseColor("#3B2A26")
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubbleBounds = RectF()
    private var textLayout: StaticLayout? = null
    private var cachedText: String? = null

    /** Draws the user-chosen background scene, loading it off-thread whenever it changes. */
    private fun drawBackground(canvas: Canvas) {
        val theme = palsApp.appSettings.settings.wallScene
        // The key is updated before loading, so each scene change queues exactly one load; the old
        // bitmap keeps showing until replaced.
        if (theme != backgroundKey) {
            backgroundKey = theme
            executor.execute(BackgroundLoader(this, theme, wallpaper, surfaceWidth, surfaceHeight))
        }
        val bitmap = cachedBitmap
        if (bitmap == null) {
            canvas.drawColor(0xFFCFEBC4.toInt()); return
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    /** The drawable for a state; missing ones are decoded off-thread and null is returned meanwhile. */
    private fun loadStateDrawable(state: String): Drawable? {
        // Returns null while a state loads; a state with no source queues nothing and stays null
        // on every call.
        drawableCache[state]?.let { return it }
        currentScene?.let { scene ->
            palsApp.palGroups.findActSource(scene, state)?.let { source ->
                if (pendingLoads.add(state)) {
                    executor.execute(DrawableLoader(wallpaper, source, this, frameKey, state))
                }
            }
        }
        return null
    }

    /** Draws one frame and re-arms only while the pal is shown. */
    fun drawFrame() {
        // Removing the pending tick first keeps direct calls from visibility, surface and overlay
        // events from doubling the loop.
        mainHandler.removeCallbacks(frameCallback)
        if (!visible || surfaceWidth == 0 || surfaceHeight == 0) return
        // draw the pal unless it's off (then just the background)
        val palOn = palsApp.isCurrentPalActive &&
            if (isPreview) true
            else {
                // which screen this really is (API 34+ only); pre-34 treat both as live so it keeps working
                val flags = if (Build.VERSION.SDK_INT >= 34) wallpaperFlags else -1
                // With flags −1 both tests are true, so the pal shows only while the keyguard is
                // locked, or on home when the overlay is off and onHome is set.
                val onLock = flags == -1 || flags and WallpaperManager.FLAG_LOCK != NO_FLAGS
                val onHome = flags == -1 || flags and WallpaperManager.FLAG_SYSTEM != NO_FLAGS
                // lock screen while locked, or home screen when the overlay isn't running and the pal belongs there
                (onLock && (!onHome || keyguardLazy.value.isKeyguardLocked)) ||
                    (onHome && !OverlayService.isRunningFlow.value && palsApp.appSettings.settings.onHome)
            }
        // A failed or null canvas skips the frame without re-arming the loop.
        val canvas = try {
            surfaceHolder.lockCanvas()
        } catch (e: Throwable) {
            null
        } ?: return
        try {
            drawBackground(canvas)
            // Resetting lastFrameTime while the pal is off makes its first frame back use a dt of
            // 0.
            if (palOn) drawPal(canvas) else lastFrameTime = 0L
        } finally {
            try {
                // Posted in finally so the canvas is released even if drawing throws; errors here
                // are swallowed.
                surfaceHolder.unlockCanvasAndPost(canvas)
            } catch (e: Throwable) {
            }
        }
        // one more tick only if the pal is still on
        if (palOn) {
            // 50 ms is about 20 frames a second; with the pal off the loop stops and only outside
            // events redraw.
            mainHandler.postDelayed(frameCallback, 50L)
        }
    }

    /** Starts the overlay at most every 30 s while the pal is out and the device is unlocked. */
    private fun refreshWeatherIfDue() {
        val prefs = palsApp.appSettings.settings
        if (!isPreview && prefs.palOut && !OverlayService.isRunningFlow.value &&
            !keyguardLazy.value.isKeyguardLocked
        ) {
            val elapsed = SystemClock.elapsedRealtime()
            // Throttled on elapsedRealtime, so launches are at least 30 s apart.
            if (elapsed - lastRefreshTime >= 30_000) {
                lastRefreshTime = elapsed
                OverlayHelper.launchOverlay(wallpaper, action = null, defaults = 6)
            }
        }
    }

    /** Snapshot the shared sprite engine reads for talk and layout. */
    private fun buildSpriteConfig(prefs: PalPrefs): WidgetState {
        val widget = prefs.toWidget()
        val chatting = prefs.talk && prefs.lockTalk
        val messages = widget.myLines + cacheNudges(prefs)
        // The area is fixed to BOTTOM; talk needs both talk and lockTalk, and the lines are the
        // user's own plus the cached nudges.
        return WidgetState(
            ScreenArea.BOTTOM, false, widget.sleepAtNight, widget.sleepFrom, widget.sleepTo, chatting, widget.userName,
            widget.inApps, widget.keyboardMode, messages,
        )
    }

    /** Step and weather lines, recomputed at most once a minute. */
    private fun cacheNudges(prefs: PalPrefs): List<String> {
        val now = SystemClock.uptimeMillis()
        // evaluate once, then reuse for a minute
        if (now - lastWeatherTime >= 60_000 || lastWeatherTime == 0L) {
            lastWeatherTime = now
            val steps = palsApp.stepCounter.steps.value.toInt()
            // A step line needs step talk on, at least 100 steps and a step sensor.
            val stepLine = if (prefs.stepTalk && steps >= 100 &&
                palsApp.stepCounter.hasSensor()
            ) stepsMessage(steps, prefs.stepGoal) else null
            val weatherLine = if (prefs.weatherOn) {
                // only weather from the last three hours counts
                val weather = palsApp.weatherPrefs.weatherFlow.value
                    ?.takeIf { System.currentTimeMillis() - it.at < 3 * 3_600_000L }
                if (weather != null) {
                    val hour = LocalTime.now().hour
                    weatherNudge(weather, hour)?.second
                } else null
            } else null
            cachedWeather = listOfNotNull(stepLine, weatherLine)
        }
        return cachedWeather
    }

    /**
     * Checks min first, so if min exceeds max the result is min.
     */
    private fun Float.clamp(min: Float, max: Float) = if (this < min) min else if (this > max) max else this

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        super.onCreate(surfaceHolder)
        // The receiver is handed this engine and hears unlock and screen on/off.
        setTouchEventsEnabled(false)
        // listen for keyguard unlock / screen on+off so we redraw on transitions
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        ContextCompat.registerReceiver(wallpaper, screenReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // Every emission of the overlay flow posts a frame, so the pal hides or returns when the
        // overlay starts or stops.
        updateJob = palsApp.appScope.launch {
            // redraw whenever the overlay starts or stops
            OverlayService.isRunningFlow.collect { mainHandler.post(frameCallback) }
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(frameCallback)
        updateJob?.cancel()
        // runCatching tolerates a receiver that is no longer registered.
        runCatching { wallpaper.unregisterReceiver(screenReceiver) }
        drawableCache.values.forEach { (it as? Animatable)?.stop() }
        drawableCache.clear()
        // shutdown lets queued loads finish but accepts no new ones.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onSurfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.onSurfaceChanged(surfaceHolder, format, width, height)
        // A size change drops the background bitmap and the pal layout so both are rebuilt for the
        // new size.
        if (width != surfaceWidth || height != surfaceHeight) {
            surfaceWidth = width
            surfaceHeight = height
            backgroundKey = null
            cachedBitmap = null
            frameKey = null // relayout
        }
        if (visible) drawFrame()
    }

    override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder) {
        visible = false
        // Stops the loop before the surface goes away.
        mainHandler.removeCallbacks(frameCallback)
        super.onSurfaceDestroyed(surfaceHolder)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        // Resets dt timing; showing checks the overlay launch and draws, hiding cancels the
        // pending tick.
        lastFrameTime = 0L
        if (visible) {
            refreshWeatherIfDue()
            drawFrame()
        } else {
            mainHandler.removeCallbacks(frameCallback)
        }
    }

    companion object {
        /**
         * Compared against masked wallpaper flag bits to test whether a flag is set.
         */
        private const val NO_FLAGS = 0
    }
}
