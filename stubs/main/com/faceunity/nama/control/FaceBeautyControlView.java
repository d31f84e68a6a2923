// Stand-in for the FaceUnity beauty SDK's panel (com.faceunity.nama, not served here): two sliders that
// set the bound parameters' smoothing and whitening levels (0-9).
package com.faceunity.nama.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.faceunity.nama.data.FaceBeautyDataFactory;

public class FaceBeautyControlView extends LinearLayout {
    private FaceBeautyDataFactory factory;
    private Handler handler;

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 2; i++) {
            final boolean blur = i == 0;
            SeekBar bar = new SeekBar(context);
            bar.setMax(9);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (factory == null) return;
                    if (blur) factory.blurLevel = progress;
                    else factory.colorLevel = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void bindDataFactory(FaceBeautyDataFactory factory) {
        this.factory = factory;
    }
}
