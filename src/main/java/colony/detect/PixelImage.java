/*
 * Holds a packed RGB image and checks its size. It also supplies one pass of a separable
 * triangle-filter resize over float planes. Running a horizontal pass and then a vertical pass on
 * its output scales a plane in both directions.
 */
package colony.detect;

/**
 * Packed RGB pixel buffer with width * height entries. */
public final class PixelImage {
    public final int width;
    public final int height;
    public final int[] pixels;

    public PixelImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // Rejects empty sizes and buffers whose length is not width * height. Without this, the
        // constructor that makes its own buffer and any later pixel index could go wrong.
        if (width <= 0 || height <= 0 || pixels.length != width * height) {
            throw new IllegalArgumentException("bad image " + width + "x" + height);
        }
    }

    public PixelImage(int width, int height) {
        this(width, height, new int[width * height]);
    }

    // One pass of a separable triangle-filter resize of a row-major buffer sourceSize wide and otherSize high. Horizontal
    // passes yield targetSize x otherSize; vertical passes yield sourceSize x targetSize.
    public static float[] resample(float[] source, int sourceSize, int otherSize, int targetSize, boolean horizontal) {
        final int sampleCount = horizontal ? sourceSize : otherSize;
        // perSampleWidth is the row stride of the destination, and otherCount is the number of
        // lines the filter runs along.
        final int perSampleWidth = horizontal ? targetSize : sourceSize;
        final int otherCount = horizontal ? otherSize : sourceSize;
        float[] destination = new float[(horizontal ? otherSize : targetSize) * perSampleWidth];
        double scale = (double) targetSize / sampleCount;
        // When shrinking, the filter widens to cover every source sample that maps to an output.
        // For example, 100 to 25 gives scale 0.25 and filterScale 4. When enlarging, filterScale
        // stays 1.
        double filterScale = Math.max(1.0, 1.0 / scale);
        for (int index = 0; index < targetSize; index++) {
            // Maps the output center back to source coordinates; at scale 0.25, output 0 lands at
            // 0.5 / 0.25 - 0.5 = 1.5.
            double center = (index + 0.5) / scale - 0.5;
            int first = Math.max(0, (int) Math.ceil(center - filterScale));
            int last = Math.min(sampleCount - 1, (int) Math.floor(center + filterScale));
            var weights = new double[last - first + 1];
            double weightSum = 0.0;
            for (int sample = first; sample <= last; sample++) {
                // The weight falls off linearly with distance and reaches 0 at filterScale samples
                // away.
                double weight = Math.max(0.0, 1.0 - Math.abs(sample - center) / filterScale);
                weights[sample - first] = weight;
                weightSum += weight;
            }
            if (weightSum <= 0.0) {
                // An output with no positive weight is skipped, and its slot stays 0.
                continue;
            }
            for (int sample = 0; sample < weights.length; sample++) {
                // Normalizing makes the weights sum to 1, so clipped windows at the edges keep
                // their brightness.
                weights[sample] /= weightSum;
            }
            for (int other = 0; other < otherCount; other++) {
                double value = 0.0;
                for (int sample = first; sample <= last; sample++) {
                    int sourceIndex = horizontal ? other * sourceSize + sample : sample * sourceSize + other;
                    value += source[sourceIndex] * weights[sample - first];
                }
                destination[horizontal ? other * targetSize + index : index * perSampleWidth + other] = (float) value;
            }
        }
        return destination;
    }
}
