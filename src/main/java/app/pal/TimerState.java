/*
 * Immutable value holding a timer's end time, start time and minutes; equality compares all three
 * fields.
 */
package app.pal;

public final class TimerState {
    public final long endsAt;
    public final long startedAt;
    public final int minutes;

    /**
     * Each set mask bit zeroes one field: 1 zeroes endsAt, 2 zeroes startedAt and 4 zeroes
     * minutes, so mask 3 keeps only minutes. The argument order differs from the three-field
     * constructor.
     */
    public TimerState(int minutes, int mask, long endsAt, long startedAt) {
        this((mask & 1) != 0 ? 0 : endsAt, (mask & 2) != 0 ? 0 : startedAt, (mask & 4) != 0 ? 0 : minutes);
    }

    public final boolean isRunning() {
        // Running means a positive end time or a positive start time; when both are zero, minutes
        // alone does not count.
        return hasEndsAt() || (startedAt > 0);
    }

    public final boolean hasEndsAt() {
        return endsAt > 0;
    }

    public TimerState(long endsAt, long startedAt, int minutes) {
        this.endsAt = endsAt;
        this.startedAt = startedAt;
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimerState)) return false;
        TimerState other = (TimerState) o;
        if (this.endsAt != other.endsAt) return false;
        if (this.startedAt != other.startedAt) return false;
        return this.minutes == other.minutes;
    }

    @Override
    public final int hashCode() {
        // Passes the endsAt hash times 31, then 31 and startedAt, to a0.q_2.e, and adds the
        // minutes hash to that result.
        int hash = a0.q_2.e(Long.hashCode(endsAt) * 31, 31, startedAt);
        return Integer.hashCode(minutes) + hash;
    }

    @Override
    public final String toString() {
        return "State(endsAt=" + endsAt + ", startedAt=" + startedAt + ", minutes=" + minutes + ")";
    }
}
