/*
 * Click action that flips one string's membership in a snapshot list used as a selection set; both
 * kinds behave the same way.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {
    public final int kind;
    public final SnapshotStateList set;
    public final String item;

    public ToggleSelectionAction(SnapshotStateList set, String item, int kind) {
        this.kind = kind;
        this.set = set;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                SnapshotStateList set = this.set;
                String item = this.item;
                // Remove runs only when the item is present and add only when it is absent, so
                // this path never adds a duplicate. Example: ["a"] with item "a" becomes [], and a
                // second call restores ["a"].
                if (set.contains(item)) {
                    set.remove(item);
                } else {
                    set.add(item);
                }
                return Unit.INSTANCE;
            }

            default: {
                SnapshotStateList set = this.set;
                String item = this.item;
                if (set.contains(item)) {
                    set.remove(item);
                } else {
                    set.add(item);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
