/*
 * Immutable value holding an innings' runs, balls, wickets and current run of consecutive
 * boundaries. Two instances are equal exactly when all four counts match, and hashCode and
 * toString are built from the same four fields, so instances work as map keys and print readably.
 */
package app.model;

import hashing.HashUtil;

public final class Innings {
    public final int balls;
    public final int boundariesInARow;
    public final int runs;
    public final int wickets;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Innings)) {
            return false;
        }
        Innings innings = (Innings) other;
        return this.runs == innings.runs && this.balls == innings.balls && this.wickets == innings.wickets && this.boundariesInARow == innings.boundariesInARow;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals checks them: runs times 31 seeds the
        // result, HashUtil.combine mixes in balls and then wickets, and boundariesInARow is added
        // last. Because every field takes part, innings that are equal always hash alike.
        int result = Integer.hashCode(this.runs) * 31;
        result = HashUtil.combine(this.balls, result, 31);
        result = HashUtil.combine(this.wickets, result, 31);
        return Integer.hashCode(this.boundariesInARow) + result;
    }

    @Override
    public final String toString() {
        // Copies the fields into locals, then appends them in declaration order, e.g.
        // "Innings(runs=12, balls=8, wickets=1, boundariesInARow=2)".
        int i = this.runs;
        int i2 = this.balls;
        int i3 = this.wickets;
        int i4 = this.boundariesInARow;
        StringBuilder sb = new StringBuilder();
        sb.append("Innings(runs=");
        sb.append(i);
        sb.append(", balls=");
        sb.append(i2);
        sb.append(", wickets=");
        sb.append(i3);
        sb.append(", boundariesInARow=");
        sb.append(i4);
        sb.append(")");
        return sb.toString();
    }

    public Innings(int runs, int balls, int wickets, int boundariesInARow) {
        this.runs = runs;
        this.balls = balls;
        this.wickets = wickets;
        this.boundariesInARow = boundariesInARow;
    }
}
