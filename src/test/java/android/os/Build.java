package android.os;

/**
 * Test harness only: stands first on the test class path, so that RxJava 1 (which looks up
 * android.os.Build$VERSION through the system class loader) and Conscrypt find this plain class
 * instead of android-all's, whose static initializer needs Android natives outside Robolectric's
 * sandbox. Inside the sandbox Robolectric loads the real, instrumented Build. Values here are not
 * compile-time constants, so test code that reads them gets the sandbox's values.
 */
public class Build {
    public static final String MODEL = String.valueOf("");

    public static class VERSION {
        public static final int SDK_INT = Integer.valueOf(0);
    }
}
