/*
 * Replays a PalScreensKt.CategoryGrid call with a stored map, column count and click callback.
 */
package app.ui2;

import java.util.Map;

public final class MapContent implements z9.e_2 {
    public final Object values;
    public final int columns;
    public final z9.c_2 onItemClick;
    public final int startIndex;
    public final int endIndex;

    public MapContent(Map map, int columns, z9.c_2 onItemClick, int startIndex, int endIndex) {
        this.values = map;
        this.columns = columns;
        this.onItemClick = onItemClick;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // startIndex, combined with 1 through r0.d_2.Y, fills the flags slot, while endIndex is
        // passed unchanged as the last argument.
        int i = r0.d_2.Y(this.startIndex | 1);
        PalScreensKt.CategoryGrid((Map) this.values, this.columns, this.onItemClick, (r0.o_2) obj, i, this.endIndex);
        return l9.n_2.a;
    }
}
