package colony.detect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** Finds the character on a sheet with a plain background and cuts the sheet into frames. */
public abstract class ColonySegmenter {
    // Channel distances from the background color: up to LOW is background, from HIGH on fully
    // the character, and alpha ramps in between. The flood stops where the ramp reaches half.
    private static final int LOW = 16;
    private static final int HIGH = 64;
    private static final int MID = (LOW + HIGH) / 2;

    /** Connected parts of a mask: [labels] per pixel (0 = not in the mask), [sizes] per label. */
    public static final class Components {
        public final int[] sizes;
        public final int[] labels;
        public final int count;

        public Components(int[] sizes, int[] labels, int count) {
            this.sizes = sizes;
            this.labels = labels;
            this.count = count;
        }
    }

    /**
     * Separates the character from a plain background. The background color is the per-channel
     * median of the opaque border pixels; the background is what a flood from the border reaches
     * through pixels near that color (or mostly transparent). Reached pixels get an alpha that
     * ramps with their distance from the background color, so soft edges stay faint; the rest keep
     * their own alpha. The mask holds the pixels whose resulting alpha is 128 or more, so a color
     * enclosed by the character (white eyes on a white sheet) stays part of it.
     */
    public static MaskedImage foreground(PixelImage image) {
        int width = image.width;
        int height = image.height;
        ColorStats stats = new ColorStats(image);
        int n = stats.pixelCount;
        int[] redCounts = new int[256];
        int[] greenCounts = new int[256];
        int[] blueCounts = new int[256];
        int borderCount = 0;
        for (int i = 0; i < n; i++) {
            if (onBorder(i, width, height) && image.pixels[i] >>> 24 >= 128) {
                redCounts[stats.reds[i]]++;
                greenCounts[stats.greens[i]]++;
                blueCounts[stats.blues[i]]++;
                borderCount++;
            }
        }
        int red = median(redCounts, borderCount);
        int green = median(greenCounts, borderCount);
        int blue = median(blueCounts, borderCount);

        int[] alpha = new int[n];
        boolean[] reached = new boolean[n];
        int[] queue = new int[n];
        int head = 0;
        int tail = 0;
        for (int i = 0; i < n; i++) {
            int own = image.pixels[i] >>> 24;
            int ramp = (stats.colorDistance(i, red, green, blue) - LOW) * 255 / (HIGH - LOW);
            alpha[i] = Math.min(own, Math.max(0, Math.min(255, ramp)));
            if (onBorder(i, width, height) && passable(stats, image, i, red, green, blue)) {
                reached[i] = true;
                queue[tail++] = i;
            }
        }
        // 4-connected flood, so the background does not leak through a diagonal gap in an outline.
        while (head < tail) {
            int i = queue[head++];
            int x = i % width;
            int y = i / width;
            for (int k = 0; k < 4; k++) {
                int nx = x + (k == 0 ? -1 : k == 1 ? 1 : 0);
                int ny = y + (k == 2 ? -1 : k == 3 ? 1 : 0);
                if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                    continue;
                }
                int next = ny * width + nx;
                if (!reached[next] && passable(stats, image, next, red, green, blue)) {
                    reached[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        int[] pixels = new int[n];
        boolean[] mask = new boolean[n];
        for (int i = 0; i < n; i++) {
            int a = reached[i] ? alpha[i] : image.pixels[i] >>> 24;
            pixels[i] = a << 24 | (image.pixels[i] & 0xFFFFFF);
            mask[i] = a >= 128;
        }
        return new MaskedImage(new PixelImage(width, height, pixels), mask);
    }

    private static boolean onBorder(int index, int width, int height) {
        int x = index % width;
        int y = index / width;
        return x == 0 || y == 0 || x == width - 1 || y == height - 1;
    }

    private static boolean passable(ColorStats stats, PixelImage image, int index, int red, int green, int blue) {
        return image.pixels[index] >>> 24 < 128 || stats.colorDistance(index, red, green, blue) < MID;
    }

    // The value below which half of the counted samples lie; 0 when nothing was counted.
    private static int median(int[] counts, int total) {
        int seen = 0;
        for (int value = 0; value < 256; value++) {
            seen += counts[value];
            if (seen * 2 > total) {
                return value;
            }
        }
        return 0;
    }

    /** Labels the 8-connected parts of [mask] from 1 up, in raster order of their first pixel. */
    public static Components labelComponents(boolean[] mask, int width, int height) {
        int n = width * height;
        int[] labels = new int[n];
        int[] queue = new int[n];
        var sizes = new ArrayList<Integer>();
        sizes.add(0);
        int count = 0;
        for (int start = 0; start < n; start++) {
            if (!mask[start] || labels[start] != 0) {
                continue;
            }
            count++;
            labels[start] = count;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            while (head < tail) {
                int i = queue[head++];
                int x = i % width;
                int y = i / width;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                            continue;
                        }
                        int next = ny * width + nx;
                        if (mask[next] && labels[next] == 0) {
                            labels[next] = count;
                            queue[tail++] = next;
                        }
                    }
                }
            }
            sizes.add(tail);
        }
        int[] sizeArray = new int[count + 1];
        for (int label = 1; label <= count; label++) {
            sizeArray[label] = sizes.get(label);
        }
        return new Components(sizeArray, labels, count);
    }

    /**
     * The tile, numbered row by row, that holds pixel [index] of an image [width] pixels wide.
     * Pixels past the last whole tile (rounding) go to the last row or column.
     */
    public static int tileIndex(Layout2 layout, int width, double tileHeight, double tileWidth, int index) {
        int column = Math.min(layout.cols - 1, (int) ((index % width) / tileWidth));
        int row = Math.min(layout.rows - 1, (int) ((index / width) / tileHeight));
        return row * layout.cols + column;
    }

    /**
     * For each pixel, the step distance to the nearest seed and that seed's index, found by a
     * breadth-first walk from all seeds at once. Steps go to the 4 side neighbours, or to all 8
     * when [diagonal] is set. Pixels no seed reaches get Integer.MAX_VALUE and -1.
     */
    public static Pair<int[], int[]> nearestSeeds(boolean[] seeds, int width, int height, boolean diagonal) {
        int n = width * height;
        int[] distances = new int[n];
        int[] nearest = new int[n];
        int[] queue = new int[n];
        int head = 0;
        int tail = 0;
        for (int i = 0; i < n; i++) {
            if (seeds[i]) {
                nearest[i] = i;
                queue[tail++] = i;
            } else {
                distances[i] = Integer.MAX_VALUE;
                nearest[i] = -1;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % width;
            int y = i / width;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if ((dx == 0 && dy == 0) || (!diagonal && dx != 0 && dy != 0)) {
                        continue;
                    }
                    int nx = x + dx;
                    int ny = y + dy;
                    if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                        continue;
                    }
                    int next = ny * width + nx;
                    if (nearest[next] < 0) {
                        distances[next] = distances[i] + 1;
                        nearest[next] = nearest[i];
                        queue[tail++] = next;
                    }
                }
            }
        }
        return new Pair<>(distances, nearest);
    }

    /**
     * Places every frame on one canvas size, each at its offset inside its grid cell (kept in
     * [ScaledImage.scaleX] and [ScaledImage.scaleY]), so the character keeps its place and size
     * from frame to frame and from row to row. The canvas spans all frames of all rows.
     */
    public static List<List<PixelImage>> alignFrames(List<List<ScaledImage>> rows) {
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (List<ScaledImage> row : rows) {
            for (ScaledImage frame : row) {
                int x = (int) Math.round(frame.scaleX);
                int y = (int) Math.round(frame.scaleY);
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x + frame.image.width);
                bottom = Math.max(bottom, y + frame.image.height);
            }
        }
        var aligned = new ArrayList<List<PixelImage>>(rows.size());
        for (List<ScaledImage> row : rows) {
            var frames = new ArrayList<PixelImage>(row.size());
            for (ScaledImage frame : row) {
                var canvas = new PixelImage(right - left, bottom - top);
                int x0 = (int) Math.round(frame.scaleX) - left;
                int y0 = (int) Math.round(frame.scaleY) - top;
                PixelImage source = frame.image;
                for (int y = 0; y < source.height; y++) {
                    System.arraycopy(source.pixels, y * source.width, canvas.pixels, (y0 + y) * canvas.width + x0, source.width);
                }
                frames.add(canvas);
            }
            aligned.add(frames);
        }
        return aligned;
    }

    /**
     * Cuts the sheet into the cells of [layout], crops each to its masked pixels and aligns them.
     * Gives null when a cell is empty or when a cut line runs through the character (more than a
     * twentieth of the line is masked), which means the layout does not fit the sheet.
     */
    public static List<List<PixelImage>> cutFrames(MaskedImage masked, Layout2 layout) {
        PixelImage image = masked.image;
        boolean[] mask = masked.mask;
        int width = image.width;
        int height = image.height;
        double tileWidth = (double) width / layout.cols;
        double tileHeight = (double) height / layout.rows;
        for (int c = 1; c < layout.cols; c++) {
            if (crossed(mask, (int) Math.round(c * tileWidth), width, height)) {
                return null;
            }
        }
        for (int r = 1; r < layout.rows; r++) {
            if (crossed(mask, (int) Math.round(r * tileHeight) * width, 1, width)) {
                return null;
            }
        }
        var cells = new ArrayList<List<ScaledImage>>(layout.rows);
        for (int r = 0; r < layout.rows; r++) {
            var row = new ArrayList<ScaledImage>(layout.cols);
            for (int c = 0; c < layout.cols; c++) {
                int minX = Integer.MAX_VALUE;
                int minY = Integer.MAX_VALUE;
                int maxX = -1;
                int maxY = -1;
                int y1 = (int) Math.round((r + 1) * tileHeight);
                int x1 = (int) Math.round((c + 1) * tileWidth);
                for (int y = (int) Math.round(r * tileHeight); y < y1; y++) {
                    for (int x = (int) Math.round(c * tileWidth); x < x1; x++) {
                        if (mask[y * width + x]) {
                            minX = Math.min(minX, x);
                            maxX = Math.max(maxX, x);
                            minY = Math.min(minY, y);
                            maxY = Math.max(maxY, y);
                        }
                    }
                }
                if (maxX < 0) {
                    return null;
                }
                var crop = new PixelImage(maxX - minX + 1, maxY - minY + 1);
                for (int y = 0; y < crop.height; y++) {
                    System.arraycopy(image.pixels, (minY + y) * width + minX, crop.pixels, y * crop.width, crop.width);
                }
                row.add(new ScaledImage(crop, minX - c * tileWidth, minY - r * tileHeight));
            }
            cells.add(row);
        }
        return alignFrames(cells);
    }

    // Whether more than a twentieth of the [length] pixels from [start], [step] apart, are masked.
    private static boolean crossed(boolean[] mask, int start, int step, int length) {
        int masked = 0;
        for (int k = 0; k < length; k++) {
            if (mask[start + k * step]) {
                masked++;
            }
        }
        return masked * 20 > length;
    }

    /**
     * Guesses the grid from the gaps of the mask: the masked pixels are counted per column and per
     * row, and each run of non-empty columns (rows) is a grid column (row). Runs holding less than
     * a tenth of the largest run are specks and are not counted. Gives null for an empty mask.
     */
    public static Layout2 detectGrid(MaskedImage masked) {
        int width = masked.image.width;
        int height = masked.image.height;
        int[] columnCounts = new int[width];
        int[] rowCounts = new int[height];
        for (int i = 0; i < masked.mask.length; i++) {
            if (masked.mask[i]) {
                columnCounts[i % width]++;
                rowCounts[i / width]++;
            }
        }
        int cols = bands(columnCounts);
        int rows = bands(rowCounts);
        if (rows == 0 || cols == 0) {
            return null;
        }
        return new Layout2(rows, cols);
    }

    private static int bands(int[] counts) {
        var masses = new ArrayList<Integer>();
        int mass = 0;
        for (int i = 0; i <= counts.length; i++) {
            if (i < counts.length && counts[i] > 0) {
                mass += counts[i];
            } else if (mass > 0) {
                masses.add(mass);
                mass = 0;
            }
        }
        int largest = 0;
        for (int m : masses) {
            largest = Math.max(largest, m);
        }
        int bands = 0;
        for (int m : masses) {
            if (m * 10 >= largest) {
                bands++;
            }
        }
        return bands;
    }
}
