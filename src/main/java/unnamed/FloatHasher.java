/*
 * Hashes a float as its raw bits, with every NaN collapsed to one value.
 */
package unnamed;

public class FloatHasher {
    public static int hash(float f) {
        return Float.valueOf(f).hashCode();
    }
}
