// Compile-time name of kotlin.Result.Failure (the failed value a Result holds), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

public final class i_2 {
}
