// Compile-time name of androidx.compose.runtime.Composer, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class o_2 implements androidx.compose.runtime.Composer {
    public abstract java.lang.Object J();
    public abstract void O();
    public abstract boolean A();
    public abstract void T(int p0);
    public abstract void d0(java.lang.Object p0);
    public abstract void p(boolean p0);
    public abstract java.lang.Object k(java.lang.Object p0);
    public abstract boolean f(java.lang.Object p0);
    public abstract boolean h(java.lang.Object p0);
    public boolean O;
    public int P;
    public abstract androidx.compose.runtime.CompositionLocalMap m();
    public abstract void X();
    public abstract void l(kotlin.jvm.functions.Function0 p0);
    public abstract void g0();
    public abstract r0.o_2 V(int p0);
    public abstract r0.g1_2 t();
    public abstract boolean d(int p0);
    public abstract boolean c(float p0);
    public abstract boolean g(boolean p0);
    public abstract boolean e(long p0);
    public abstract void Q();
    public abstract boolean y();
    public abstract void q();
}
