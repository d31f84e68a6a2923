// Stand-in for the beauty module's panel (com.zendenix.basebeauty, not in the first commit): two sliders,
// smoothing and whitening (0-9), over the bottom of the given parent, starting from the levels handed in
// (args[0], an int[] of whitening, smoothing, tenderness). Moving a slider stores the level in BeautyHelper
// and tells the listener.
package com.zendenix.basebeauty.beauty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zendenix.basebeauty.listener.BeautyListener;

public class BeautyController {
    private final ViewGroup parent;
    private final LinearLayout panel;
    private BeautyListener listener;

    public BeautyController(Context context, ViewGroup parent, Object[] args) {
        this.parent = parent;
        final BeautyHelper helper = BeautyHelper.getInstance(context);
        int[] start = args != null && args.length > 0 && args[0] instanceof int[] ? (int[]) args[0] : new int[3];
        for (int i = 0; i < helper.values.length && i < start.length; i++) helper.values[i] = start[i];
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        for (final int index : new int[]{1, 0}) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(9);
            bar.setProgress(helper.values[index]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    helper.values[index] = progress;
                    if (listener == null) return;
                    if (index == 1) listener.onBeautyLevelChanged(progress);
                    else listener.onWhiteLevelChanged(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(BeautyListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (panel.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(panel, params);
        }
        panel.setVisibility(View.VISIBLE);
    }

    public void hide() {
        panel.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return panel.getParent() != null && panel.getVisibility() == View.VISIBLE;
    }

    public void stop() {
        hide();
    }

    public void release() {
        if (panel.getParent() != null) parent.removeView(panel);
        listener = null;
    }
}
