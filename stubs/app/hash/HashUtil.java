// Stands in for R8's outlined hash-combining helper for an int field (data-class hashCode), as
// called by app.pal.CoinShop: adds the value to the running hash and multiplies by the factor.
package app.hash;

public final class HashUtil {
    private HashUtil() {}

    public static int addIntHash(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }
}
