// Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer, not served here): what an
// SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onStep(int frame, double percentage);
}
