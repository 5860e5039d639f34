// Compile-time name of kotlin.random.Random (CarouselTicker's sparkle sizes), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ca;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a_2 {
    public abstract float b();
}
