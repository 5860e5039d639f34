/*
 * Four enum constants whose declaration order, PHOTOS through ANIMATIONS, fixes their ordinal
 * values 0 to 3.
 */
package app.ui2;

public enum CreateStep {PHOTOS, DRAWING, REVIEW, ANIMATIONS}
