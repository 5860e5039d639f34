/*
 * Lists the seven tint choices taken by PalCardContent and PalTintSection.
 */
package app.ui2;

public enum PalTint {
    Leaf,
    Sky,
    Grape,
    Sun,
    Berry,
    Tangerine,
    Plain
}
