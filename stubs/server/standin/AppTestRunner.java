// The host: Robolectric, with the stand-in servers started first, so that the app's Application finds
// them through its setting when it starts. Tests and the start command run with it.
package standin;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
