// Name from a decompiled library copy folded by R8 into an app class (MediaUploadJob case 2, the
// PalsSuspendLambda gesture kinds), a Compose foundation gesture internal that nothing in the app
// starts; no class of the build's library versions has its shape, so this is a declaration only
// (not mapped, never run).
package j0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface i0_2 {
}
