// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 6), a DataStore internal (its message actor) that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c4;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface m_2 extends kotlin.jvm.functions.Function1 {
}
