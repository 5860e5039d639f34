/*
 * Holds one shared static keyState, built by c0_2.b from a new KeyState.
 */
package app.overlay;

import ma.c0_2;
import ma.l0;

public abstract class OverlayHideLambda {
    public static final l0 keyState = c0_2.b(new KeyState());
}
