// Stand-in for ExoPlayer's track selection parameters (com.google.android.exoplayer2, not served here): the audio
// and text preferences, and a Builder that takes the text language from the system's caption settings.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

public class TrackSelectionParameters {
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final int preferredTextRoleFlags;
    public final boolean selectUndeterminedTextLanguage;
    public final int disabledTextTrackSelectionFlags;

    TrackSelectionParameters(String preferredAudioLanguage, String preferredTextLanguage, int preferredTextRoleFlags,
            boolean selectUndeterminedTextLanguage, int disabledTextTrackSelectionFlags) {
        this.preferredAudioLanguage = preferredAudioLanguage;
        this.preferredTextLanguage = preferredTextLanguage;
        this.preferredTextRoleFlags = preferredTextRoleFlags;
        this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
        this.disabledTextTrackSelectionFlags = disabledTextTrackSelectionFlags;
    }

    public static class Builder {
        String preferredAudioLanguage;
        String preferredTextLanguage;
        int preferredTextRoleFlags;
        boolean selectUndeterminedTextLanguage;
        int disabledTextTrackSelectionFlags;

        @Deprecated
        public Builder() {
        }

        public Builder(Context context) {
            setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context);
        }

        Builder(TrackSelectionParameters initialValues) {
            preferredAudioLanguage = initialValues.preferredAudioLanguage;
            preferredTextLanguage = initialValues.preferredTextLanguage;
            preferredTextRoleFlags = initialValues.preferredTextRoleFlags;
            selectUndeterminedTextLanguage = initialValues.selectUndeterminedTextLanguage;
            disabledTextTrackSelectionFlags = initialValues.disabledTextTrackSelectionFlags;
        }

        public Builder setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(Context context) {
            CaptioningManager captions = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            if (captions != null && captions.isEnabled() && captions.getLocale() != null) {
                preferredTextLanguage = captions.getLocale().toLanguageTag();
            }
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(preferredAudioLanguage, preferredTextLanguage, preferredTextRoleFlags,
                    selectUndeterminedTextLanguage, disabledTextTrackSelectionFlags);
        }
    }
}
