package app.graphics

import colony.detect.CodeTable
import colony.detect.ColorStats
import colony.detect.LzwEncoder
import colony.detect.PixelImage
import java.io.ByteArrayOutputStream

/** Picture helpers: the animated GIF writer and packed offsets. */
object Graphics {
    // Palette index of the pixels whose alpha is below 128; colors use 0..254.
    private const val TRANSPARENT = 255

    /** A Compose Offset as its packed Long: the bits of x in the high half, of y in the low half. */
    @JvmStatic
    fun offset(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Writes [frames] as a looping GIF89a, frame i shown for durations[i] ms (rounded to the GIF's
     * hundredths, at least 2). One global palette of up to 255 colors is made by median cut over
     * the opaque pixels of all frames; pixels with alpha below 128 are transparent, and each frame
     * clears its area before the next, so no frame shows through another.
     */
    @JvmStatic
    fun encodeAnimation(frames: List<PixelImage>, durations: List<Int>): ByteArray {
        val stats = frames.map { ColorStats(it) }
        val table = quantize(frames, stats)
        val width = frames.maxOf { it.width }
        val height = frames.maxOf { it.height }
        val out = ByteArrayOutputStream()
        out.write("GIF89a".toByteArray(Charsets.US_ASCII))
        writeShort(out, width)
        writeShort(out, height)
        // Global table of 256 entries, 8 bits per channel; the background is the transparent index.
        out.write(0xF7)
        out.write(TRANSPARENT)
        out.write(0)
        for (i in 0 until 256) {
            val rgb = if (i < table.codes.size) table.codes[i] else 0
            out.write(rgb shr 16 and 0xFF)
            out.write(rgb shr 8 and 0xFF)
            out.write(rgb and 0xFF)
        }
        // NETSCAPE2.0 block with loop count 0: play forever.
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
        out.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        out.write(byteArrayOf(3, 1, 0, 0, 0))
        for ((index, frame) in frames.withIndex()) {
            // Graphic control: dispose to background (2), transparent index set, delay.
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0x09))
            writeShort(out, maxOf(2, (durations[index] + 5) / 10))
            out.write(TRANSPARENT)
            out.write(0)
            out.write(0x2C)
            writeShort(out, 0)
            writeShort(out, 0)
            writeShort(out, frame.width)
            writeShort(out, frame.height)
            out.write(0)
            val colors = stats[index]
            val indices = ByteArray(colors.pixelCount) { i ->
                if (frame.pixels[i] ushr 24 < 128) {
                    TRANSPARENT.toByte()
                } else {
                    table.slots[colorKey(colors.reds[i], colors.greens[i], colors.blues[i])].toByte()
                }
            }
            val encoder = LzwEncoder()
            out.write(encoder.minCodeSize - 1)
            val data = compress(encoder, indices)
            var start = 0
            while (start < data.size) {
                val length = minOf(255, data.size - start)
                out.write(length)
                out.write(data, start, length)
                start += length
            }
            out.write(0)
        }
        out.write(0x3B)
        return out.toByteArray()
    }

    private fun writeShort(out: ByteArrayOutputStream, value: Int) {
        out.write(value and 0xFF)
        out.write(value shr 8 and 0xFF)
    }

    // 6 bits per channel, 18 bits in all: the slot of the color in a CodeTable.
    private fun colorKey(red: Int, green: Int, blue: Int): Int =
        (red shr 2 shl 12) or (green shr 2 shl 6) or (blue shr 2)

    /**
     * Median cut over the 6-bit color cells of the opaque pixels: the box with the widest channel
     * range (of those holding more than one cell) is split at the pixel-weighted median of that
     * channel until there are 255 boxes. Each box's color is the mean of its pixels. The table's
     * codes are the palette and its slots give each cell's palette index.
     */
    private fun quantize(frames: List<PixelImage>, stats: List<ColorStats>): CodeTable {
        val counts = LongArray(1 shl 18)
        val sums = Array(3) { LongArray(1 shl 18) }
        for ((index, frame) in frames.withIndex()) {
            val colors = stats[index]
            for (i in 0 until colors.pixelCount) {
                if (frame.pixels[i] ushr 24 >= 128) {
                    val key = colorKey(colors.reds[i], colors.greens[i], colors.blues[i])
                    counts[key]++
                    sums[0][key] += colors.reds[i].toLong()
                    sums[1][key] += colors.greens[i].toLong()
                    sums[2][key] += colors.blues[i].toLong()
                }
            }
        }
        val cells = (0 until (1 shl 18)).filter { counts[it] > 0 }.toIntArray()
        // Boxes are ranges [start, end) of cells, which are reordered in place while splitting.
        val boxes = ArrayList<IntArray>()
        if (cells.isNotEmpty()) {
            boxes.add(intArrayOf(0, cells.size))
        }
        fun channel(cell: Int, c: Int): Int = cell shr (12 - 6 * c) and 0x3F
        while (boxes.size < TRANSPARENT) {
            var widest = -1
            var widestChannel = 0
            var widestRange = 0
            for ((b, box) in boxes.withIndex()) {
                if (box[1] - box[0] < 2) continue
                for (c in 0 until 3) {
                    var low = 63
                    var high = 0
                    for (k in box[0] until box[1]) {
                        low = minOf(low, channel(cells[k], c))
                        high = maxOf(high, channel(cells[k], c))
                    }
                    if (high - low > widestRange) {
                        widest = b
                        widestChannel = c
                        widestRange = high - low
                    }
                }
            }
            if (widest < 0) break
            val box = boxes[widest]
            val sorted = cells.copyOfRange(box[0], box[1]).sortedBy { channel(it, widestChannel) }
            sorted.forEachIndexed { k, cell -> cells[box[0] + k] = cell }
            val total = sorted.sumOf { counts[it] }
            var seen = 0L
            var split = box[0] + 1
            for (k in box[0] until box[1] - 1) {
                seen += counts[cells[k]]
                split = k + 1
                if (seen * 2 >= total) break
            }
            boxes[widest] = intArrayOf(box[0], split)
            boxes.add(intArrayOf(split, box[1]))
        }
        val palette = IntArray(boxes.size)
        val table = CodeTable(palette)
        for ((b, box) in boxes.withIndex()) {
            var weight = 0L
            val channelSums = LongArray(3)
            for (k in box[0] until box[1]) {
                val cell = cells[k]
                weight += counts[cell]
                for (c in 0 until 3) channelSums[c] += sums[c][cell]
                table.slots[cell] = b
            }
            palette[b] = ((channelSums[0] / weight).toInt() shl 16) or
                ((channelSums[1] / weight).toInt() shl 8) or (channelSums[2] / weight).toInt()
        }
        return table
    }

    /**
     * GIF LZW of 8-bit [indices]: a clear code first, then the longest known string at each step,
     * a new code for it plus the next index until code 4095, where the table is cleared and the
     * widths start again at 9 bits; the end code last. Strings are keyed by (index, prefix code).
     */
    private fun compress(encoder: LzwEncoder, indices: ByteArray): ByteArray {
        val clearCode = encoder.endCode - 1
        encoder.hashKeys.fill(-1)
        encoder.writeCode(clearCode)
        var prefix = indices[0].toInt() and 0xFF
        for (i in 1 until indices.size) {
            val symbol = indices[i].toInt() and 0xFF
            val key = (symbol shl 12) + prefix
            val slot = encoder.findSlot(key)
            if (encoder.hashKeys[slot] == key) {
                prefix = encoder.hashValues[slot]
                continue
            }
            encoder.writeCode(prefix)
            prefix = symbol
            if (encoder.nextCode < 4096) {
                encoder.hashKeys[slot] = key
                encoder.hashValues[slot] = encoder.nextCode++
            } else {
                encoder.hashKeys.fill(-1)
                encoder.nextCode = clearCode + 2
                encoder.clearPending = true
                encoder.writeCode(clearCode)
            }
        }
        encoder.writeCode(prefix)
        encoder.writeCode(encoder.endCode)
        return encoder.output.toByteArray()
    }
}
