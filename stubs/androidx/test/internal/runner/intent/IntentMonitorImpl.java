// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;
import java.util.ArrayList;
import java.util.List;

public class IntentMonitorImpl implements IntentMonitor {
    final List<Intent> intents = new ArrayList<>();

    public synchronized void signalIntent(Intent intent) {
        // Only records; androidx.test also notifies registered callbacks.
        intents.add(intent);
    }
}
