// Compile-time name of R8's outlined int hash step of a data-class hashCode (app.pal.CoinShop),
// mapped by the build (stubs/obf.map, build/Remap.java) to shims/Outlines.intHashStep:
// declarations only, no class of this name exists at run time.
package app.hash;

public final class HashUtil {
    public static int addIntHash(int value, int acc, int factor) { throw null; }
}
