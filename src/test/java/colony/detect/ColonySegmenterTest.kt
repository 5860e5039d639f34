/*
 * Checks ColonySegmenter on a synthetic sheet of four colored blobs. foreground gives a mask and
 * an image whose alpha fades at edges; labelComponents numbers the connected pixels; detectGrid
 * and cutFrames split the sheet into cells. A light grey background surrounds every blob, and a
 * lone white image tests enclosed background and edge alpha.
 */
package colony.detect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ColonySegmenterTest {
    private val colors = intArrayOf(0xFFD03020.toInt(), 0xFF2060C0.toInt(), 0xFF30A040.toInt(), 0xFF805010.toInt())

    // A 2x2 sheet, 40x40 tiles on light grey, each tile holding a 16x20 blob of its own color.
    private fun sheet(): PixelImage {
        val image = PixelImage(80, 80)
        image.pixels.fill(0xFFEEEEEE.toInt())
        for (tile in 0 until 4) {
            // Tile 3 gives left = 1*40+12 = 52 and top = 1*40+10 = 50, so its blob spans x 52..67
            // and y 50..69, well inside the tile's 40..79 square.
            val left = tile % 2 * 40 + 12
            val top = tile / 2 * 40 + 10
            for (y in top until top + 20) for (x in left until left + 16) image.pixels[y * 80 + x] = colors[tile]
        }
        return image
    }

    @Test fun fourBlobsGiveFourComponentsInTheirTilesAndATwoByTwoGrid() {
        val masked = ColonySegmenter.foreground(sheet())
        // Only blob pixels are foreground: 4 blobs of 16*20 pixels each give 1280, with no grey
        // pixel counted.
        assertEquals(4 * 16 * 20, masked.mask.count { it })
        val parts = ColonySegmenter.labelComponents(masked.mask, 80, 80)
        assertEquals(4, parts.count)
        val layout = Layout2(2, 2)
        for (label in 1..4) {
            assertEquals(320, parts.sizes[label])
            val first = parts.labels.indexOfFirst { it == label }
            // The first pixel of each label is mapped back to its 40x40 tile, and that tile's
            // color must match, so each label lies wholly in one blob.
            val tile = ColonySegmenter.tileIndex(layout, 80, 40.0, 40.0, first)
            assertEquals(colors[tile], masked.image.pixels[first])
        }
        assertEquals(layout, ColonySegmenter.detectGrid(masked))
        val frames = ColonySegmenter.cutFrames(masked, layout)!!
        assertEquals(listOf(2, 2), frames.map { it.size })
        // flatten walks the rows in order, so the frame index matches the tile number used in
        // sheet().
        for ((tile, frame) in frames.flatten().withIndex()) {
            assertEquals(16, frame.width)
            assertEquals(20, frame.height)
            // Each frame is cropped to its blob's 16x20 box, so no background pixel remains.
            assertTrue(frame.pixels.all { it == colors[tile] })
        }
    }

    @Test fun aLayoutWhoseCutsRunThroughTheCharacterIsRefused() {
        val masked = ColonySegmenter.foreground(sheet())
        // Columns at 20 and 60 cut every blob in half.
        assertNull(ColonySegmenter.cutFrames(masked, Layout2(1, 4)))
        // Three rows leave the middle row of cells without any blob.
        assertNull(ColonySegmenter.cutFrames(masked, Layout2(4, 2)))
    }

    @Test fun backgroundColorInsideTheCharacterStaysAndEdgesAreFaint() {
        val image = PixelImage(30, 30)
        image.pixels.fill(0xFFFFFFFF.toInt())
        for (y in 5 until 25) for (x in 5 until 25) image.pixels[y * 30 + x] = 0xFF202020.toInt()
        // A white eye inside the character, and a half-tone pixel on the outside of its edge.
        image.pixels[15 * 30 + 15] = 0xFFFFFFFF.toInt()
        // At x=4 the pixel sits just left of the square's edge at x=5.
        image.pixels[15 * 30 + 4] = 0xFFD8D8D8.toInt()
        val masked = ColonySegmenter.foreground(image)
        assertTrue(masked.mask[15 * 30 + 15])
        // 20*20 = 400: the eye is counted and the half-tone pixel is not.
        assertEquals(400, masked.mask.count { it })
        val edge = masked.image.pixels[15 * 30 + 4] ushr 24
        // The half-tone pixel gets a partial alpha, below half, instead of 0 or 255.
        assertTrue(edge in 1..127)
        assertEquals(0, masked.image.pixels[0] ushr 24)
        val (distance, nearest) = ColonySegmenter.nearestSeeds(masked.mask, 30, 30, false)
        assertEquals(5, distance[15 * 30])
        // From the row 15 pixel at x=0, the nearest foreground pixel is x=5 on the same row, 5
        // steps away (index 450+5).
        assertEquals(15 * 30 + 5, nearest[15 * 30])
    }
}
