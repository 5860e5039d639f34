package app.model;

/**
 * Each trigger carries a numeric code equal to its declaration position, from 0 for FREE to 8 for
 * ALARM.
 */
public enum Trigger {
    FREE(0),
    BATTERY(1),
    NIGHT(2),
    CONTEXT(3),
    PLUG(4),
    KEYBOARD(5),
    CARE(6),
    USER(7),
    ALARM(8);

    public final int code;

    Trigger(int code) {
        this.code = code;
    }
}
