/*
 * Holds a start value, an end value, a width and a duration in milliseconds as final fields, with
 * no behaviour beyond storing them.
 */
package app.ui2;

public final class SizeSpec {
    public final float $start;
    public final long $durationMillis;
    public final float $end;
    public final float $width;

    public SizeSpec(float start, float end, float width, long durationMillis) {
        this.$start = start;
        this.$durationMillis = durationMillis;
        this.$end = end;
        this.$width = width;
    }
}
