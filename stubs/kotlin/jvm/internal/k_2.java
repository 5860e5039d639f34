// Compile-time name of kotlin.jvm.internal.Intrinsics.Kotlin (the owner Kotlin gives a reference to a
// local function: PlayPalAction's play), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package kotlin.jvm.internal;

public class k_2 {
}
