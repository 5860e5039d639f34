// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 18), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package i2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class d_2 {
    public d_2 e;
    public d_2 c;
    public androidx.compose.runtime.MutableState a;
    public float b;
    public void b(float p0) { throw null; }
}
