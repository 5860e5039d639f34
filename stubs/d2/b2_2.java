// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 7), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package d2;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface b2_2 {
}
