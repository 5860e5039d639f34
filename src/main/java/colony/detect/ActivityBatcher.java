package colony.detect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Groups activity frames into rows. */
public abstract class ActivityBatcher {
    // Activities kept out of the grouped rows; each gets a row of its own.
    public static final Set<String> SPORTS = SetsKt.setOf(new String[]{"walk", "dance", "football", "cricket", "basketball", "bike"});

    /**
     * Sorts the frames not in [SPORTS] and packs them into rows of 3, led by one pair when the count leaves a remainder of 2
     * and by two pairs when it leaves 1 (a single frame forms one row). Each frame in [SPORTS] becomes a row of its own, and
     * all rows are sorted before returning.
     */
    public static List<List<String>> batchActivities(ArrayList<String> allFrames) {
        final var worstActivities = SPORTS;
        var remaining = new ArrayList<String>();
        for (var activity : allFrames) {
            if (!worstActivities.contains(activity)) {
                remaining.add(activity);
            }
        }
        // For example, 7 frames leave 1 over, giving pairs [0,2) and [2,4) and then one triple. 5
        // frames give one pair and one triple, and 4 give two pairs only.
        List<String> animals = CollectionsKt.sortedWith(remaining, new IndexedComparator(0));
        var batches = new ArrayList<List<String>>();
        // used counts the leading frames already placed. A single frame is placed whole, so
        // drop(1) leaves nothing; 0 or a multiple of 3 starts from 0.
        int used = 1;
        if (animals.size() == 1) {
            batches.add(animals);
        }
        else if (animals.size() % 3 == 2) {
            // subList rows are views backed by animals.
            batches.add(animals.subList(0, 2));
            used = 2;
        }
        else if (animals.size() % 3 == 1) {
            batches.add(animals.subList(0, 2));
            used = 4;
            batches.add(animals.subList(2, 4));
        }
        else {
            used = 0;
        }
        for (List<String> batch : CollectionsKt.chunked(CollectionsKt.drop(animals, used), 3)) {
            batches.add(batch);
        }
        var worstAnimals = new ArrayList<String>();
        // Sports frames keep their input order, and duplicates each get their own row.
        for (var activity : allFrames) {
            if (worstActivities.contains(activity)) {
                worstAnimals.add(activity);
            }
        }
        for (var activity : worstAnimals) {
            batches.add(CollectionsKt.listOf(activity));
        }
        return CollectionsKt.sortedWith(batches, new IndexedComparator(1));
    }
}
