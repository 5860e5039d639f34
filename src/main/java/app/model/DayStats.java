package app.model;

/**
 * Mutable per-day counters; the boxed start and end times may be null.
 */
public final class DayStats {
    public int sessions;
    public Long startMillis;
    public long totalMillis;
    public Long endMillis;
}
