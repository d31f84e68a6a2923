package com.google.android.exoplayer2.trackselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Point;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Track selection parameters: no caps by default, and the viewport is the display's size unless it is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackSelectorParametersBuilderTest {
    @Test
    public void viewportFollowsTheDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        Point display = new Point();
        ((WindowManager) app.getSystemService(WindowManager.class)).getDefaultDisplay().getRealSize(display);

        DefaultTrackSelector.Parameters parameters = new TrackSelectorParametersBuilder(app).build();
        assertEquals(display.x, parameters.viewportWidth);
        assertEquals(display.y, parameters.viewportHeight);
        assertTrue(parameters.viewportOrientationMayChange);
        assertEquals(Integer.MAX_VALUE, parameters.maxVideoWidth);

        parameters = new TrackSelectorParametersBuilder(app).setViewportSize(1280, 720, false).build();
        assertEquals(1280, parameters.viewportWidth);
        assertEquals(720, parameters.viewportHeight);
        assertEquals(0, parameters.rendererDisabledFlags.size());
    }
}
