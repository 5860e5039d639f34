/*
 * Enumerates three app filter states, with NORMAL at ordinal zero.
 */
package app.model;

public enum AppFilter {
    NORMAL,
    TOP,
    HIDE
}
