package report;

import log.Logger;

/**
 * Reports location API events to the log: maintenance events for the service's health, operation
 * events for its use.
 */
public class EventReporter {
    public static final String TAG = "EventReporter";

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void onMaintEvent(ApiEvent event) {
        Logger.i(TAG, Constants.SERVICE_NAME + " maint event: " + event);
    }

    public void onOperationEvent(ApiEvent event) {
        Logger.i(TAG, Constants.SERVICE_NAME + " operation event: " + event);
    }
}
