/*
 * Builds overlay sprites and controls the overlay service. The class holds a single `kind` code
 * that picks the behaviour of several interface methods: `accept`, `i` and `toString`. The
 * companion object does the main work. It cuts a sprite sheet into animated clips per action and
 * renders a square JPEG preview. It also starts or stops the overlay service, first showing a 1x1
 * window when the service is not yet running. `buildActionFrames` moves data in order: decode,
 * build the foreground mask, label the components, assign each component to a tile, crop each
 * tile, align the frames, then encode and check them.
 */
package app.overlay.pictures

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.provider.Settings
import com.google.firebase.crashlytics.internal.settings.Settings as CrashlyticsSettings
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.a1_2
import androidx.lifecycle.y0_2

import com.teldalix.screenpals.overlay.OverlayService
import com.teldalix.screenpals.overlay.Revive
import com.google.firebase.components.ComponentRegistrar

import colony.detect.ColonySegmenter
import colony.detect.Layout2
import colony.detect.PixelImage
import colony.detect.ScaledImage
import colony.detect.Tempo

import app.pal.ImageData

import app.overlay.DefaultValueSupplier
import app.overlay.DelayedViewRemoval

import app.billing.BillingMappers
import app.clips.ActionClip
import app.aijob.ImageDownscaler
import app.services.AppServices
import app.graphics.Graphics
import app.model.BreakType
import app.support.DelayedTask
import app.support.DisplayContexts
import app.util.ScreenPalsUtils

import java.io.ByteArrayOutputStream
import java.io.IOException

import k1.f0_2
import k1.i0_2
import k1.k0
import k1.s0_2
import k1.w_2

import q7.g_2
import q7.p_2

import kotlin.math.roundToInt

/**
 * A single class serves many interfaces, and `kind` chooses the branch in `i` and `toString`.
 * The merged library members that no app code calls (accept, b, c, wrapComponents and the
 * constructor taking the SMS retriever client) are in OverlayHelperLibrary.kt.
 */
open class OverlayHelper(@JvmField val kind: Int) : a1_2, g_2, s0_2, k8.a_2 {

    /**
     * Builds the model class through its public no-argument constructor using reflection. Each of
     * the three reflection failures is rethrown as a RuntimeException that names the class, so
     * callers see a single unchecked type.
     */
    override fun a(modelClass: Class<*>): y0_2 {
        try {
            return modelClass.getDeclaredConstructor().newInstance() as y0_2
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e2: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e2)
        } catch (e3: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e3)
        }
    }

    /**
     * Ignores `extras` and uses the reflective no-argument construction in `a`.
     */
    override fun d(modelClass: Class<*>, extras: n4.b_2): y0_2 {
        return a(modelClass)
    }

    /**
     * Converts the class reference through `s3.h_2.g` and then follows the same path as `d`, so
     * the extras are ignored here as well.
     */
    override fun e(modelClass: kotlin.jvm.internal.e_2, extras: n4.b_2): y0_2 {
        return d(s3.h_2.g(modelClass), extras)
    }

    /**
     * Layout direction and density do not affect the result; only `size` reaches
     * `ScreenPalsUtils.rectOf`.
     */
    override fun f(size: Long, layoutDirection: x2.k_2, density: x2.b_2): k0 {
        return i0_2(ScreenPalsUtils.rectOf(0L, size))
    }

    /**
     * Ignores its argument and always returns the result of `s7.b_2.D(true)`.
     */
    override fun o(o: Any?): p_2<Boolean> {
        return s7.b_2.D(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(stackElements: Array<StackTraceElement>): Array<StackTraceElement> {
        when (this.kind) {
            28 -> {
                // Keep only the first and last 512 frames of very deep traces
                if (stackElements.size <= 1024) {
                    return stackElements
                }
                val newElements = arrayOfNulls<StackTraceElement>(1024)
                System.arraycopy(stackElements, 0, newElements, 0, 512)
                System.arraycopy(stackElements, stackElements.size - 512, newElements, 512, 512)
                return newElements as Array<StackTraceElement>
            }
            else -> {
                // Collapse repeating cycles of frames, keeping at most 10 repetitions
                val newInfoMap = HashMap<StackTraceElement, Int>()
                val newElements2 = arrayOfNulls<StackTraceElement>(stackElements.size)
                var i = 0
                var i2 = 1
                var i3 = 0
                while (i3 < stackElements.size) {
                    val element = stackElements[i3]
                    val index = newInfoMap[element]
                    var isCyclic = false
                    var distance = 0
                    // A frame seen before at `previousIndex` may begin a repeat of the block from
                    // `previousIndex` up to `i3`. The repeat is confirmed only when the next
                    // `distance` frames equal that block frame by frame.
                    if (index != null) {
                        val previousIndex = index
                        distance = i3 - previousIndex
                        // The bound keeps the frame-by-frame comparison inside the array. A
                        // candidate cycle that would run past the end is treated as a plain frame.
                        if (i3 + distance <= stackElements.size) {
                            isCyclic = true
                            for (j in 0 until distance) {
                                if (stackElements[previousIndex + j] != stackElements[i3 + j]) {
                                    isCyclic = false
                                    break
                                }
                            }
                        }
                    }
                    var last = i3
                    // A confirmed cycle is skipped as a whole. It is copied only while fewer than
                    // 10 occurrences have been written. For A B repeated 30 times, A B is written
                    // once as plain frames and then 9 more times, giving 20 frames. The other 20
                    // blocks are skipped.
                    if (isCyclic) {
                        val copyLen = distance
                        if (i2 < 10) {
                            System.arraycopy(stackElements, i3, newElements2, i, copyLen)
                            i = copyLen + i
                            i2++
                        }
                        last = (i3 + copyLen) - 1
                    } else {
                        newElements2[i] = stackElements[i3]
                        i++
                        i2 = 1
                    }
                    // Only the first frame of a skipped block is recorded here. The other frames
                    // in the block keep their earlier indices.
                    newInfoMap[element] = i3
                    i3 = last + 1
                }
                val newStackTrace = arrayOfNulls<StackTraceElement>(i)
                System.arraycopy(newElements2, 0, newStackTrace, 0, i)
                // The original array is returned when nothing was collapsed, so the caller can
                // tell "unchanged" by identity.
                return if (i < stackElements.size) newStackTrace as Array<StackTraceElement> else stackElements
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 27 reports a fixed name, and every other kind uses the default `Object` text.
            27 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var primary: OverlayHelper? = null

        @JvmField
        var secondary: OverlayHelper? = null

        @JvmStatic
        fun sendCareAlert(context: Context, breakType: BreakType, action: () -> Unit) {
            if (!Settings.canDrawOverlays(context)) {
                action.invoke()
                return
            }
            startOverlayWithWindow(context, Intent("com.example.screenpals.CARE").putExtra("kind", breakType.name).putExtra("alarm", 0), action)
        }

        @JvmStatic
        fun defaultSettings(owner: OverlayHelper): CrashlyticsSettings {
            // At most 8 custom exception events and 4 complete sessions per report.
            val level = CrashlyticsSettings.SessionData(8, 4)
            val flags = CrashlyticsSettings.FeatureFlagData(true, false, false)
            val endsAt = System.currentTimeMillis() + 3600000
            // Settings version 0, cached for 3600 s.
            return CrashlyticsSettings(endsAt, level, flags, 0, 3600, 10.0, 1.2, 60)
        }

        // Bits 2 and 4 of defaults select the default start and end offsets
        @JvmStatic
        fun gradientOf(colors: List<*>, start: Long, end: Long, defaults: Int): f0_2 {
            // Other bits of `defaults` are ignored. When a bit is set, the argument it stands for
            // is ignored even if the caller supplied it.
            val from = if ((defaults and 2) != 0) 0L else start
            val to = if ((defaults and 4) != 0) 9187343241974906880L else end
            return f0_2(colors, null, from, to)
        }

        // Crops to the visible pixels and centres them on a grey 1024x1024 JPEG
        @JvmStatic
        fun squareJpeg(bitmap: Bitmap): ByteArray {
            val width = bitmap.width
            val height = bitmap.height
            // Allocates one int for each source pixel, so memory grows with the full bitmap size
            // and not with the crop.
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            var maxX = -1
            var maxY = -1
            var minX = width
            var minY = height
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // `ushr 24` isolates the alpha byte (0 to 255). Only pixels with alpha above
                    // 24 extend the bounding box, so near-transparent halos are left out.
                    if (pixels[y * width + x] ushr 24 > 24) {
                        if (x < minX) {
                            minX = x
                        }
                        if (x > maxX) {
                            maxX = x
                        }
                        if (y < minY) {
                            minY = y
                        }
                        if (y > maxY) {
                            maxY = y
                        }
                    }
                }
            }
            // If no pixel passes the test, `maxX` stays below `minX`, and the whole bitmap is used
            // instead of an empty rectangle.
            val rect = if (maxX < minX) {
                Rect(0, 0, width, height)
            } else {
                // One is added to the maxima because Rect's right and bottom edges are exclusive.
                Rect(minX, minY, maxX + 1, maxY + 1)
            }
            val side = 1024f
            val fit = 0.84f * side
            // Scales the crop so its longer side fills 84% of 1024, which is 860.16 px. A small
            // crop is enlarged. For a 400x200 crop, the scale is 2.1504, giving 860.16x430.08
            // placed at left 81.92 and top 296.96.
            val scale = minOf(fit / rect.height(), fit / rect.width())
            val scaledWidth = rect.width() * scale
            val scaledHeight = rect.height() * scale
            val square = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(square)
            canvas.drawColor(-8355712)
            val left = (side - scaledWidth) / 2
            val top = (side - scaledHeight) / 2
            canvas.drawBitmap(bitmap, rect, RectF(left, top, scaledWidth + left, scaledHeight + top), Paint(3))
            val stream = ByteArrayOutputStream()
            // JPEG has no alpha channel, so the background fill shows through any transparent
            // parts. The result is encoded at quality 92.
            square.compress(Bitmap.CompressFormat.JPEG, 92, stream)
            return stream.toByteArray()
        }

        @JvmStatic
        fun getDisplayContext(context: Context): Context {
            if (Build.VERSION.SDK_INT >= 30) {
                val displayContext = context.createDisplayContext(context.getSystemService(DisplayManager::class.java)!!.getDisplay(0))
                return DisplayContexts.wrap(displayContext)!!
            }
            return context
        }

        // Splits a sprite sheet into per-action frame clips, with a warning for odd-sized frames
        @JvmStatic
        fun buildActionFrames(pic: ImageData): LinkedHashMap<String, ActionClip> {
            val bytes = pic.bytes
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // A byte array that cannot be decoded ends the whole build with an
            // IllegalStateException.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                ?: throw IllegalStateException("unreadable picture")
            // Keeps the longer side at or below 2048. For example, 4096x3000 becomes 2048x1500
            // with ratio 0.5, which limits the size of every per-pixel array below.
            val originalBitmap = if (maxOf(bitmap.getWidth(), bitmap.getHeight()) > 2048) {
                val ratio = 2048.0f / maxOf(bitmap.getWidth(), bitmap.getHeight())
                Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * ratio).toInt(), (bitmap.getHeight() * ratio).toInt(), true)
            } else {
                bitmap
            }

            val pixels = IntArray(originalBitmap.getHeight() * originalBitmap.getWidth())
            originalBitmap.getPixels(pixels, 0, originalBitmap.getWidth(), 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight())

            val maskedImage = ColonySegmenter.foreground(PixelImage(originalBitmap.getWidth(), originalBitmap.getHeight(), pixels))
            val mask = maskedImage.mask
            // Row or column counts below 1 are treated as 1, so the layout area is never zero.
            val rowCount = if (pic.rows < 1) 1 else pic.rows
            val columnCount = if (pic.columns < 1) 1 else pic.columns
            val layout = Layout2(rowCount, columnCount)

            val order = pic.frameOrder
            // With no frame order, all tiles in index order form a single action row. A 2x3 layout
            // gives the row 0 to 5.
            val rows = if (order.isEmpty()) {
                listOf((0 until layout.area()).toList())
            } else {
                order
            }

            val colonyMap = maskedImage.image
            // Tries a precise cut based on components. The block returns null, which leads to the
            // grid fallback, if any requested index is outside the layout or if any requested tile
            // ends up with no pixels.
            val rowMap = run {
                if (!rows.all { row -> row.all { id -> id >= 0 && id < layout.area() } }) {
                    return@run null
                }
                val width = colonyMap.width
                val data = colonyMap.pixels
                val height = colonyMap.height
                val n = width * height
                // Tile sizes are kept as doubles, so sheets whose size does not divide evenly do
                // not build up rounding drift across tiles.
                val tileWidth = width.toDouble() / columnCount
                val tileHeight = height.toDouble() / layout.rows

                val colonyResult = ColonySegmenter.labelComponents(mask, width, height)
                val sizes = colonyResult.sizes
                val labels = colonyResult.labels
                val count = colonyResult.count

                // Component sizes are read from index 1 up. Label 0 is never kept here and is
                // skipped by the `comp > 0` checks later.
                val components = (1..count).map { sizes[it] }
                val areaSorted = components.sortedDescending()
                val spread = areaSorted.take(layout.area())
                // The threshold is the middle value among the largest `area` components. For area
                // 4 with sizes 900, 850, 800, 30 and 10, the threshold is 800, and components of
                // at least 160 px are kept. With no components, the threshold is 0.
                val threshold = spread.getOrElse(spread.size / 2) { 0 }
                // Components large enough to count as parts of a frame
                val isKept = BooleanArray(count + 1) { i ->
                    i > 0 && sizes[i] >= threshold * 0.2
                }
                // `nr[comp][tile]` counts how many pixels of each kept component fall in each grid
                // tile.
                val nr = Array(count + 1) { IntArray(layout.area()) }

                for (k in 0 until n) {
                    val comp = labels[k]
                    if (isKept[comp]) {
                        nr[comp][ColonySegmenter.tileIndex(layout, width, tileHeight, tileWidth, k)]++
                    }
                }

                // The tile holding most of each component, if it holds at least 60% of it
                val nu = IntArray(count + 1) { comp ->
                    if (isKept[comp]) {
                        val spatial = nr[comp]
                        val j = spatial.indices.maxBy { spatial[it] }
                        // For example, a 1000 px component with 700 px in tile 2 goes whole to
                        // tile 2. A 500/500 split gives -1, and its pixels then follow their own
                        // tiles.
                        j.takeIf { spatial[j] >= sizes[comp] * 0.6 } ?: -1
                    } else {
                        -1
                    }
                }

                // `nv` is the tile of each pixel. It is -1 for pixels of components that are not
                // kept, and those are filled in by the next two loops.
                val nv = IntArray(n) { p ->
                    val comp = labels[p]
                    if (!isKept[comp]) {
                        -1
                    } else {
                        val tile = nu[comp]
                        if (tile < 0) {
                            ColonySegmenter.tileIndex(layout, width, tileHeight, tileWidth, p)
                        } else {
                            tile
                        }
                    }
                }

                val inS = BooleanArray(n) { nv[it] >= 0 }
                // The pair is used as the distance to, and the index of, the nearest pixel that
                // already has a tile. An index below 0 means no such pixel was found.
                val (nearDist, nearIdx) = ColonySegmenter.nearestSeeds(inS, width, height, false)
                val et = IntArray(count + 1) { Int.MAX_VALUE }
                val tileAt = IntArray(count + 1) { -1 }

                // Small components join the tile of the nearest kept pixel
                for (p in 0 until n) {
                    val comp = labels[p]
                    if (comp > 0 && !isKept[comp]) {
                        val dist = nearDist[p]
                        if (dist < et[comp] && nearIdx[p] >= 0) {
                            et[comp] = dist
                            tileAt[comp] = nv[nearIdx[p]]
                        }
                    }
                }

                // A small component with no nearby kept pixel falls back to the tile under each of
                // its own pixels, so such a component may be split across tiles.
                for (p in 0 until n) {
                    val comp = labels[p]
                    if (comp > 0 && !isKept[comp]) {
                        var seedTile = tileAt[comp]
                        if (seedTile < 0) {
                            seedTile = ColonySegmenter.tileIndex(layout, width, tileHeight, tileWidth, p)
                        }
                        nv[p] = seedTile
                    }
                }

                // Each visible pixel takes the tile of its nearest mask pixel. This lets faint
                // edge pixels outside the mask go with the frame they border instead of being
                // lost.
                val alphaSegment = ColonySegmenter.nearestSeeds(mask, width, height, false).second
                val textTile = IntArray(n) { i4 ->
                    val colorValue = data[i4]
                    val nearest = alphaSegment[i4]
                    if ((colorValue ushr 24) != 0 && nearest >= 0) {
                        nv[nearest]
                    } else {
                        -1
                    }
                }

                // Bounding box of each tile. A `maxX` of -1 means the tile got no pixels.
                val minX = IntArray(layout.area()) { Int.MAX_VALUE }
                val maxX = IntArray(layout.area()) { -1 }
                val minY = IntArray(layout.area()) { Int.MAX_VALUE }
                val maxY = IntArray(layout.area()) { -1 }

                for (i5 in 0 until n) {
                    val tile = textTile[i5]
                    if (tile >= 0) {
                        val xIdx = i5 % width
                        val yIdx = i5 / width
                        minX[tile] = minOf(minX[tile], xIdx)
                        maxX[tile] = maxOf(maxX[tile], xIdx)
                        minY[tile] = minOf(minY[tile], yIdx)
                        maxY[tile] = maxOf(maxY[tile], yIdx)
                    }
                }

                val frames = ArrayList<List<ScaledImage>>(rows.size)
                for (row in rows) {
                    val rowFrames = ArrayList<ScaledImage>(row.size)
                    for (tileIdx in row) {
                        val right = maxX[tileIdx]
                        // An empty tile that is named in the order makes the precise cut fail as a
                        // whole.
                        if (right < 0) {
                            return@run null
                        }
                        val range = right - minX[tileIdx] + 1
                        val range2 = maxY[tileIdx] - minY[tileIdx] + 1
                        val pixelImage = PixelImage(range, range2)
                        for (j in 0 until range2) {
                            for (k2 in 0 until range) {
                                // Only pixels assigned to this tile are copied, so parts of a
                                // neighbouring frame that reach into the box are left out.
                                val globalIdx = (minY[tileIdx] + j) * width + minX[tileIdx] + k2
                                if (textTile[globalIdx] == tileIdx) {
                                    pixelImage.pixels[j * range + k2] = data[globalIdx]
                                }
                            }
                        }
                        val xIdx2 = tileIdx % columnCount
                        val yIdx2 = tileIdx / columnCount
                        // The offset is the crop's position inside its nominal grid cell. For tile
                        // 5 with 4 columns (column 1, row 1), minX 130 and tile width 100, the x
                        // offset is 30.0.
                        rowFrames.add(ScaledImage(pixelImage, minX[tileIdx] - xIdx2 * tileWidth, minY[tileIdx] - yIdx2 * tileHeight))
                    }
                    frames.add(rowFrames)
                }
                // The aligned frame lists become the value of the `run` block.
                ColonySegmenter.alignFrames(frames)
            }

            // The fallback cuts with the requested layout first, then with a detected grid, and
            // throws if neither works.
            val frameSequences = rowMap ?: run {
                var blob = ColonySegmenter.cutFrames(maskedImage, layout)
                if (blob == null) {
                    val guessed = ColonySegmenter.detectGrid(maskedImage)
                    blob = if (guessed != null) ColonySegmenter.cutFrames(maskedImage, guessed) else null
                }
                if (blob == null) {
                    throw IllegalStateException("no frames")
                }
                val fallback = blob.flatten()
                // With a single row, every cut frame is used in sheet order and the row's indices
                // are ignored. With several rows, each index selects from the flattened frames and
                // throws if it is missing.
                if (rows.size == 1) {
                    listOf(fallback)
                } else {
                    rows.map { row -> row.map { fallback.getOrNull(it) ?: throw IllegalStateException("no frames") } }
                }
            }

            // `zip` stops at the shorter of the two lists, so extra actions or extra rows are
            // dropped. Sequences with fewer than 2 frames produce no clip.
            val zip = pic.actions.zip(frameSequences)
            val validZip = ArrayList<Pair<String, List<PixelImage>>>()
            for (item in zip) {
                if (item.second.size >= 2) {
                    validZip.add(item)
                }
            }

            val resultMap = LinkedHashMap<String, ActionClip>()

            for (pair in validZip) {
                val k = pair.first
                val frames = pair.second
                val m = frames.size

                // Sequences shorter than 8 frames get a scheduled list of frame and duration
                // pairs. Longer ones play every frame once at a shortened rate. For 10 frames at
                // 100 ms, each frame lasts 85 ms and the first lasts 170 ms. From 12 frames on,
                // each lasts 70 ms and the first is not doubled.
                val indices: Iterable<Pair<Int, Int>> = if (m < 8) {
                    ScreenPalsUtils.schedule(m, k, Tempo.NORMAL, ScreenPalsUtils.cadence(k))
                } else {
                    val g = (ScreenPalsUtils.frameMillis(k) * (if (m >= 12) 0.7 else 0.85)).roundToInt()
                    val range = 0 until m
                    val collection = ArrayList<Pair<Int, Int>>()
                    for (mIdx in range) {
                        val item2 = if (mIdx == 0 && m < 12) g * 2 else g
                        collection.add(Pair(mIdx, item2))
                    }
                    collection
                }

                // The first value of each pair picks a frame and the second value is how long it
                // is shown, so the two lists stay the same length and in the same order.
                val selected = indices.map { frames[it.first] }
                val durations = indices.map { it.second }
                val clip = Graphics.encodeAnimation(selected, durations)

                val warning = if (frames.size >= 2) {
                    // A frame's area is its count of pixels with alpha of 128 or more. The median
                    // is the upper-middle value and is at least 1, so the percentage division
                    // cannot be by zero.
                    val areas = frames.map { frameObj ->
                        frameObj.pixels.count { (it ushr 24) >= 128 }
                    }
                    val sortedAreas = areas.sorted()
                    val median = sortedAreas[areas.size / 2].coerceAtLeast(1)

                    var bad = false
                    var badIdx = -1
                    for (idx in areas.indices) {
                        val area = areas[idx]
                        // Reports the first frame below 40% of the median. For areas 1000, 1100,
                        // 300 and 1050, the median is 1050, so the warning is "frame 3 has 28% of
                        // the character" (integer division).
                        if (area < median * 0.4) {
                            badIdx = idx
                            bad = true
                            break
                        }
                    }

                    if (bad) {
                        "frame ${badIdx + 1} has ${areas[badIdx] * 100 / median}% of the character"
                    } else {
                        // Frames that are too large are checked only when no frame is too small,
                        // and only the first frame above 2.2 times the median is reported.
                        var hugeIdx = -1
                        for (idx in areas.indices) {
                            val area = areas[idx]
                            if (area > median * 2.2) {
                                hugeIdx = idx
                                break
                            }
                        }
                        if (hugeIdx >= 0) "frame ${hugeIdx + 1} has ${areas[hugeIdx] * 100 / median}% of the character" else null
                    }
                } else {
                    "too few frames"
                }

                // The LinkedHashMap keeps the order of actions. A repeated action name replaces
                // the earlier clip but keeps its first position.
                resultMap[k] = ActionClip(clip, warning)
            }

            return resultMap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun loadJpegFromUri(context: Context, uri: Uri): ByteArray {
            // An IOException while opening or decoding the URI reaches the caller. The decoded
            // bitmap is re-encoded as JPEG at quality 88.
            val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri), ImageDownscaler(0))
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 88, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        @JvmStatic
        fun sendSpeech(context: Context, str: String) {
            // Speech is sent only to an overlay service that is already running. Otherwise the
            // line is dropped and no service is started.
            if (OverlayService.isRunningFlow.value) {
                startOverlayService(context, Intent("com.example.screenpals.SAY").putExtra("line", str))
            }
        }

        @JvmStatic
        fun startOverlayService(context: Context, intent: Intent) {
            // When the overlay is not allowed, the intent is dropped without notice. `setClass`
            // changes the caller's intent to point at `OverlayService`, replacing any component it
            // had.
            if (!AppServices.from(context).isCurrentPalActive) {
                return
            }
            try {
                context.startForegroundService(intent.setClass(context, OverlayService::class.java))
            } catch (e: Throwable) {
                // The system may refuse to start the service; nothing else to do
            }
        }

        @JvmStatic
        fun startOverlay(context: Context) {
            // An intent with no action only starts the service or keeps it running.
            startOverlayService(context, Intent())
        }

        @JvmStatic
        fun tryStartOverlay(context: Context): Boolean {
            val services = AppServices.from(context)
            // Runs only once per settings state: the preview must not have been shown yet and
            // overlay permission must be granted. It returns true only when it actually started
            // the overlay.
            if (!services.appSettings.settings.demoDone && Settings.canDrawOverlays(context)) {
                services.appSettings.updateSettings(BillingMappers(17))
                // Suppression lasts 65 s, which is 5 s longer than the 60 s delayed task, so it
                // covers the moment that task runs.
                services.suppressUntil = SystemClock.elapsedRealtime() + 60000L + 5000
                startOverlay(context)
                Handler(Looper.getMainLooper()).postDelayed(DelayedTask(services, 7, context), 60000L)
                return true
            }
            return false
        }

        // Briefly adds a tiny overlay view so the service may be started from the background
        @JvmStatic
        fun startOverlayWithWindow(context: Context, intent: Intent, done: () -> Unit) {
            // A running service does not need the temporary window, so the intent goes straight to
            // it and `done` runs at once.
            if (OverlayService.isRunningFlow.value) {
                startOverlayService(context, intent)
                done.invoke()
                return
            }
            // Without permission, or when the overlay is not allowed, nothing is started and
            // `done` still runs, so the caller's follow-up always happens.
            if (!Settings.canDrawOverlays(context) || !AppServices.from(context).isCurrentPalActive) {
                done.invoke()
                return
            }
            val handler = Handler(Looper.getMainLooper())
            val context2 = context.applicationContext
            // The application context is used for the window, so the view does not hold on to a
            // short-lived context. `DelayedViewRemoval` still receives the original context.
            val displayContext = getDisplayContext(context2)
            val windowService = displayContext.getSystemService(WindowManager::class.java)
            val view = View(displayContext)
            view.setBackgroundColor(16777216)
            val layoutParams = WindowManager.LayoutParams(1, 1, 2038, 24, -3).apply { gravity = 8388659 }
            // A failed `addView` turns into `added = false` instead of a crash. The removal task
            // then runs at once and not after 600 ms.
            val added = runCatching { windowService!!.addView(view, layoutParams) }.isSuccess
            handler.postDelayed(DelayedViewRemoval(context, intent, handler, added, done as z9.a_2, windowService, view), if (added) 600L else 0L)
        }

        // Bit 4 of defaults selects the default callback
        @JvmStatic
        fun launchOverlay(context: Context, action: (() -> Unit)?, defaults: Int) {
            // Other bits of `defaults` are ignored. When bit 4 is clear, `action` must be non-null
            // or the `!!` throws.
            startOverlayWithWindow(context, Intent(), if ((defaults and 4) != 0) DefaultValueSupplier(0) as () -> Unit else action!!)
        }

        @JvmStatic
        fun stopOverlay(context: Context) {
            val settingsStore = AppServices.from(context).appSettings
            // Writes the settings only when the overlay is currently enabled, which avoids a
            // needless update.
            if (settingsStore.settings.palOut) {
                settingsStore.updateSettings(BillingMappers(16))
            }
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            if (alarmManager != null) {
                // The PendingIntent must match the one used when the alarm was scheduled (request
                // code 500, `Revive` target) for the cancel to take effect.
                alarmManager.cancel(PendingIntent.getBroadcast(context, 500, Intent(context, Revive::class.java), 201326592))
            }
            context.stopService(Intent(context, OverlayService::class.java))
        }

        @JvmStatic
        fun gradientFromStops(stops: Array<Pair<*, *>>): f0_2 {
            // Each pair is read as a numeric position and a `w_2` colour, in array order. Any
            // other types cause a ClassCastException. The gradient runs from (0, 0) to (0,
            // positive infinity).
            val copy = stops.copyOf()
            val start = Graphics.offset(0.0f, 0.0f)
            val end = Graphics.offset(0.0f, Float.POSITIVE_INFINITY)
            val colors = ArrayList<w_2>(copy.size)
            for (stop in copy) {
                colors.add(w_2((stop.second as w_2).a_3))
            }
            val positions = ArrayList<Float>(copy.size)
            for (stop in copy) {
                positions.add((stop.first as Number).toFloat())
            }
            return f0_2(colors, positions, start, end)
        }

        @JvmStatic
        fun asCharSequence(charSequence: Any): CharSequence {
            // A CharSequence is returned as the same object. Anything else is converted with
            // `toString()`.
            if (charSequence is CharSequence) {
                return charSequence
            } else {
                return charSequence.toString()
            }
        }
    }
}
