/*
 * Immutable layout measurements: overall width and height, an item size, and top and bottom
 * margins. The two free-space getters derive room left for the item, each clamped from below, and
 * return float even though the arithmetic is integer. equals, hashCode and toString all use all
 * five fields.
 */
package app.model;

import hashing.HashUtil;

public final class Stage {
    public final int bottom;
    public final int height;
    public final int size;
    public final int top;
    public final int width;

    public Stage(int width, int height, int size, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.size = size;
        this.top = top;
        this.bottom = bottom;
    }

    // Height left after the size and bottom margin, never less than the top margin.
    public final float getFreeHeight() {
        // Example: height 800, size 200, bottom 100 gives 500. With height 300, size 200, bottom
        // 100 the raw value is 0, so a top of 50 is returned instead.
        int freeHeight = this.height - this.size - this.bottom;
        int minHeight = this.top;
        return freeHeight < minHeight ? minHeight : freeHeight;
    }

    public final float getFreeWidth() {
        // The bottom of the range is clamped at zero: width 100 with size 150 gives -50, which
        // becomes 0, while width 300 with size 100 gives 200.
        int freeWidth = this.width - this.size;
        if (freeWidth < 0) {
            return 0;
        }
        return freeWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stage)) {
            return false;
        }
        Stage stage = (Stage) other;
        return this.width == stage.width && this.height == stage.height && this.size == stage.size && this.top == stage.top && this.bottom == stage.bottom;
    }

    @Override
    public final int hashCode() {
        // Seeds with width times 31, mixes in height, size and top through HashUtil.combine in
        // that order, then adds bottom, the same order equals compares them.
        int result = Integer.hashCode(this.width) * 31;
        result = HashUtil.combine(this.height, result, 31);
        result = HashUtil.combine(this.size, result, 31);
        result = HashUtil.combine(this.top, result, 31);
        return Integer.hashCode(this.bottom) + result;
    }

    @Override
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.size;
        int i4 = this.top;
        int i5 = this.bottom;
        StringBuilder sb = new StringBuilder();
        sb.append("Stage(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(", size=");
        sb.append(i3);
        sb.append(", top=");
        sb.append(i4);
        sb.append(", bottom=");
        sb.append(i5);
        sb.append(")");
        return sb.toString();
    }
}
