/*
 * Immutable rows-by-cols pair with value equality over both fields and a matching hash, so equal
 * layouts behave as one key in hashed collections.
 */
package colony.detect;

/**
 * A grid arrangement: [rows] x [cols]. */
public final class Layout2 {
    public final int rows;
    public final int cols;

    public Layout2(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    public final int area() {
        return rows * cols;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Layout2)) {
            return false;
        }
        Layout2 layout = (Layout2) other;
        if (rows != layout.rows) {
            return false;
        }
        return cols == layout.cols;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * rows + cols; for example, a 2 x 3 layout hashes to 65.
        int result = Integer.hashCode(rows) * 31;
        return Integer.hashCode(cols) + result;
    }

    @Override
    public final String toString() {
        return "Layout(rows=" + rows + ", cols=" + cols + ")";
    }
}
