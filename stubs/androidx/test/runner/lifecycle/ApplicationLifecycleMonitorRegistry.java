// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.runner.lifecycle;

public final class ApplicationLifecycleMonitorRegistry {
    static ApplicationLifecycleMonitor monitor;

    public static void registerInstance(ApplicationLifecycleMonitor monitor) {
        ApplicationLifecycleMonitorRegistry.monitor = monitor;
    }
}
