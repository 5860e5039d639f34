package app.model;

/**
 * The declaration order fixes ordinal() and compareTo for these constants.
 */
public enum KeyboardMode {
    TYPE_ALONG,
    MOVE_AWAY,
    HIDE
}
