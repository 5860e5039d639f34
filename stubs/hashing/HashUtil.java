// Compile-time name of R8's outlined int hash step of a data-class hashCode (app.model.Stage,
// Innings), mapped by the build (stubs/obf.map, build/Remap.java) to shims/Outlines.intHashStep:
// declarations only, no class of this name exists at run time.
package hashing;

public final class HashUtil {
    public static int combine(int value, int acc, int factor) { throw null; }
}
