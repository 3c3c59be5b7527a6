// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.runner.lifecycle;

public final class ActivityLifecycleMonitorRegistry {
    static ActivityLifecycleMonitor monitor;

    public static void registerInstance(ActivityLifecycleMonitor monitor) {
        ActivityLifecycleMonitorRegistry.monitor = monitor;
    }
}
