// Stand-in for Tencent LiteAV's rotation filter (com.tencent.liteav, a video engine, not rebuilt): a GpuFilter
// stand-in, so it hands each texture on unchanged.
package com.tencent.liteav.render;

public class RotationFilter extends GpuFilter {
    public RotationFilter(boolean external) {
        super(external);
    }
}
