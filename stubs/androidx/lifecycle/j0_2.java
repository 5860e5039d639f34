// Name from a decompiled library copy folded by R8 into PalsSuspendLambda (kind 17, a Compose
// internal that nothing in the app starts; PalViews.showPal also builds one as a produceState
// producer; AnimationRemover's variant 1, which nothing constructs, builds a six-argument one and
// launches it as a coroutine body); no class of the build's library versions has this shape, so
// this is a declaration only (not mapped).
package androidx.lifecycle;

@SuppressWarnings({"rawtypes", "unchecked"})
public class j0_2 implements kotlin.jvm.functions.Function2 {
    public j0_2(java.lang.Object p0, java.lang.Object p1, kotlin.coroutines.Continuation p2, int p3) { throw null; }
    public j0_2(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, kotlin.coroutines.Continuation p4, int p5) { throw null; }
    public java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) { throw null; }
}
