// Stands in for R8's outlined hash-combining helpers (data-class hashCode), as called by
// app.pal.CoinShop: each adds a field's hash to the running value and multiplies by the factor.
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
}
