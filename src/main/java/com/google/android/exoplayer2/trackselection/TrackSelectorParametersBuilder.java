/*
 * Collects video, viewport, audio and bitrate limits, selection overrides and disabled flags in
 * mutable fields. build() passes them, along with the language and text settings inherited from
 * TrackSelectionParameters.Builder, to a new DefaultTrackSelector.Parameters. A builder starts
 * from no-limit defaults, can size its viewport from the current display, or can copy an existing
 * Parameters. The viewport setters write the same three fields that build() reads, and each setter
 * returns the builder for chaining.
 */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder for DefaultTrackSelector.Parameters, holding video, audio and viewport limits plus
 * overrides and disabled flags.
 */
public final class TrackSelectorParametersBuilder extends TrackSelectionParameters.Builder {
    /**
     * Maps each int key to a map from track group array to the override chosen for it. The field
     * is final, so every constructor assigns it right after resetToDefaults().
     */
    private final SparseArray<Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride>> selectionOverrides;
    private final SparseBooleanArray rendererDisabledFlags;
    private int maxVideoWidth;
    private int maxVideoHeight;
    private int maxVideoFrameRate;
    private int maxVideoBitrate;
    private boolean exceedVideoConstraintsIfNecessary;
    private boolean allowVideoMixedMimeTypeAdaptiveness;
    private boolean allowVideoNonSeamlessAdaptiveness;
    private int viewportWidth;
    private int viewportHeight;
    private boolean viewportOrientationMayChange;
    private int maxAudioChannelCount;
    private int maxAudioBitrate;
    private boolean exceedAudioConstraintsIfNecessary;
    private boolean allowAudioMixedMimeTypeAdaptiveness;
    private boolean allowAudioMixedSampleRateAdaptiveness;
    private boolean allowAudioMixedChannelCountAdaptiveness;
    private boolean forceLowestBitrate;
    private boolean forceHighestSupportedBitrate;
    private boolean exceedRendererCapabilitiesIfNecessary;
    private int tunnelingAudioSessionId;

    @Deprecated
    public TrackSelectorParametersBuilder() {
        // This constructor calls no Context-taking super constructor and leaves the viewport
        // unbounded at Integer.MAX_VALUE.
        resetToDefaults();
        selectionOverrides = new SparseArray<>();
        rendererDisabledFlags = new SparseBooleanArray();
    }

    public TrackSelectorParametersBuilder(Context context) {
        super(context);
        resetToDefaults();
        selectionOverrides = new SparseArray<>();
        rendererDisabledFlags = new SparseBooleanArray();
        // Replaces the unbounded viewport from resetToDefaults() with the current display mode
        // size, and allows for orientation changes.
        setViewportSizeFromDisplay(context, /* orientationMayChange= */ true);
    }

    /**
     * Starts from an existing Parameters. Every scalar is read back, and the two collections are
     * copied, so adding or removing entries in this builder leaves initialValues as it was.
     */
    private TrackSelectorParametersBuilder(DefaultTrackSelector.Parameters initialValues) {
        super(initialValues);
        maxVideoWidth = initialValues.maxVideoWidth;
        maxVideoHeight = initialValues.maxVideoHeight;
        maxVideoFrameRate = initialValues.maxVideoFrameRate;
        maxVideoBitrate = initialValues.maxVideoBitrate;
        exceedVideoConstraintsIfNecessary = initialValues.exceedVideoConstraintsIfNecessary;
        allowVideoMixedMimeTypeAdaptiveness = initialValues.allowVideoMixedMimeTypeAdaptiveness;
        allowVideoNonSeamlessAdaptiveness = initialValues.allowVideoNonSeamlessAdaptiveness;
        viewportWidth = initialValues.viewportWidth;
        viewportHeight = initialValues.viewportHeight;
        viewportOrientationMayChange = initialValues.viewportOrientationMayChange;
        maxAudioChannelCount = initialValues.maxAudioChannelCount;
        maxAudioBitrate = initialValues.maxAudioBitrate;
        exceedAudioConstraintsIfNecessary = initialValues.exceedAudioConstraintsIfNecessary;
        allowAudioMixedMimeTypeAdaptiveness = initialValues.allowAudioMixedMimeTypeAdaptiveness;
        allowAudioMixedSampleRateAdaptiveness = initialValues.allowAudioMixedSampleRateAdaptiveness;
        allowAudioMixedChannelCountAdaptiveness =
                initialValues.allowAudioMixedChannelCountAdaptiveness;
        forceLowestBitrate = initialValues.forceLowestBitrate;
        forceHighestSupportedBitrate = initialValues.forceHighestSupportedBitrate;
        exceedRendererCapabilitiesIfNecessary = initialValues.exceedRendererCapabilitiesIfNecessary;
        tunnelingAudioSessionId = initialValues.tunnelingAudioSessionId;
        selectionOverrides = copySelectionOverrides(initialValues.selectionOverrides);
        rendererDisabledFlags = initialValues.rendererDisabledFlags.clone();
    }

    /**
     * Integer.MAX_VALUE leaves a size, rate, count or bitrate limit unbounded. The three
     * exceed...IfNecessary flags start true.
     */
    private void resetToDefaults() {
        maxVideoWidth = Integer.MAX_VALUE;
        maxVideoHeight = Integer.MAX_VALUE;
        maxVideoFrameRate = Integer.MAX_VALUE;
        maxVideoBitrate = Integer.MAX_VALUE;
        exceedVideoConstraintsIfNecessary = true;
        allowVideoMixedMimeTypeAdaptiveness = false;
        allowVideoNonSeamlessAdaptiveness = true;
        viewportWidth = Integer.MAX_VALUE;
        viewportHeight = Integer.MAX_VALUE;
        viewportOrientationMayChange = true;
        maxAudioChannelCount = Integer.MAX_VALUE;
        maxAudioBitrate = Integer.MAX_VALUE;
        exceedAudioConstraintsIfNecessary = true;
        allowAudioMixedMimeTypeAdaptiveness = false;
        allowAudioMixedSampleRateAdaptiveness = false;
        allowAudioMixedChannelCountAdaptiveness = false;
        forceLowestBitrate = false;
        forceHighestSupportedBitrate = false;
        exceedRendererCapabilitiesIfNecessary = true;
        tunnelingAudioSessionId = 0;
    }

    private static SparseArray<Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride>>
    copySelectionOverrides(
            SparseArray<Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride>> selectionOverrides) {
        // Copies one level deep: each inner map is a new HashMap, but its TrackGroupArray keys and
        // SelectionOverride values are the same objects. For example, a source with keys 0 and 2
        // yields a copy with keys 0 and 2 whose maps can be edited independently.
        SparseArray<Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride>> copy = new SparseArray<>();
        for (int i = 0; i < selectionOverrides.size(); i++) {
            copy.put(selectionOverrides.keyAt(i), new HashMap<>(selectionOverrides.valueAt(i)));
        }
        return copy;
    }

    @Override
    public DefaultTrackSelector.Parameters build() {
        // Arguments are positional and many share a type, so their order must match the Parameters
        // constructor exactly; a swapped pair of ints or booleans still compiles. The two
        // collections are passed as this builder's own instances, with no copy made here.
        return new DefaultTrackSelector.Parameters(
                maxVideoWidth,
                maxVideoHeight,
                maxVideoFrameRate,
                maxVideoBitrate,
                exceedVideoConstraintsIfNecessary,
                allowVideoMixedMimeTypeAdaptiveness,
                allowVideoNonSeamlessAdaptiveness,
                viewportWidth,
                viewportHeight,
                viewportOrientationMayChange,
                preferredAudioLanguage,
                maxAudioChannelCount,
                maxAudioBitrate,
                exceedAudioConstraintsIfNecessary,
                allowAudioMixedMimeTypeAdaptiveness,
                allowAudioMixedSampleRateAdaptiveness,
                allowAudioMixedChannelCountAdaptiveness,
                preferredTextLanguage,
                preferredTextRoleFlags,
                selectUndeterminedTextLanguage,
                disabledTextTrackSelectionFlags,
                forceLowestBitrate,
                forceHighestSupportedBitrate,
                exceedRendererCapabilitiesIfNecessary,
                tunnelingAudioSessionId,
                selectionOverrides,
                rendererDisabledFlags);
    }

    /**
     * Overridden only to route through setViewportSizeToCurrentDisplayInternal. The net effect is
     * the superclass behaviour with this builder returned, and no viewport field changes.
     */
    @Override
    public TrackSelectionParameters.Builder setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(Context context) {
        return setViewportSizeToCurrentDisplayInternal(context);
    }

    public TrackSelectorParametersBuilder setViewportSize(
            int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        // Stored as given, with no range check. For example, (1280, 720, false) leaves the fields
        // at 1280, 720 and false until the next setter call.
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
        return this;
    }

    public TrackSelectorParametersBuilder setViewportSizeToCurrentDisplayInternal(Context context) {
        // The super qualifier is required: the override of setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings calls back into this method, so
        // an unqualified call would recurse without end.
        super.setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context);
        // Returns this rather than the superclass result, so the caller keeps the
        // TrackSelectorParametersBuilder type for chaining.
        return this;
    }

    public TrackSelectorParametersBuilder setViewportSizeFromDisplay(
            Context context, boolean viewportOrientationMayChange) {
        // The display mode's x becomes the width and its y the height. For example, a 1080x2340
        // mode gives viewportWidth 1080 and viewportHeight 2340.
        Point size = Util.getCurrentDisplayModeSize(context);
        return setViewportSize(size.x, size.y, viewportOrientationMayChange);
    }

}
