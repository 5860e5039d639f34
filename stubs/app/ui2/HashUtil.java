// Compile-time name of R8's outlined concatenation of two texts (DeleteWarningContent), mapped by
// the build (stubs/obf.map, build/Remap.java) to shims/RouteShims.concat: declarations only, no
// class of this name exists at run time.
package app.ui2;

public final class HashUtil {
    public static String concat(String a, String b) { throw null; }
}
