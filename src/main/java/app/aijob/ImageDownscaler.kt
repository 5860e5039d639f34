/*
 * Sets how an ImageDecoder builds its bitmap once the image header is read, chosen by mode:
 * software allocation, a cap on the longest side, or subsampling. Every mode except 3 and 5 uses
 * software allocation, whose bitmap pixels can be read directly. No mode ever enlarges an image,
 * and target sides stay at least 1 pixel.
 */
package app.aijob

import android.graphics.ImageDecoder

class ImageDownscaler(val mode: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        when (mode) {
            // Modes 7, 4 and 1 only switch to software allocation and keep the full size.
            7 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
            6 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                // A 4800x3200 image has a scale of 0.5, giving a 2400x1600 target; images whose
                // longest side is 2400 or less keep their size.
                val maxDim = Math.max(info.size.width, info.size.height)
                if (maxDim > 2400) {
                    val scale = 2400f / maxDim.toFloat()
                    val w = (info.size.width * scale).toInt()
                    val h = (info.size.height * scale).toInt()
                    // max(1, ...) keeps a very thin image from getting a zero-pixel side after
                    // scaling.
                    decoder.setTargetSize(Math.max(1, w), Math.max(1, h))
                }
            }
            5 -> {
                // Integer division by width: a 1200-wide image gets a sample size of 4 (a quarter
                // of each side), and anything narrower than 600 gets 1, which is full size.
                val sampleSize = Math.max(1, info.size.width / 300)
                decoder.setTargetSampleSize(sampleSize)
            }
            4 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
            3 -> {
                val maxDim = Math.max(info.size.width, info.size.height)
                val scale = 240f / maxDim.toFloat()
                // Scale is below 1 only when the longest side exceeds 240, so smaller images keep
                // their size.
                if (scale < 1f) {
                    val w = (info.size.width * scale).toInt()
                    val h = (info.size.height * scale).toInt()
                    decoder.setTargetSize(Math.max(1, w), Math.max(1, h))
                }
            }
            2 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                val maxDim = Math.max(info.size.width, info.size.height)
                if (maxDim > 2048) {
                    val scale = 2048f / maxDim.toFloat()
                    val w = (info.size.width * scale).toInt()
                    val h = (info.size.height * scale).toInt()
                    decoder.setTargetSize(Math.max(1, w), Math.max(1, h))
                }
            }
            1 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
            0 -> {
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                val maxDim = Math.max(info.size.width, info.size.height)
                if (maxDim > 1024) {
                    val scale = 1024f / maxDim.toFloat()
                    val w = (info.size.width * scale).toInt()
                    val h = (info.size.height * scale).toInt()
                    decoder.setTargetSize(Math.max(1, w), Math.max(1, h))
                }
            }
            else -> {
                // The longest side is fitted within 320, so 640x480 becomes 320x240.
                val maxDim = Math.max(info.size.width, info.size.height)
                val scale = 320f / maxDim.toFloat()
                if (scale < 1f) {
                    val w = (info.size.width * scale).toInt()
                    val h = (info.size.height * scale).toInt()
                    decoder.setTargetSize(Math.max(1, w), Math.max(1, h))
                }
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
        }
    }
}
