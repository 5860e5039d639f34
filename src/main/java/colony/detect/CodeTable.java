package colony.detect;

import java.util.Arrays;

/** A code array paired with a slot table; -1 marks an empty slot. */
public final class CodeTable {
    public final int[] codes;
    public final int[] slots;

    public CodeTable(int[] codes) {
        this.codes = codes;
        // There are 262144 slots (2^18), all marked empty.
        int[] table = new int[262144];
        Arrays.fill(table, -1);
        slots = table;
    }

    /**
     * Uses the given arrays as they are; slots must follow the -1 empty convention.
     */
    public CodeTable(int[] codes, int[] slots) {
        this.codes = codes;
        this.slots = slots;
    }
}
