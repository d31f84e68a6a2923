/*
 * Immutable pair of two nullable values, with equality and hashing based on both elements.
 */
package app.util;

public final class Pair2<A, B> {
    public final B second;
    public final A first;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }

        // Null elements hash as 0; e.g. first hash 1 and second hash 2 give (1+31)*31+2 = 994, and
        // two nulls give 961.
        int result = (firstHash + 31) * 31;
        int secondHash;
        if (this.second != null) {
            secondHash = this.second.hashCode();
        } else {
            secondHash = 0;
        }

        return result + secondHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (Pair2.class != other.getClass()) {
            return false;
        } else {
            Pair2 other2 = (Pair2) other;
            if (this.first == null) {
                if (other2.first != null) {
                    return false;
                }
            } else if (!this.first.equals(other2.first)) {
                return false;
            }
            if (this.second == null) {
                return other2.second == null;
            }
            return this.second.equals(other2.second);
        }
    }
}
