// Stand-in for androidx.test:monitor, which no registry here serves: only what Robolectric calls.
package androidx.test.runner.intent;

public interface IntentMonitor {}
