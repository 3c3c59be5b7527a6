// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.internal.runner.lifecycle;

import android.app.Activity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.Stage;
import java.util.Map;
import java.util.WeakHashMap;

public class ActivityLifecycleMonitorImpl implements ActivityLifecycleMonitor {
    final Map<Activity, Stage> stages = new WeakHashMap<>();

    public synchronized void signalLifecycleChange(Stage stage, Activity activity) {
        // Only records; androidx.test also notifies registered callbacks.
        stages.put(activity, stage);
    }
}
