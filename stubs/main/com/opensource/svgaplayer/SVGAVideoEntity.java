// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served here): a parsed
// animation, its view box size, frame rate and frame count. No sprites are kept: the stand-in
// player shows a placeholder for the animation's length.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    final int fps;
    final int frames;

    SVGAVideoEntity(SVGARect videoSize, int fps, int frames) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
