// Compile-time name of kotlin.KotlinNothingValueException (R8 gave it a kind argument), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.datastore.preferences.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e1_2 extends java.lang.RuntimeException {
    public e1_2(int p0) { throw null; }
}
