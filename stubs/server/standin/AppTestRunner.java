// The host: Robolectric, with the stand-in servers started first, so that the app's Application finds
// them through its setting when it starts. Tests and the start command run with it. The JVM names
// itself as a device's does, so that libraries which ask (Retrofit) call back on the main thread. The standin package is
// loaded once, outside Robolectric's sandbox, so that tests see the state that the servers hold (keep the
// state that tests touch in plain Java types).
package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class entry also keeps this sandbox apart from those of other runners, which the package entry alone does not.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.").doNotAcquireClass(AppTestRunner.class.getName()).build();
    }
}
