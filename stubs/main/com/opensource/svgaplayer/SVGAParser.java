// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served here). It reads an
// SVGA 2 file (a zlib-deflated protobuf MovieEntity) on a worker thread, keeps the movie's params
// (view box width and height, fps, frames) and answers on the main thread; a file it cannot read
// gets onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.InflaterInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                      final boolean closeInputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    entity = read(inflate(inputStream));
                } catch (IOException | RuntimeException e) {
                    entity = null;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }).start();
    }

    private static ByteBuffer inflate(InputStream in) throws IOException {
        InflaterInputStream inflater = new InflaterInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inflater.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** MovieEntity field 2 is MovieParams: 1 viewBoxWidth, 2 viewBoxHeight (floats), 3 fps, 4 frames. */
    private static SVGAVideoEntity read(ByteBuffer movie) throws IOException {
        while (movie.hasRemaining()) {
            int key = (int) varint(movie);
            if (key >> 3 == 2 && (key & 7) == 2) {
                ByteBuffer params = slice(movie);
                float width = 0, height = 0;
                int fps = 20, frames = 0;
                while (params.hasRemaining()) {
                    int field = (int) varint(params);
                    if (field == (1 << 3 | 5)) width = params.getFloat();
                    else if (field == (2 << 3 | 5)) height = params.getFloat();
                    else if (field == (3 << 3)) fps = (int) varint(params);
                    else if (field == (4 << 3)) frames = (int) varint(params);
                    else skip(params, field & 7);
                }
                if (width <= 0 || height <= 0 || fps <= 0) throw new IOException("bad movie params");
                return new SVGAVideoEntity(new SVGARect(width, height), fps, frames);
            }
            skip(movie, key & 7);
        }
        throw new IOException("no movie params");
    }

    private static long varint(ByteBuffer b) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b.get();
            value |= (long) (x & 0x7f) << shift;
            if (x >= 0) return value;
        }
    }

    private static ByteBuffer slice(ByteBuffer b) {
        int length = (int) varint(b);
        ByteBuffer part = b.slice().order(ByteOrder.LITTLE_ENDIAN);
        part.limit(length);
        b.position(b.position() + length);
        return part;
    }

    private static void skip(ByteBuffer b, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(b); break;
            case 1: b.position(b.position() + 8); break;
            case 2: slice(b); break;
            case 5: b.position(b.position() + 4); break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }
}
