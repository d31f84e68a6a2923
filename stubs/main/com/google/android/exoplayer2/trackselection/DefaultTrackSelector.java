// Stand-in for ExoPlayer's default track selector (com.google.android.exoplayer2, not served here): only its
// Parameters (the video, audio and viewport limits, overrides and disabled renderers) and SelectionOverride.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Map;

public class DefaultTrackSelector {
    public static final class SelectionOverride {
    }

    public static final class Parameters extends TrackSelectionParameters {
        public final int maxVideoWidth;
        public final int maxVideoHeight;
        public final int maxVideoFrameRate;
        public final int maxVideoBitrate;
        public final boolean exceedVideoConstraintsIfNecessary;
        public final boolean allowVideoMixedMimeTypeAdaptiveness;
        public final boolean allowVideoNonSeamlessAdaptiveness;
        public final int viewportWidth;
        public final int viewportHeight;
        public final boolean viewportOrientationMayChange;
        public final int maxAudioChannelCount;
        public final int maxAudioBitrate;
        public final boolean exceedAudioConstraintsIfNecessary;
        public final boolean allowAudioMixedMimeTypeAdaptiveness;
        public final boolean allowAudioMixedSampleRateAdaptiveness;
        public final boolean allowAudioMixedChannelCountAdaptiveness;
        public final boolean forceLowestBitrate;
        public final boolean forceHighestSupportedBitrate;
        public final boolean exceedRendererCapabilitiesIfNecessary;
        public final int tunnelingAudioSessionId;
        final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        final SparseBooleanArray rendererDisabledFlags;

        Parameters(int maxVideoWidth, int maxVideoHeight, int maxVideoFrameRate, int maxVideoBitrate,
                boolean exceedVideoConstraintsIfNecessary, boolean allowVideoMixedMimeTypeAdaptiveness,
                boolean allowVideoNonSeamlessAdaptiveness, int viewportWidth, int viewportHeight,
                boolean viewportOrientationMayChange, String preferredAudioLanguage, int maxAudioChannelCount,
                int maxAudioBitrate, boolean exceedAudioConstraintsIfNecessary, boolean allowAudioMixedMimeTypeAdaptiveness,
                boolean allowAudioMixedSampleRateAdaptiveness, boolean allowAudioMixedChannelCountAdaptiveness,
                String preferredTextLanguage, int preferredTextRoleFlags, boolean selectUndeterminedTextLanguage,
                int disabledTextTrackSelectionFlags, boolean forceLowestBitrate, boolean forceHighestSupportedBitrate,
                boolean exceedRendererCapabilitiesIfNecessary, int tunnelingAudioSessionId,
                SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides,
                SparseBooleanArray rendererDisabledFlags) {
            super(preferredAudioLanguage, preferredTextLanguage, preferredTextRoleFlags, selectUndeterminedTextLanguage,
                    disabledTextTrackSelectionFlags);
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            this.maxVideoFrameRate = maxVideoFrameRate;
            this.maxVideoBitrate = maxVideoBitrate;
            this.exceedVideoConstraintsIfNecessary = exceedVideoConstraintsIfNecessary;
            this.allowVideoMixedMimeTypeAdaptiveness = allowVideoMixedMimeTypeAdaptiveness;
            this.allowVideoNonSeamlessAdaptiveness = allowVideoNonSeamlessAdaptiveness;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.viewportOrientationMayChange = viewportOrientationMayChange;
            this.maxAudioChannelCount = maxAudioChannelCount;
            this.maxAudioBitrate = maxAudioBitrate;
            this.exceedAudioConstraintsIfNecessary = exceedAudioConstraintsIfNecessary;
            this.allowAudioMixedMimeTypeAdaptiveness = allowAudioMixedMimeTypeAdaptiveness;
            this.allowAudioMixedSampleRateAdaptiveness = allowAudioMixedSampleRateAdaptiveness;
            this.allowAudioMixedChannelCountAdaptiveness = allowAudioMixedChannelCountAdaptiveness;
            this.forceLowestBitrate = forceLowestBitrate;
            this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
            this.exceedRendererCapabilitiesIfNecessary = exceedRendererCapabilitiesIfNecessary;
            this.tunnelingAudioSessionId = tunnelingAudioSessionId;
            this.selectionOverrides = selectionOverrides;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }
    }
}
