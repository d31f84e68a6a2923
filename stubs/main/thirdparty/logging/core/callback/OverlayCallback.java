// Stand-in for the overlay callback of an outside debug logger (thirdparty.logging.core): the app says
// where the overlay sits (margin in px) and which request code its permission request uses.
package thirdparty.logging.core.callback;

import android.app.Application;

public abstract class OverlayCallback {
    protected final Application application;

    public OverlayCallback(Application application) {
        this.application = application;
    }

    public abstract int getMarginDp();

    public abstract int getRequestCode();
}
