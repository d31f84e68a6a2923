/*
 * Hashes a long by XORing its upper 32 bits into the lower 32, so hash(1L << 32) is 1.
 */
package unnamed;

public class LongHasher {
    public static int hash(long l) {
        return Long.valueOf(l).hashCode();
    }
}
