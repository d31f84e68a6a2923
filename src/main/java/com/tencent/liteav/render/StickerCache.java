/*
 * Keeps one process-wide list of sticker items, plus a derived list whose transforms are fitted to
 * a frame size and which FrameRenderer reads each frame. setItems replaces the source and rebuilds
 * the derived list from the last frame seen. prepareFrame only appends, so callers prepare only
 * when the derived list is empty. release recycles the bitmaps, which both lists share.
 */
package com.tencent.liteav.render;

import android.graphics.Bitmap;

import com.tencent.liteav.data.FrameSize;
import com.tencent.liteav.data.VideoFrame;
import com.tencent.liteav.model.AnimationData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerCache extends BaseCache {
    private static StickerCache instance;
    private List<AnimationData.StickerItem> items;
    /**
     * A CopyOnWriteArrayList lets setItems clear it while the renderer iterates, since its
     * iterators work over a snapshot.
     */
    private CopyOnWriteArrayList<AnimationData.StickerItem> cachedItems;

    private StickerCache() {
        this.cachedItems = new CopyOnWriteArrayList<>();
    }

    public static StickerCache getInstance() {
        if (instance == null) {
            instance = new StickerCache();
        }
        return instance;
    }

    /**
     * The copy shares the source bitmap, so recycling either list's entry affects both.
     */
    private AnimationData.StickerItem copyWithTransform(AnimationData.StickerItem source, AnimationData.Transform transform) {
        AnimationData.StickerItem copy = new AnimationData.StickerItem();
        copy.transform = transform;
        copy.bitmap = source.bitmap;
        copy.startTime = source.startTime;
        copy.endTime = source.endTime;
        return copy;
    }

    /**
     * Does nothing until the inherited width and height are non-zero; null items are skipped and
     * the rest get transforms adjusted to the computed frame size.
     */
    public void prepareFrame(VideoFrame frame) {
        if (this.width != 0 && this.height != 0) {
            List<AnimationData.StickerItem> items = this.items;
            if (items == null) {
                return;
            } else if (items.size() == 0) {
                return;
            } else {
                FrameSize size = computeFrameSize(frame);

                for (AnimationData.StickerItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    AnimationData.Transform adjustedTransform = adjustTransform(item.transform, size);
                    AnimationData.StickerItem copy = copyWithTransform(item, adjustedTransform);
                    this.cachedItems.add(copy);
                }
            }
        }
    }

    /**
     * Clearing first keeps prepareFrame from appending onto entries derived from the old items.
     */
    public void setItems(List<AnimationData.StickerItem> items) {
        this.items = items;
        this.cachedItems.clear();
        VideoFrame lastFrame = this.lastFrame;
        if (lastFrame != null) {
            prepareFrame(lastFrame);
        }
    }

    public List<AnimationData.StickerItem> getItems() {
        return this.cachedItems;
    }

    protected void recycleBitmaps(List<AnimationData.StickerItem> stickerItems) {
        if (stickerItems == null) {
            return;
        } else {
            for (AnimationData.StickerItem item : stickerItems) {
                if (item == null) {
                    continue;
                } else {
                    Bitmap bitmap = item.bitmap;
                    if (bitmap == null || bitmap.isRecycled()) {
                        continue;
                    } else {
                        item.bitmap.recycle();
                        item.bitmap = null;
                    }
                }
            }
            stickerItems.clear();
        }
    }

    /**
     * Derived entries share bitmaps with the source items, so the second recycle pass finds them
     * already recycled and skips them.
     */
    @Override
    public void release() {
        super.release();
        recycleBitmaps(this.cachedItems);
        recycleBitmaps(this.items);
        this.items = null;
    }
}
