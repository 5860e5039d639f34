// Stands in for R8's outlined hash-combining helper for an int field (data-class hashCode), as
// called by app.model.Stage and app.model.Innings: adds the value to the running hash and
// multiplies by the factor.
package hashing;

public final class HashUtil {
    private HashUtil() {}

    public static int combine(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }
}
