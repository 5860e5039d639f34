/*
 * Three social display modes, with TINY at ordinal zero.
 */
package app.model;

public enum SocialMode {
    TINY,
    SAME,
    HIDE
}
