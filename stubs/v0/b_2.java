// Compile-time name of a read-only collection of the Compose runtime (kotlinx.collections.immutable,
// which one is not resolved), mapped by the build to java.util.Collection (stubs/obf.map,
// build/Remap.java): declarations only, no class of this name exists at run time.
package v0;

public interface b_2<E> extends java.util.Collection<E> {
}
