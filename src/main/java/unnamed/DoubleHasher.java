/*
 * Hashes a double by XORing the upper and lower halves of its bit pattern.
 */
package unnamed;

public class DoubleHasher {
    public static int hash(double d) {
        return Double.valueOf(d).hashCode();
    }
}
