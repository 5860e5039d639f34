/*
 * Two screen areas, with ANYWHERE at ordinal zero.
 */
package app.model;

public enum ScreenArea {
    ANYWHERE,
    BOTTOM
}
