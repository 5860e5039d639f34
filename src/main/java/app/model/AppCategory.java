/*
 * Enumerates eight app categories, with NONE first at ordinal zero.
 */
package app.model;

public enum AppCategory {
    NONE,
    VIDEO,
    MUSIC,
    INSTAGRAM,
    FACEBOOK,
    SNAPCHAT,
    LINKEDIN,
    FITNESS
}
