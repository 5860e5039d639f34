/*
 * Six sky conditions, with CLEAR at ordinal zero.
 */
package app.model;

public enum SkyType {
    CLEAR,
    CLOUDY,
    RAIN,
    STORM,
    SNOW,
    FOG
}
