package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The hashers: ints hash to themselves, longs fold their halves, and -0.0 differs from 0.0 while NaNs match. */
public class HasherTest {
    @Test
    public void hashesNumbersAsTheirBoxes() {
        assertEquals(42, IntHasher.hash(42));
        assertEquals(1, LongHasher.hash(1L << 32));
        assertEquals(0, LongHasher.hash(-1L));
        assertNotEquals(DoubleHasher.hash(0.0), DoubleHasher.hash(-0.0));
        assertEquals(DoubleHasher.hash(Double.NaN), DoubleHasher.hash(Double.longBitsToDouble(0x7ff8000000000001L)));
        assertNotEquals(FloatHasher.hash(0.0f), FloatHasher.hash(-0.0f));
        assertEquals(FloatHasher.hash(Float.NaN), FloatHasher.hash(Float.intBitsToFloat(0x7fc00001)));
    }
}
