// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 3), a Compose internal that
// nothing in the app starts; no class of the build's library versions has this shape, so this is a
// declaration only (not mapped, never run).
package b3;

@SuppressWarnings({"rawtypes", "unchecked"})
public class y_2 {
    public int[] E;
    public android.view.View p;
    public void l() { throw null; }
}
