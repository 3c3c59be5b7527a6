// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.internal.runner.lifecycle;

import android.app.Application;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Only stores stages; androidx.test's version notifies registered callbacks.
 */
public class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {
    final Map<Application, ApplicationStage> stages = new WeakHashMap<>();

    public synchronized void signalLifecycleChange(Application application, ApplicationStage stage) {
        stages.put(application, stage);
    }
}
