package render.params;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Beauty parameters: colours give RGB or RGBA arrays on both scales; images compare by content; a bundle copy shares its values. */
public class ParamsTest {
    @Test
    public void colourArraysImagesAndBundleCopies() {
        assertArrayEquals(new double[]{255, 128, 0}, new ColorRgbData(255, 128, 0, -1).toDoubleArray(), 0);
        assertArrayEquals(new double[]{1, 128 / 255.0, 0, 0.2}, new ColorRgbData(255, 128, 0, 51).toNormalizedArray(), 1e-9);
        assertEquals(new ColorRgbData(1, 2, 3, -1), new ColorRgbData(1, 2, 3 + 1e-12, -1));

        assertEquals(new TextureImage(2, 1, new byte[]{1, 2}), new TextureImage(2, 1, new byte[]{1, 2}));
        assertEquals(new TextureImage(2, 1, new byte[]{1, 2}).hashCode(), new TextureImage(2, 1, new byte[]{1, 2}).hashCode());

        ArrayBundle bundle = new ArrayBundle("graphics/face.bundle", new int[]{1}, "face");
        ArrayBundle copy = (ArrayBundle) bundle.duplicate();
        assertEquals("face", copy.getName());
        assertSame(bundle.getValues(), copy.getValues());
    }
}
