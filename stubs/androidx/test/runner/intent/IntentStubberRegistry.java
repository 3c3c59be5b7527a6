// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.runner.intent;

/** Nothing here registers a stubber, so none is loaded and intents go on unstubbed. */
public final class IntentStubberRegistry {
    static IntentStubber stubber;

    public static boolean isLoaded() {
        return stubber != null;
    }

    public static IntentStubber getInstance() {
        return stubber;
    }
}
