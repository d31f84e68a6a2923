/*
 * Hashes an int to the same value, so hash(7) returns 7.
 */
package unnamed;

public class IntHasher {
    public static int hash(int i) {
        return Integer.valueOf(i).hashCode();
    }
}
