/*
 * Splits each packed RGB pixel of a PixelImage into red, green and blue arrays, and stores its
 * channel mean and chroma in parallel arrays indexed like image.pixels. The two distance methods
 * compare pixels by these stored channels, using the largest per-channel gap, so they need an
 * index below pixelCount.
 */
package colony.detect;

/** Per-pixel color channels, mean and chroma of an image. */
public final class ColorStats {
    public final int width;
    public final int height;
    public final int pixelCount;
    public final int[] reds;
    public final int[] greens;
    public final int[] blues;
    public final float[] means;
    public final int[] chroma;

    public ColorStats(PixelImage image) {
        width = image.width;
        height = image.height;
        pixelCount = width * height;
        reds = new int[pixelCount];
        greens = new int[pixelCount];
        blues = new int[pixelCount];
        means = new float[pixelCount];
        chroma = new int[pixelCount];
        for (int i = 0; i < pixelCount; i++) {
            int rgb = image.pixels[i];
            // Bits above the low 24 are dropped by the masks, so any alpha byte has no effect.
            int red = rgb >> 16 & 0xFF;
            int green = rgb >> 8 & 0xFF;
            int blue = rgb & 0xFF;
            reds[i] = red;
            greens[i] = green;
            blues[i] = blue;
            means[i] = (red + green + blue) / 3f;
            // Chroma is the spread between the strongest and weakest channel; for example, (200,
            // 100, 50) gives 200 - 50 = 150, and any gray gives 0.
            chroma[i] = Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue));
        }
    }

    public final int maxChannelDifference(int first, int second) {
        return Math.max(
            Math.abs(reds[first] - reds[second]),
            Math.max(Math.abs(greens[first] - greens[second]), Math.abs(blues[first] - blues[second]))
        );
    }

    public final int colorDistance(int index, int red, int green, int blue) {
        return Math.max(
            Math.abs(reds[index] - red),
            Math.max(Math.abs(greens[index] - green), Math.abs(blues[index] - blue))
        );
    }
}
