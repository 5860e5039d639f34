/*
 * Gives one object two uses, fixed by which constructor ran. In menu mode, menuItem, chip and
 * roundedBackground build styled views from the context and the four parsed colours, size them
 * through dp and route clicks through HapticClickListener. In cache mode, get and put work on the
 * MapWrapper's map under the CacheLock and count hits, misses and entries. put then evicts entries
 * from the front of the map until the count fits maxSize, and toString reports the counts. Calling
 * a method of the other mode fails when contextOrMap is cast.
 */
package app.overlay

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.CacheLock
import app.cache.MapWrapper
import kotlin.math.roundToInt

/**
 * Either builds the overlay menu's views (mode 0) or works as a small LRU cache (mode 1).
 * The fields hold the menu colours in the first mode and the cache bookkeeping in the second.
 */
class ViewStyleCache {
    /**
     * 0 for menu mode, 1 for cache mode; toString is the only method that checks it.
     */
    val mode: Int
    val inkColorOrMaxSize: Int
    val contextOrMap: Any
    val hostOrLock: Any
    var lineColorOrSize: Int = 0
    var accentColorOrHits: Int = 0
    var paperColorOrMisses: Int = 0

    /** The host's check whether a menu click gives haptic feedback (menu mode only). */
    @JvmField var hapticsCheck: Any? = null

    constructor(ctx: Context, host: MenuHost) {
        mode = 0
        contextOrMap = ctx
        hostOrLock = host
        // Read once here, so a later replacement on the host does not reach this field.
        hapticsCheck = host.hapticsCheck
        inkColorOrMaxSize = Color.parseColor("#2B2330")
        lineColorOrSize = Color.parseColor("#3B2A26")
        accentColorOrHits = Color.parseColor("#1FA37F")
        paperColorOrMisses = Color.parseColor("#F1EAE2")
    }

    constructor(maxSize: Int) {
        mode = 1
        inkColorOrMaxSize = maxSize
        // A cache needs room for at least one entry.
        require(maxSize > 0) { "maxSize <= 0" }
        contextOrMap = MapWrapper(16)
        hostOrLock = CacheLock(4)
    }

    fun menuItem(item: MenuItem): LinearLayout {
        val context = contextOrMap as Context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, dp(2), 0, dp(2))
            layoutParams = LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.WRAP_CONTENT)
            isClickable = true
            // Menu items pass kind 1 with the MenuItem; chip passes kind 0 with its lambda.
            setOnClickListener(HapticClickListener(this@ViewStyleCache, item, 1))
            addView(TextView(context).apply {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    setColor(paperColorOrMisses)
                    shape = GradientDrawable.OVAL
                }
                layoutParams = LinearLayout.LayoutParams(dp(46), dp(46))
            })
            addView(TextView(context).apply {
                text = item.label
                setTextColor(inkColorOrMaxSize)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                gravity = Gravity.CENTER
                maxLines = 2
                setLineSpacing(0f, 0.9f)
                setPadding(0, dp(3), 0, 0)
            })
        }
    }

    /**
     * Converts dp to whole pixels: 56 dp at density 2.75 is 154 px.
     */
    fun dp(value: Int): Int = (value * (contextOrMap as Context).resources.displayMetrics.density).roundToInt()

    fun get(key: Any): Any? {
        // The lookup and the counters share the lock. Because synchronized is inline, the return
        // null inside the block leaves get at once.
        val value = synchronized(hostOrLock) {
            val found = (contextOrMap as MapWrapper).map[key]
            if (found == null) {
                paperColorOrMisses++
                return null
            }
            accentColorOrHits++
            found
        }
        return value
    }

    fun roundedBackground(radiusDp: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(radiusDp).toFloat()
            setStroke(dp(2), lineColorOrSize)
        }

    fun chip(text: String, selected: Boolean, action: () -> Unit): TextView =
        TextView(contextOrMap as Context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(if (selected) Color.WHITE else inkColorOrMaxSize)
            gravity = Gravity.CENTER
            setPadding(dp(14), dp(9), dp(14), dp(9))
            background = GradientDrawable().apply {
                setColor(if (selected) accentColorOrHits else paperColorOrMisses)
                cornerRadius = dp(50).toFloat()
            }
            isClickable = true
            setOnClickListener(HapticClickListener(this@ViewStyleCache, action, 0))
        }

    fun put(key: Any, value: Any): Any? {
        val previous = synchronized(hostOrLock) {
            // Each entry counts as one: size rises before the put and falls back if the key was
            // already present, so it stays equal to the entry count.
            lineColorOrSize++
            val old = (contextOrMap as MapWrapper).map.put(key, value)
            if (old != null) {
                lineColorOrSize--
            }
            old
        }
        val maxSize = inkColorOrMaxSize
        // Drop the eldest entries until the cache fits its limit again
        while (true) {
            // The lock is taken once per eviction, so other threads can run between removals.
            synchronized(hostOrLock) {
                val map = (contextOrMap as MapWrapper).map
                // A negative count, or a nonzero count with an empty map, means the bookkeeping
                // broke.
                if (lineColorOrSize < 0 || map.isEmpty() && lineColorOrSize != 0) {
                    throw IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!")
                }
                if (lineColorOrSize <= maxSize || map.isEmpty()) {
                    return previous
                }
                // Evicts the first entry in the map's iteration order: with maxSize 2, a third new
                // key makes size 3, and one entry goes to leave 2.
                val eldest = map.entries.firstOrNull() ?: return previous
                map.remove(eldest.key)
                lineColorOrSize -= 1
            }
        }
    }

    override fun toString(): String {
        when (mode) {
            1 -> {
                synchronized(hostOrLock) {
                    val hits = accentColorOrHits
                    val lookups = paperColorOrMisses + hits
                    // Integer percentage: 3 hits and 1 miss give 75, and with no lookups it
                    // reports 0.
                    val hitRate = if (lookups != 0) hits * 100 / lookups else 0
                    return "LruCache[maxSize=" + inkColorOrMaxSize + ",hits=" + accentColorOrHits +
                        ",misses=" + paperColorOrMisses + ",hitRate=" + hitRate + "%]"
                }
            }
            else -> return super.toString()
        }
    }
}
