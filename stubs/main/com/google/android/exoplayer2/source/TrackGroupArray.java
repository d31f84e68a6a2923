// Stand-in for ExoPlayer's track groups (com.google.android.exoplayer2, not served here): the key type of a
// renderer's selection overrides.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
