/*
 * Holds a fixed list of seven review intervals.
 */
package app.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ReviewIntervals {
    /**
     * Rising values 1, 3, 7, 14, 30, 50, 100, also returned unchanged by getIntervals.
     */
    public static final List intervals = CollectionsKt.listOf(new Integer[]{1, 3, 7, 14, 30, 50, 100});

    public static List getIntervals() {
        return intervals;
    }
}
