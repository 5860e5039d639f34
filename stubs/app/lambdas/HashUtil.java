// Stands in for R8's outlined hash-combining helpers (data-class hashCode), as called by
// app.pal.CoinShop: each adds a field's hash to the running value and multiplies by the factor; and
// for its outlined string joins of two and three texts (LabelRenderer, LabelComposable).
package app.lambdas;

public final class HashUtil {
    private HashUtil() {}

    public static int addHash(int acc, Object value, int factor) {
        return (acc + value.hashCode()) * factor;
    }

    public static int addBooleanHash(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int hashFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
