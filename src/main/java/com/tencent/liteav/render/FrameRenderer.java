/*
 * Renders one video frame per render call through a chain of texture passes: an optional rotating
 * pass, an extra processor hook, a beauty filter that draws a per-frame list of bitmap overlays,
 * an effect pass and a scaling pass. Overlays come from shared singleton caches and from
 * CameraConfig. The list is rebuilt on every frame and filtered by the frame's timestamp. Pending
 * snapshot requests are taken from the shared FrameQueue, drawn through a rotation filter and read
 * back as bitmaps for a listener. init must run before render does anything, and initFilters
 * creates the optional passes. The last input texture and frame are kept so setDisplayMode can
 * redraw.
 */
package com.tencent.liteav.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.liteav.beauty.BeautyFilter;
import com.tencent.liteav.config.CameraConfig;
import com.tencent.liteav.config.FrameQueue;
import com.tencent.liteav.config.ModeManager;
import com.tencent.liteav.config.RenderConfig;
import com.tencent.liteav.data.BeautyData;
import com.tencent.liteav.data.FrameSize;
import com.tencent.liteav.data.ImageItem;
import com.tencent.liteav.data.PictureData;
import com.tencent.liteav.data.TextData;
import com.tencent.liteav.data.VideoFrame;
import com.tencent.liteav.editer.ExtraProcessor;
import com.tencent.liteav.editer.FrameListener;
import com.tencent.liteav.model.AnimationData;
import com.tencent.liteav.util.BitmapRotator;
import com.tencent.liteav.util.FrameCapture;
import com.tencent.liteav.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FrameRenderer {
    private Context context;
    private BeautyFilter beautyFilter;
    private GpuFilter primaryFilter;
    private GpuFilter secondaryFilter;
    private EffectFilter effectFilter;
    /**
     * Frame from the last render call after any dimension swap; used for redraws and for the
     * timestamp and input size of multi-frame snapshots.
     */
    private VideoFrame currentFrame;
    private FrameSize frameSize;
    /**
     * Overlays for the frame being rendered; render replaces it with a fresh list each time, the
     * add methods append to it and the beauty filter receives it.
     */
    private ArrayList<BeautyFilter.Overlay> pendingOverlays;
    /**
     * Input texture id of the last render call, taken before any processing, so setDisplayMode can
     * redraw from the same source.
     */
    private int lastIndex;
    /**
     * Display rotation recorded by adjustRotation in rotation mode 2; setDisplayMode(2) compares
     * against it once and then resets it to 0.
     */
    private int lastRotation;
    private RotationFilter rotationFilter;
    /**
     * Value 1 makes render skip the sticker, text and image caches; set through setDisplayMode.
     */
    private int displayMode;
    private boolean externalTexture = false;
    /**
     * Guards frameListener; readers copy it into a local under the lock and use only the local
     * afterwards.
     */
    private Object frameLock = new Object();
    private ExtraProcessor extraProcessor;
    private StickerCache stickerCache;
    private TextCache textCache;
    private AnimationCache animationCache;
    private WatermarkManager watermarkManager;
    private FrameListener frameListener;
    private CameraConfig cameraConfig;
    private VideoFrame lastFrame;

    public FrameRenderer(Context context) {
        this.context = context;
    }

    /**
     * Builds an overlay that shares the given bitmap, with position and angle copied from the
     * transform.
     */
    private BeautyFilter.Overlay createOverlay(Bitmap bitmap, AnimationData.Transform transform) {
        BeautyFilter.Overlay overlay = new BeautyFilter.Overlay();
        overlay.bitmap = bitmap;
        overlay.x = transform.x;
        overlay.y = transform.y;
        overlay.angle = transform.angle;
        return overlay;
    }

    /**
     * Appends watermark-manager items whose window contains the frame time, which is
     * TimeUtil.toMillis(frame) divided by 1000. The window is open at the start and closed at the
     * end, unlike the cache-based methods. The loop returns at the first item whose start is not
     * yet passed, so later items are not checked for this frame. For example, with starts 5 then 2
     * and time 4, the first item ends the loop and the second is never added.
     */
    private void addStickers(VideoFrame frame) {
        if (!this.watermarkManager.isEnabled()) {
            return;
        }
        List<AnimationData.StickerItem> items = this.watermarkManager.getItems();
        if (items == null) {
            return;
        } else if (items.size() == 0) {
            return;
        } else {
            long relativeTime = TimeUtil.toMillis(frame) / 1000;

            for (AnimationData.StickerItem item : items) {
                if (relativeTime <= item.startTime) {
                    return;
                }
                if (relativeTime > item.startTime && relativeTime <= item.endTime) {
                    pendingOverlays.add(createOverlay(item.bitmap, item.transform));
                }
            }
        }
    }

    /**
     * Swaps width and height in place when the net rotation is a quarter turn. Landscape frames
     * use 360 minus the frame rotation, so a rotation of 270 gives 90 and swaps. Other frames also
     * subtract the display rotation and take the absolute value. Rotation 90 with display 0 gives
     * 270 and swaps; rotation 90 with display 270 gives 0 and keeps the size. Returns the same
     * object it received.
     */
    private VideoFrame adjustRotation(VideoFrame frame) {
        if (frame.isLandscape()) {
            int rotation = 360 - frame.getRotation();
            if (rotation == 90 || rotation == 270) {
                swapDimensions(frame);
            }
        } else {
            int displayRotation = CameraConfig.getInstance().getDisplayRotation();
            int rotation = Math.abs(360 - frame.getRotation() - displayRotation);
            if (rotation == 90 || rotation == 270) {
                swapDimensions(frame);
            }
            // In rotation mode 2 the display rotation is remembered so the next setDisplayMode(2)
            // call measures its change against it.
            if (RenderConfig.getInstance().rotationMode.get() == 2) {
                lastRotation = displayRotation;
            }
        }
        return frame;
    }

    /**
     * Scales the texture from the frame's size to frameSize, so setFrameSize must have been called
     * first. With no filter, or a zero width or height, the input texture is returned untouched.
     */
    private int applyPrimaryFilter(int inputTexture, VideoFrame frame) {
        if (primaryFilter == null) {
            return inputTexture;
        } else if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            return inputTexture;
        } else {
            primaryFilter.setFlipMode(RenderConfig.getInstance().flipMode);
            primaryFilter.setInputSize(frame.getWidth(), frame.getHeight());
            primaryFilter.setOutputSize(frameSize.width, frameSize.height);
            inputTexture = primaryFilter.processTexture(inputTexture);
            return inputTexture;
        }
    }

    /**
     * Rotates by 360 minus the frame rotation minus the display rotation, a value that can be
     * negative or a full turn. With frame rotation 180 and display 270 the result is -90, whose
     * absolute value is 90, so the output size exchanges width and height. It reads the frame's
     * dimensions before adjustRotation, which render calls after this pass.
     */
    private int applySecondaryFilter(int inputTexture, VideoFrame frame) {
        if (secondaryFilter == null) {
            return inputTexture;
        } else if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            return inputTexture;
        } else {
            secondaryFilter.setFlipMode(RenderConfig.getInstance().flipMode);
            int rotation = CameraConfig.getInstance().getDisplayRotation();
            rotation = 360 - frame.getRotation() - rotation;
            secondaryFilter.setRotation(rotation);
            secondaryFilter.setInputSize(frame.getWidth(), frame.getHeight());
            if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
                secondaryFilter.setOutputSize(frame.getHeight(), frame.getWidth());
            } else {
                secondaryFilter.setOutputSize(frame.getWidth(), frame.getHeight());
            }
            inputTexture = secondaryFilter.processTexture(inputTexture);
            return inputTexture;
        }
    }

    /**
     * Changes the frame in place; the return value is the same object, and several callers ignore
     * it.
     */
    private VideoFrame swapDimensions(VideoFrame frame) {
        int height = frame.getHeight();
        frame.setHeight(frame.getWidth());
        frame.setWidth(height);
        return frame;
    }

    /**
     * Runs the effect filter's per-frame preparation before processing; with no effect filter the
     * texture passes through.
     */
    private int applyEffect(int inputTexture, VideoFrame frame) {
        if (this.effectFilter != null) {
            this.effectFilter.prepare(frame);
            inputTexture = this.effectFilter.process(frame, inputTexture);
        }
        return inputTexture;
    }

    /**
     * Reads the animation cache, rebuilding it for the current frame size when it is empty. It
     * then decodes each item whose inclusive time window holds the frame timestamp divided by
     * 1000. Decoding from the file path happens on every matching frame, and a file that fails to
     * decode is skipped. A non-zero rotation produces a rotated copy before the overlay is made.
     */
    private void addImageOverlays(VideoFrame frame) {
        List<ImageItem> items = this.animationCache.getItems();
        if (items == null || items.size() == 0) {
            this.animationCache.setFrameSize(this.frameSize);
            this.animationCache.prepareFrame(frame);
            items = this.animationCache.getItems();
        }

        for (ImageItem item : items) {
            long relativeTime = frame.getTimestamp() / 1000;
            if (relativeTime >= item.startTime && relativeTime <= item.endTime) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                if (bitmap == null) {
                    continue;
                }
                float rotation = item.rotation;
                if (rotation == 0) {
                    pendingOverlays.add(createOverlay(bitmap, item.transform));
                } else {
                    Bitmap rotated = BitmapRotator.rotate(rotation, bitmap);
                    pendingOverlays.add(createOverlay(rotated, item.transform));
                }
            }
        }
    }

    /**
     * Sets both text strings only when the camera config's text data exists and reports itself
     * valid; otherwise no text setter is called.
     */
    private void applyBeautyParams() {
        TextData textData = this.cameraConfig.getTextData();
        if (textData != null && textData.isValid()) {
            this.beautyFilter.setTextPrimary(textData.primary);
            this.beautyFilter.setTextSecondary(textData.secondary);
        }
    }

    /**
     * Serves snapshot requests on the external-texture path. Multi-frame input drains the whole
     * queue in one call, and each request gets the previous frame's timestamp and input size
     * instead of its queued timestamp. With no previous frame, the requests are removed without a
     * callback. A single frame serves one request per call with the queued timestamp. Without a
     * rotation filter, each polled request is dropped with no callback.
     */
    private void captureSnapshots(int textureId, VideoFrame frame) {
        FrameListener listener;
        synchronized (this.frameLock) {
            listener = this.frameListener;
        }
        if (listener == null) {
            return;
        } else {
            FrameQueue queue = FrameQueue.getInstance();
            if (queue.isEmpty()) {
                return;
            } else if (frame.isMultiFrame()) {
                do {
                    int requestId = queue.getFrameId();
                    queue.pollTimestamp();
                    if (this.currentFrame != null) {
                        long timestamp = this.currentFrame.getTimestamp();
                        FrameSize size = queue.getSize();
                        if (this.rotationFilter != null) {
                            this.rotationFilter.setInputSize(this.currentFrame.getWidth(), this.currentFrame.getHeight());
                            this.rotationFilter.setOutputSize(size.width, size.height);
                            int processedTexture = this.rotationFilter.processTexture(textureId);
                            Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                            if (listener != null) {
                                listener.onFrame(requestId, timestamp, bitmap);
                            }
                        }
                    }
                } while (!queue.isEmpty());
            } else {
                int requestId = queue.getFrameId();
                long timestamp = queue.pollTimestamp();
                FrameSize size = queue.getSize();
                if (this.rotationFilter != null) {
                    this.rotationFilter.setInputSize(frame.getWidth(), frame.getHeight());
                    this.rotationFilter.setOutputSize(size.width, size.height);
                    int processedTexture = this.rotationFilter.processTexture(textureId);
                    Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                    if (listener != null) {
                        listener.onFrame(requestId, timestamp, bitmap);
                    }
                }
            }
        }
    }

    /**
     * Matches captureSnapshots for multi-frame input, but for single frames it first decides
     * whether the head request is due. In realtime mode, or when the queue reports live, the head
     * is served at once. Otherwise it waits until the frame timestamp reaches the head's
     * timestamp. With a head at 5000, a frame at 4000 leaves the queue alone and a frame at 5000
     * serves it, one request per call.
     */
    private void captureFrameIfReady(int textureId, VideoFrame frame) {
        FrameListener listener;
        synchronized (this.frameLock) {
            listener = this.frameListener;
        }
        if (listener == null) {
            return;
        } else {
            FrameQueue queue = FrameQueue.getInstance();
            if (queue.isEmpty()) {
                return;
            } else if (frame.isMultiFrame()) {
                do {
                    int requestId = queue.getFrameId();
                    queue.pollTimestamp();
                    if (this.currentFrame != null) {
                        long timestamp = this.currentFrame.getTimestamp();
                        FrameSize size = queue.getSize();
                        if (this.rotationFilter != null) {
                            this.rotationFilter.setInputSize(this.currentFrame.getWidth(), this.currentFrame.getHeight());
                            this.rotationFilter.setOutputSize(size.width, size.height);
                            int processedTexture = this.rotationFilter.processTexture(textureId);
                            Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                            if (listener != null) {
                                listener.onFrame(requestId, timestamp, bitmap);
                            }
                        }
                    }
                } while (!queue.isEmpty());
            } else {
                long frameTimestamp = frame.getTimestamp();

                if (!RenderConfig.getInstance().realtime) {
                    if (queue.isLive()) {
                        int requestId = queue.getFrameId();
                        long timestamp = queue.pollTimestamp();
                        FrameSize size = queue.getSize();
                        if (this.rotationFilter != null) {
                            this.rotationFilter.setInputSize(frame.getWidth(), frame.getHeight());
                            this.rotationFilter.setOutputSize(size.width, size.height);
                            int processedTexture = this.rotationFilter.processTexture(textureId);
                            Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                            if (listener != null) {
                                listener.onFrame(requestId, timestamp, bitmap);
                            }
                        }
                    } else if (frameTimestamp >= queue.peekTimestamp()) {
                        int requestId = queue.getFrameId();
                        long timestamp = queue.pollTimestamp();
                        FrameSize size = queue.getSize();
                        if (this.rotationFilter != null) {
                            this.rotationFilter.setInputSize(frame.getWidth(), frame.getHeight());
                            this.rotationFilter.setOutputSize(size.width, size.height);
                            int processedTexture = this.rotationFilter.processTexture(textureId);
                            Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                            if (listener != null) {
                                listener.onFrame(requestId, timestamp, bitmap);
                            }
                        }
                    }
                } else {
                    int requestId = queue.getFrameId();
                    long timestamp = queue.pollTimestamp();
                    FrameSize size = queue.getSize();
                    if (this.rotationFilter != null) {
                        this.rotationFilter.setInputSize(frame.getWidth(), frame.getHeight());
                        this.rotationFilter.setOutputSize(size.width, size.height);
                        int processedTexture = this.rotationFilter.processTexture(textureId);
                        Bitmap bitmap = FrameCapture.capture(processedTexture, size.width, size.height);
                        if (listener != null) {
                            listener.onFrame(requestId, timestamp, bitmap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects sticker-cache items whose inclusive window holds the frame timestamp divided by
     * 1000, preparing the cache first only if it is empty. prepareFrame appends, so preparing an
     * empty cache keeps entries from being duplicated.
     */
    private void addAnimations(VideoFrame frame) {
        List<AnimationData.StickerItem> items = this.stickerCache.getItems();
        if (items == null || items.size() == 0) {
            this.stickerCache.setFrameSize(this.frameSize);
            this.stickerCache.prepareFrame(frame);
            items = this.stickerCache.getItems();
        }

        for (AnimationData.StickerItem item : items) {
            long relativeTime = frame.getTimestamp() / 1000;
            if (relativeTime >= item.startTime && relativeTime <= item.endTime) {
                pendingOverlays.add(createOverlay(item.bitmap, item.transform));
            }
        }
    }

    /**
     * Adds the camera config's picture as an overlay on every frame whenever one is set, with no
     * time check.
     */
    private void addWatermark() {
        PictureData pictureData = this.cameraConfig.getPictureData();
        if (pictureData != null) {
            Bitmap bitmap = pictureData.getBitmap();
            AnimationData.Transform transform = pictureData.getTransform();
            pendingOverlays.add(createOverlay(bitmap, transform));
        }
    }

    /**
     * Same lazy preparation and inclusive time filter as addAnimations, applied to the text cache.
     */
    private void addTextOverlays(VideoFrame frame) {
        List<AnimationData.AnimationItem> items = this.textCache.getItems();
        if (items == null || items.size() == 0) {
            this.textCache.setFrameSize(this.frameSize);
            this.textCache.prepareFrame(frame);
            items = this.textCache.getItems();
        }

        for (AnimationData.AnimationItem item : items) {
            long relativeTime = frame.getTimestamp() / 1000;
            if (relativeTime >= item.startTime && relativeTime <= item.endTime) {
                pendingOverlays.add(createOverlay(item.bitmap, item.transform));
            }
        }
    }

    /**
     * Passes the beauty data in the order value1, bitmap1, value2, bitmap2, value3, which differs
     * from the getter order above; nothing is set when the data is null.
     */
    private void updateBeautyLayer() {
        BeautyData beautyData = this.cameraConfig.getBeautyData();
        if (beautyData != null) {
            float value1 = beautyData.getValue1();
            Bitmap bitmap1 = beautyData.getBitmap1();
            Bitmap bitmap2 = beautyData.getBitmap2();
            float value2 = beautyData.getValue2();
            float value3 = beautyData.getValue3();
            this.beautyFilter.setLayer(value1, bitmap1, value2, bitmap2, value3);
        }
    }

    /**
     * Must run before render, which returns at once while beautyFilter is null. The caches and
     * CameraConfig are process-wide singletons, so their items and sizes are shared with any other
     * user of them.
     */
    public void init() {
        this.cameraConfig = CameraConfig.getInstance();
        this.beautyFilter = new BeautyFilter(this.context, true);
        this.effectFilter = new EffectFilter(this.context);
        this.stickerCache = StickerCache.getInstance();
        this.textCache = TextCache.getInstance();
        this.animationCache = AnimationCache.getInstance();
        this.watermarkManager = WatermarkManager.getInstance();
    }

    /**
     * Stores the mode and, for modes 1 and 2, redraws the last input texture with the current
     * frame. adjustRotation changes currentFrame in place, so render receives the adjusted sizes.
     * Other values only affect what later render calls include.
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;

        if (mode == 1) {
            VideoFrame frame = this.currentFrame;
            if (frame != null) {
                frame = adjustRotation(frame);
            }
            render(this.lastIndex, this.currentFrame);
        } else if (mode == 2) {
            VideoFrame frame = this.currentFrame;
            if (frame != null) {
                frame = adjustRotation(frame);
            }

            // Mode 2 measures how far the display rotation moved since adjustRotation recorded a
            // non-zero value, or else from the camera rotation. For example, display 90 against
            // camera 0 gives 90, so width and height are swapped before the redraw. The display
            // rotation is written back afterwards.
            int rotation = CameraConfig.getInstance().getDisplayRotation();
            int cameraRotation = CameraConfig.getInstance().getCameraRotation();
            int diff;
            if (this.lastRotation != 0) {
                diff = Math.abs(rotation - this.lastRotation);
                this.lastRotation = 0;
            } else {
                diff = Math.abs(rotation - cameraRotation);
            }

            if ((diff == 90 || diff == 270) && this.currentFrame != null) {
                swapDimensions(this.currentFrame);
            }

            render(this.lastIndex, this.currentFrame);
            CameraConfig.getInstance().setDisplayRotation(rotation);
        }
    }

    /**
     * Returns without work when init has not run, release has cleared the beauty filter, or the
     * frame is null.
     */
    public void render(int textureId, VideoFrame frame) {
        int processedTexture;

        if (this.beautyFilter == null) {
            return;
        } else if (frame == null) {
            return;
        } else {
            // External textures only get the rotating pass and snapshot handling; no overlays,
            // beauty, effect or scaling are applied.
            if (this.externalTexture) {
                processedTexture = this.applySecondaryFilter(textureId, frame);
                frame = this.adjustRotation(frame);
                this.captureSnapshots(processedTexture, frame);
                this.currentFrame = frame;
                this.lastIndex = textureId;
            } else {
                int baseTexture = textureId;
                // A new list per frame keeps overlays from the previous frame from carrying over;
                // entries reach the beauty filter in the order of the add calls below.
                this.pendingOverlays = new ArrayList<>();

                // In mode 1 the rotating pass runs first and may swap the frame's dimensions, so
                // every later step sees the rotated size.
                if (ModeManager.getInstance().getMode() == 1) {
                    processedTexture = this.applySecondaryFilter(textureId, frame);
                    frame = this.adjustRotation(frame);
                } else {
                    processedTexture = baseTexture;
                }

                // The caches are given the current frame before the overlay methods read or lazily
                // prepare them.
                this.animationCache.updateFrame(frame);
                this.textCache.updateFrame(frame);
                this.stickerCache.updateFrame(frame);

                if (this.extraProcessor != null) {
                    processedTexture = this.extraProcessor.process(processedTexture, frame);
                }

                this.applyBeautyParams();
                this.addWatermark();
                this.updateBeautyLayer();

                // Display mode 1 leaves out the cache-driven overlays, while the picture watermark
                // and watermark-manager stickers are still added.
                if (this.displayMode != 1) {
                    this.addAnimations(frame);
                    this.addTextOverlays(frame);
                    this.addImageOverlays(frame);
                }

                this.addStickers(frame);
                this.beautyFilter.setOverlays(this.pendingOverlays);
                this.beautyFilter.setOrientation(frame.getOrientation());
                // The beauty filter draws the collected overlays at the frame's current width and
                // height; the effect and scaling passes then run on its output.
                processedTexture = this.beautyFilter.process(processedTexture, frame.getWidth(), frame.getHeight(), 0, 0, 0);
                processedTexture = this.applyEffect(processedTexture, frame);
                processedTexture = this.applyPrimaryFilter(processedTexture, frame);

                if (this.extraProcessor != null) {
                    this.extraProcessor.postProcess(processedTexture, frame);
                }

                // Snapshots are taken from the fully processed texture, after the extra
                // processor's post step.
                this.captureFrameIfReady(processedTexture, frame);
                this.currentFrame = frame;
                this.lastFrame = frame;
                // Keeping the unprocessed input id lets a redraw start from the source instead of
                // an already filtered texture.
                this.lastIndex = baseTexture;
            }
        }
    }

    public void setExternalTexture(boolean external) {
        this.externalTexture = external;
    }

    /**
     * Forwards the transform to the beauty filter and the rotating pass, skipping any that do not
     * exist yet.
     */
    public void setTransform(float[] transform) {
        if (this.beautyFilter != null) {
            this.beautyFilter.setTransform(transform);
        }
        if (this.secondaryFilter != null) {
            this.secondaryFilter.setTransform(transform);
        }
    }

    /**
     * The rotation filter is created only when snapshot requests are already queued at this point.
     * If none are, later requests are polled by render and dropped without a callback. The scaling
     * pass is built with false and the rotating pass with true.
     */
    public void initFilters() {
        if (!FrameQueue.getInstance().isEmpty()) {
            this.rotationFilter = new RotationFilter(false);
            this.rotationFilter.init();
        }
        this.primaryFilter = new GpuFilter(false);
        this.primaryFilter.init();
        this.secondaryFilter = new GpuFilter(true);
        this.secondaryFilter.init();
    }

    /**
     * Nulls each filter after release, so render skips the rotating and scaling passes and
     * snapshot requests are dropped instead of reaching released objects.
     */
    public void releaseFilters() {
        if (this.rotationFilter != null) {
            this.rotationFilter.release();
            this.rotationFilter = null;
        }
        if (this.primaryFilter != null) {
            this.primaryFilter.release();
            this.primaryFilter = null;
        }
        if (this.secondaryFilter != null) {
            this.secondaryFilter.release();
            this.secondaryFilter = null;
        }
    }

    public void setExtraProcessor(ExtraProcessor processor) {
        this.extraProcessor = processor;
    }

    public void setFrameListener(FrameListener listener) {
        synchronized (this.frameLock) {
            this.frameListener = listener;
        }
    }

    /**
     * Used as the scaling pass's output size and handed to the caches when they are lazily
     * prepared.
     */
    public void setFrameSize(FrameSize size) {
        this.frameSize = size;
    }

    /**
     * Clearing beautyFilter makes later render calls return early. The effect filter is released
     * but its reference stays, and the passes from initFilters are left for releaseFilters.
     */
    public void release() {
        if (this.effectFilter != null) {
            this.effectFilter.release();
        }
        if (this.beautyFilter != null) {
            this.beautyFilter.release();
            this.beautyFilter = null;
        }
        if (this.pendingOverlays != null) {
            this.pendingOverlays.clear();
        }
        this.currentFrame = null;
    }
}
