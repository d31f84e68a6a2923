// Test host stand-in for the GIF library's native decoder (android-gif-drawable's JNI library, which a JVM host can't
// load): GifInfoHandle opens a file with the JDK's GIF reader and answers its size, frame count and duration; it
// renders no frames. Its other native calls answer Robolectric's defaults.
package testhost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class GifDecoder {
    /** Width, height, frames and duration (ms) of each opened file; a handle is its index plus one. */
    private static final List<int[]> OPENED = new ArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long openFile(String path) throws Exception {
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            int frames = reader.getNumImages(true), duration = 0;
            for (int i = 0; i < frames; i++) {
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                if (control != null) duration += Integer.parseInt(control.getAttribute("delayTime")) * 10;
            }
            OPENED.add(new int[]{reader.getWidth(0), reader.getHeight(0), frames, duration});
            return OPENED.size();
        }
    }

    private static synchronized int info(long handle, int field) {
        return handle == 0 ? 0 : OPENED.get((int) handle - 1)[field];
    }

    @Implementation
    protected static int getWidth(long handle) {
        return info(handle, 0);
    }

    @Implementation
    protected static int getHeight(long handle) {
        return info(handle, 1);
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return info(handle, 2);
    }

    @Implementation
    protected static int getDuration(long handle) {
        return info(handle, 3);
    }
}
