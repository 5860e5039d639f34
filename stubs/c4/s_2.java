// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 5, DataStore's
// migration initializer: run the migrations against the initializer API), an internal that nothing
// in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package c4;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface s_2 {
}
