/*
 * Checks Graphics.encodeAnimation by reading its GIF bytes back with the JDK's ImageIO GIF reader.
 * For a few flat colors it checks the frame count, the size, every pixel and each frame's delay.
 * For a gradient with more colors than one GIF palette holds, it checks how far the colors drift.
 */
package app.graphics

import colony.detect.PixelImage
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import javax.imageio.metadata.IIOMetadataNode
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GraphicsTest {
    /**
     * getNumImages(true) scans the whole stream, so it counts every frame actually written.
     */
    private fun decode(gif: ByteArray) = ImageIO.getImageReadersByFormatName("gif").next().apply {
        input = ImageIO.createImageInputStream(ByteArrayInputStream(gif))
    }

    @Test fun framesComeBackWithTheirSizePixelsAndDelays() {
        // Three 24x18 frames: a square moving right over a transparent background.
        val frames = (0 until 3).map { f ->
            PixelImage(24, 18).apply {
                // Each frame moves the 8x8 square 4 pixels right: x runs 2 to 9, 6 to 13 and 10 to
                // 17 for f = 0, 1 and 2.
                for (y in 4 until 12) for (x in 2 + f * 4 until 10 + f * 4) pixels[y * 24 + x] = 0xFF3366CC.toInt()
                // One fixed pixel of a second color, so each frame has two opaque colors beside
                // the transparent background.
                pixels[0] = 0xFFFFCC00.toInt()
            }
        }
        val reader = decode(Graphics.encodeAnimation(frames, listOf(100, 120, 85)))
        assertEquals(3, reader.getNumImages(true))
        for ((f, frame) in frames.withIndex()) {
            val image = reader.read(f)
            assertEquals(24, image.width)
            assertEquals(18, image.height)
            // Every pixel, transparent ones included, must read back as the same ARGB int.
            for (i in frame.pixels.indices) assertEquals(frame.pixels[i], image.getRGB(i % 24, i / 24))
        }
        val delays = (0 until 3).map { f ->
            val root = reader.getImageMetadata(f).getAsTree("javax_imageio_gif_image_1.0") as IIOMetadataNode
            (root.getElementsByTagName("GraphicControlExtension").item(0) as IIOMetadataNode).getAttribute("delayTime")
        }
        // GIF delays are in hundredths of a second, so 100, 120 and 85 ms become 10, 12 and 9; 85
        // rounds up to 9 rather than down to 8.
        assertEquals(listOf("10", "12", "9"), delays)
    }

    @Test fun manyColorsKeepCloseToTheirPaletteColor() {
        // A 160x120 gradient has far more than 255 colors and more than 4096 LZW strings.
        val frame = PixelImage(160, 120)
        for (y in 0 until 120) for (x in 0 until 160) {
            // Red follows x, green follows y and blue is (x + y) mod 256; for example, the pixel
            // at x 159, y 0 is red 255, green 0 and blue 159.
            frame.pixels[y * 160 + x] = (0xFF shl 24) or (x * 255 / 159 shl 16) or (y * 255 / 119 shl 8) or ((x + y) % 256)
        }
        // The second frame is the one read back, so the check covers a frame after the first.
        val reader = decode(Graphics.encodeAnimation(listOf(frame, frame), listOf(50, 50)))
        assertEquals(2, reader.getNumImages(true))
        val image = reader.read(1)
        var total = 0L
        for (i in frame.pixels.indices) {
            val a = frame.pixels[i]
            val b = image.getRGB(i % 160, i / 160)
            val error = maxOf(abs((a shr 16 and 255) - (b shr 16 and 255)), abs((a shr 8 and 255) - (b shr 8 and 255)), abs((a and 255) - (b and 255)))
            // No channel of any pixel may be off by more than 32, and the mean of each pixel's
            // largest channel error must stay under 10.
            assertTrue(error <= 32)
            total += error
        }
        assertTrue(total / frame.pixels.size < 10)
    }
}
