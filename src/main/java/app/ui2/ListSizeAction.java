/*
 * Returns the current size of the captured list, boxed as an Integer, each time it is invoked;
 * every branch value reads the size the same way.
 */
package app.ui2;

import java.util.List;

public final class ListSizeAction implements z9.a_2 {
    public final int branch;
    public final List programs;

    public ListSizeAction(final int branch, final List programs) {
        this.branch = branch;
        this.programs = programs;
    }

    @Override
    public final Object invoke() {
        int size;
        switch (this.branch) {
            case 0: {
                size = programs.size();
                break;
            }
            default: {
                size = programs.size();
                break;
            }
        }
        return size;
    }
}
