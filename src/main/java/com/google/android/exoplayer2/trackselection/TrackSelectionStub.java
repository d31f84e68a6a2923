/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.google.android.exoplayer2.trackselection;

class TrackSelectionStub {
}
