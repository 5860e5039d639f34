// Compile-time name of R8's outlined concatenation of three texts (DeleteWarningContent), mapped by
// the build (stubs/obf.map, build/Remap.java) to shims/PalPageShims.concat: declarations only, no
// class of this name exists at run time.
package app.ui2;

public final class CanvasRestorer {
    public static String concat(String a, String b, String c) { throw null; }
}
